/*
 * Builds a level and drives it frame by frame. The constructor creates the player bird and a
 * hidden avatar and registers the bird with BirdManager. It then loads the level's enemies, builds
 * the ScrollHandler that moves them, and picks and starts the background music. update loops the
 * music manually and dispatches on the current state. READY does nothing, which freezes the world,
 * while TUTORIAL and STOP fall through to the running update. The running update advances the
 * scroller and switches to the loot screen either after a game-over signal or when the
 * three-second stage-clear countdown ends.
 */
package com.talritia.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.talritia.GameObjects.Bird;
import com.talritia.GameObjects.Enemy;
import com.talritia.GameObjects.Item;
import com.talritia.GameObjects.ScrollHandler;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.EnemyGenerator;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;

import java.util.Vector;

public class GameWorld {
    public enum GameState {
        READY, RUNNING, GAME_OVER, TUTORIAL, STOP
    }

    protected Bird bird;
    protected Bird avatar;
    protected ScrollHandler scroller;

    protected Vector<Enemy> enemies;

    protected int level;
    protected GameState currentState;
    protected GameRenderer renderer;

    protected float runTime;
    protected float stage_clear_timer;
    protected boolean game_over;
    protected boolean isAlive = true;
    protected boolean sound_on;

    protected boolean music_on;
    /**
     * Track length in seconds, used to restart the track by elapsed time rather than by a
     * completion callback.
     */
    protected float music_max_playtime;
    protected float music_playtime;
    protected Music music;

    public GameWorld(int midPointY, int level) {
        // The bird is 192×192 at X 128, and its ground is the game height minus 320. The same
        // value is handed to the ScrollHandler.
        bird = new Bird(128, ScreenManager.getInstance().getGameHeight() - 128 - 192, 192,192, this);
        bird.setGround((int)(ScreenManager.getInstance().getGameHeight() - 128 - 192));
        avatar = new Bird(20, (midPointY/2) + midPointY - 22, 24, 24, this);
        avatar.setGround((midPointY/2) + midPointY - 22);
        avatar.setVisible(false);
        bird.setAvatar(avatar);
        this.level = level;
        BirdManager.getInstance().setBird(bird);
        BirdManager.getInstance().clearCooldowns();
        // Passed to the ScrollHandler, and set to 0 in tutorial difficulty.
        int random_distance = 300;

        currentState = GameState.RUNNING;
        if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
            random_distance = 0;
            currentState = GameState.TUTORIAL;
        }

        enemies = EnemyGenerator.getInstance().getEnemies(level);
        scroller = new ScrollHandler(ScreenManager.getInstance().getGameHeight() - 128 - 192, enemies, this, random_distance);
        Gdx.app.debug("GameWorld", "world created!");

        music_on = SaveDataManager.getInstance().getMusicPref();
        sound_on = SaveDataManager.getInstance().getSoundPref();
        // Both tracks are stopped first, so the previous level's music cannot keep playing
        // alongside the new one.
        AssetLoader.robotunicorn_music.stop();
        AssetLoader.sailormoon_music.stop();
        // Birds with the CHARGE skill get the alternate track, which is 221 s long instead of 236
        // s.
        if (BirdManager.getInstance().checkBirdSkill(Item.Skill.CHARGE)) {
            music = AssetLoader.robotunicorn_music;
            music_max_playtime = 221;
        } else {
            music = AssetLoader.sailormoon_music;
            music_max_playtime = 236;
        }
        music.setVolume(1);

        if (music_on) {
            music.play();
        }
        music_playtime = 0;
    }

    public void update(float delta) {
        runTime += delta;

        // Playtime advances even with music off, but the restart only happens when music is on.
        music_playtime += delta;
        if (music_on && music_playtime > music_max_playtime) {
            music.stop();
            music.play();
            music_playtime = 0;
        }

        switch (currentState) {
            case READY:
                updateReady(delta);
                break;

            case RUNNING:
                updateRunning(delta);
                break;

            case GAME_OVER:
                updateGameOver(delta);
                break;

            default:
                updateRunning(delta);
                break;
        }
    }

    protected void updateReady(float delta) {

    }

    protected void updateGameOver(float delta) {
        bird.updateGameOver(delta);
    }

    protected void updateStageClear(float delta) {
        scroller.update(delta);
    }

    /**
     * Switching to GAME_OVER routes update to bird.updateGameOver. The game_over flag is only read
     * by updateRunning.
     */
    public void signalGameOver() {
        currentState = GameState.GAME_OVER;
        game_over = true;
    }

    /**
     * Starts a three-second countdown that updateRunning decrements. The screen switch happens in
     * the frame it crosses zero.
     */
    public void signalStageClear() {
        stage_clear_timer = 3.0f;

    }

    protected void updateRunning(float delta) {
        // The flag is cleared after switching screens, so the loot screen is requested only once
        // per signal.
        if (game_over) {
            ScreenManager.getInstance().showScreen(ScreenEnum.LOOT);
            game_over = false;
        } else {
            scroller.update(delta);
            if (stage_clear_timer > 0) {
                stage_clear_timer -= delta;
                if (stage_clear_timer <= 0)
                    ScreenManager.getInstance().showScreen(ScreenEnum.LOOT);
            }
        }
    }

    public Bird getBird() {
        return bird;
    }

    public ScrollHandler getScroller() {
        return scroller;
    }

    public void setGameState(GameState state) {
        currentState = state;
    }

    public GameState getGameState() {
        return currentState;
    }

    /**
     * No-op here. Subclasses override it to react to a cleared stage.
     */
    public void stageClear(boolean all_enemies_defeated) {

    }

    public void setGameRenderer(GameRenderer renderer) {
        this.renderer = renderer;
    }

    public GameRenderer getGameRenderer() {
        return renderer;
    }
}
