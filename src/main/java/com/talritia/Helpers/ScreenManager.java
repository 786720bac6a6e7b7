/*
 * Keeps the one Game and switches its screen. showScreen builds the new screen's stage before
 * handing it to the Game, and leaves the old screen to a posted dispose. initialize must come
 * before the first showScreen, because showScreen reads the Game's current screen.
 */
package com.talritia.Helpers;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.talritia.Screens.AbstractScreen;

/**
 * Lazily created singleton that swaps the screens of the Game. The old screen is disposed at the
 * start of the next frame, since showScreen runs from inside the old screen's listeners.
 */
public class ScreenManager {
    private static ScreenManager instance;
    private Game game;

    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void initialize(Game game) {
        this.game = game;
    }

    /**
     * Gives the fixed stage size in world units, which every screen's viewport is built with.
     */
    public float getGameWidth() {
        return 1024;
    }

    public float getGameHeight() {
        return 576;
    }

    public void showScreen(ScreenEnum screenEnum, Object... params) {
        Screen currentScreen = game.getScreen();
        AbstractScreen newScreen = screenEnum.getScreen(params);
        // buildStage runs before setScreen, so the stage already has its actors when the Game
        // calls show and then renders it.
        newScreen.buildStage();
        game.setScreen(newScreen);
        if (currentScreen != null) {
            Gdx.app.postRunnable(currentScreen::dispose);
        }
    }
}
