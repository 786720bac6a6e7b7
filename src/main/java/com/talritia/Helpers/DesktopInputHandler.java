/*
 * Routes keyboard and touch input to a GameWorld. Up arrow or any touch makes the bird jump while
 * the world is RUNNING, and right arrow makes it dash. Escape switches between READY and RUNNING.
 * Releasing A, S or D fires the release action of the equipped ring, helmet or weapon. When
 * BirdManager's difficulty is TUTORIAL, jump, dash and D presses are also passed to the world cast
 * to TutorialGameWorld, so in that mode the world given to the constructor must be a
 * TutorialGameWorld or the cast throws.
 */
package com.talritia.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.talritia.GameWorld.GameWorld;
import com.talritia.GameWorld.TutorialGameWorld;

public class DesktopInputHandler implements InputProcessor {
    private GameWorld world;

    public DesktopInputHandler(GameWorld world) {
        this.world = world;
    }

    @Override
    public boolean keyDown(int keycode) {
        Gdx.app.debug("DesktopInputHandler", "Key down: " + keycode);
        // The RUNNING check and the tutorial check are independent, so a RUNNING tutorial world
        // gets both the bird action and the tutorial call for the same key.
        if (keycode == Input.Keys.DPAD_UP) {
            if (world.getGameState() == GameWorld.GameState.RUNNING)
                world.getBird().jump();
            if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
                ((TutorialGameWorld) world).jump();
        }
        if (keycode == Input.Keys.DPAD_RIGHT) {
            if (world.getGameState() == GameWorld.GameState.RUNNING)
                world.getBird().dash();
            if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
                ((TutorialGameWorld) world).dash();
        }
        if (keycode == Input.Keys.ESCAPE) {
            // In tutorial mode Escape returns false before the pause toggle, so the key is left
            // unhandled and the game state does not change.
            if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
                return false;
            if (world.getGameState() == GameWorld.GameState.READY)
                world.setGameState(GameWorld.GameState.RUNNING);
            else if (world.getGameState() == GameWorld.GameState.RUNNING)
                world.setGameState(GameWorld.GameState.READY);
        }
        if (keycode == Input.Keys.D) {
            if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL && BirdManager.getInstance().getWeapon() != null)
                ((TutorialGameWorld) world).special(BirdManager.getInstance().getWeapon());
        }
        // Every other key, mapped or not, is reported as handled.
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Specials fire on key release, only while RUNNING and only for a slot that holds an item;
        // an empty slot is skipped.
        if (keycode == Input.Keys.A)
            if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getRing() != null)
                BirdManager.getInstance().getRing().specialUp();

        if (keycode == Input.Keys.S)
            if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getHelmet() != null)
                BirdManager.getInstance().getHelmet().specialUp();

        if (keycode == Input.Keys.D)
            if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getWeapon() != null)
                BirdManager.getInstance().getWeapon().specialUp();
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // A touch is treated like the up arrow, whatever its position, pointer or button.
        if (world.getGameState() == GameWorld.GameState.RUNNING)
            world.getBird().jump();
        if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
            ((TutorialGameWorld) world).jump();
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Returning false for the remaining events leaves them to any other input processor.
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

}
