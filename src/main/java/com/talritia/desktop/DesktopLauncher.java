/*
 * Starts the game in a desktop window. The configuration is built in its own public method so
 * other code can start the game with the same window settings.
 */
package com.talritia.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.talritia.kakapocalypse2.GameMain;

/**
 * Opens the game in a 1024 x 576 window.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        new Lwjgl3Application(new GameMain(), createConfiguration());
    }

    public static Lwjgl3ApplicationConfiguration createConfiguration() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Talritia");
        config.setWindowedMode(1024, 576);
        // Caps the frame rate at 60 while the window has focus.
        config.setForegroundFPS(60);
        return config;
    }
}
