/*
 * Runs the two scripted tutorial stages, levels -2 and -1. Each stage fires prompts as particular
 * enemies scroll close to the bird. A prompt sets the state to READY, which the base update treats
 * as a no-op, so the world freezes until the matching jump, dash or special call. That call
 * resumes play by setting TUTORIAL and hides the prompt. One flag per trigger makes each prompt
 * fire once, and a second set of flags arms the input methods so input outside a prompt is
 * ignored.
 */
package com.talritia.GameWorld;

import com.talritia.GameObjects.Item;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;

public class TutorialGameWorld extends GameWorld {
    private boolean enemy1_flag = false;
    private boolean enemy2_flag = false;
    private boolean enemy3_flag = false;
    private boolean jump_flag = false;
    private boolean dash_flag = false;
    private boolean special_weapon_flag = false;
    private boolean bird_air1_flag = false;
    private boolean bird_air2_flag = false;

    public TutorialGameWorld(int midPointY, int level) {
        super(midPointY, level);
    }

    @Override
    protected void updateRunning(float delta) {
        // The scroller updates the bird too. Enemy contact counts as death, and the stage clear
        // countdown ends on the stage clear screen.
        scroller.update(delta);
        if (stage_clear_timer > 0) {
            stage_clear_timer -= delta;
            if (stage_clear_timer <= 0)
                stageClear(true);
        }

        // isAlive guards the stop, death sound and game-over screen so they happen only on the
        // first enemy contact.
        if (scroller.attackEnemy(bird)) {
            if (isAlive) {
                scroller.stop();
                if (sound_on)
                    AssetLoader.dead.play();
                isAlive = false;
                ScreenManager.getInstance().showScreen(ScreenEnum.GAME_OVER);
            }
        }

        // Levels other than -2 and -1 run with no scripted prompts.
        switch (level) {
            case -2:
                updateTutorialOne();
                break;
            case -1:
                updateTutorialTwo();
                break;
        }
    }

    private void updateTutorialOne() {
        // Needs at least four enemies, otherwise Vector.get throws. Enemy 2 reaching X 40 prompts
        // a dash, and enemy 3 prompts a jump.
        if (!enemy1_flag && enemies.get(2).getX() <= 40) {
            currentState = GameState.READY;
            enemy1_flag = true;
            dash_flag = true;
            renderer.displayDashText(true);
        }

        if (!enemy2_flag && enemies.get(3).getX() <= 40) {
            currentState = GameState.READY;
            enemy2_flag = true;
            jump_flag = true;
            renderer.displayJumpText(true);
        }
    }

    private void updateTutorialTwo() {
        if (!enemy1_flag && enemies.get(0).getX() <= 100) {
            currentState = GameState.READY;
            enemy1_flag = true;
            special_weapon_flag = true;
            renderer.displayFireText(true);
        }

        // Uses the same 100 threshold as the fire prompt for enemy 1 but the next enemy. The jump
        // prompt comes first, and the air-fire prompt follows once the bird's Y is at or below 5.
        if (!enemy2_flag && enemies.get(1).getX() <= 100) {
            currentState = GameState.READY;
            enemy2_flag = true;
            jump_flag = true;
            renderer.displayJumpText(true);
        }

        if (!bird_air1_flag && enemies.get(1).getX() <= 100 && bird.getY() <= 5) {
            currentState = GameState.READY;
            special_weapon_flag = true;
            bird_air1_flag = true;
            renderer.displayFireText(true);
        }

        // Needs at least three enemies. Enemy 2 at X 50 prompts a jump, and then an air dash once
        // the bird's Y is at or below 5.
        if (!enemy3_flag && enemies.get(2).getX() <= 50) {
            currentState = GameState.READY;
            enemy3_flag = true;
            jump_flag = true;
            renderer.displayJumpText(true);
        }

        if (!bird_air2_flag && enemies.get(2).getX() <= 50 && bird.getY() <= 5) {
            currentState = GameState.READY;
            dash_flag = true;
            bird_air2_flag = true;
            renderer.displayDashText(true);
        }
    }

    /**
     * Acts only while a jump prompt is pending. It jumps, resumes the world and hides the prompt.
     */
    public void jump() {
        if (jump_flag) {
            currentState = GameState.TUTORIAL;
            bird.jump();
            jump_flag = false;
            renderer.displayJumpText(false);
        }
    }

    public void dash() {
        if (dash_flag) {
            currentState = GameState.TUTORIAL;
            bird.dash();
            dash_flag = false;
            renderer.displayDashText(false);
        }
    }

    /**
     * Only clears the pending fire prompt and resumes the world. The item is not used here.
     */
    public void special(Item item) {
        if (special_weapon_flag) {
            currentState = GameState.TUTORIAL;
            special_weapon_flag = false;
            renderer.displayFireText(false);
        }
    }

    /**
     * Called when the stage-clear countdown in updateRunning reaches zero, and goes straight to
     * the stage-clear screen instead of loot.
     */
    @Override
    public void stageClear(boolean all_enemies_defeated) {
        ScreenManager.getInstance().showScreen(ScreenEnum.STAGE_CLEAR);
    }
}
