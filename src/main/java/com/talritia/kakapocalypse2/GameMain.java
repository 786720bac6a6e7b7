/*
 * Starts the game on create: it sets up the singleton managers in a fixed order and shows the main
 * menu. On dispose it frees the loaded assets after the Game's own disposal.
 */
package com.talritia.kakapocalypse2;

import com.badlogic.gdx.Game;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;

/**
 * The game: loads the saves and the assets and opens the main menu.
 */
public class GameMain extends Game {

    @Override
    public void create() {
        // The assets read the skin preference, and the saves set the first-run tutorial.
        SaveDataManager.getInstance().initialize();
        BirdManager.getInstance().initialize();
        AssetLoader.load();
        SaveDataManager.getInstance().load();
        // The manager must hold the Game before showScreen, which reads the Game's current screen.
        ScreenManager.getInstance().initialize(this);
        ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);
    }

    @Override
    public void dispose() {
        super.dispose();
        AssetLoader.dispose();
    }
}
