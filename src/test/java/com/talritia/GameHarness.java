package com.talritia;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talritia.GameWorld.GameWorld;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.desktop.DesktopLauncher;
import com.talritia.kakapocalypse2.GameMain;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Starts the real game as the launcher does, in a hidden window with its own preferences folder,
 * and runs test code on its render thread.
 */
public class GameHarness {
    public static GameMain game;
    private static Thread thread;
    private static String prefs;

    public static void start() throws Exception {
        if (prefs == null) prefs = java.nio.file.Files.createTempDirectory("talritia-prefs").toString() + File.separator;
        final Lwjgl3ApplicationConfiguration config = DesktopLauncher.createConfiguration();
        config.setInitialVisible(false);
        config.setPreferencesConfig(prefs, Files.FileType.Absolute);
        game = new GameMain();
        thread = new Thread(() -> new Lwjgl3Application(game, config) {
            @Override
            public void log(String tag, String message) {
                GameHarness.log.add(tag + ": " + message);
                super.log(tag, message);
            }
        });
        thread.start();
        long end = System.currentTimeMillis() + 60000;
        while (game.getScreen() == null && System.currentTimeMillis() < end) Thread.sleep(50);
        frames(2);
    }

    /** What the game logged, one "tag: message" line each, since start. */
    public static final java.util.List<String> log = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    public static void stop() throws Exception {
        run(() -> { Gdx.app.exit(); return null; });
        thread.join(60000);
    }

    public static <T> T run(Callable<T> code) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try { result.complete(code.call()); } catch (Throwable t) { result.completeExceptionally(t); }
        });
        return result.get(60, TimeUnit.SECONDS);
    }

    public static void show(ScreenEnum screen, Object... params) throws Exception {
        run(() -> { ScreenManager.getInstance().showScreen(screen, params); return null; });
        frames(2);
    }

    /** Presses and releases a key on the current screen. */
    public static void key(int keycode) throws Exception {
        run(() -> {
            Stage stage = (Stage) game.getScreen();
            stage.keyDown(keycode);
            stage.keyUp(keycode);
            return null;
        });
        frames(1);
    }

    public static GameWorld world() {
        return BirdManager.getInstance().getBird().getWorld();
    }

    /** Lets the game render n more frames. */
    public static void frames(int n) throws Exception {
        for (int i = 0; i < n; i++) run(() -> null);
    }

    public static Screen screen() throws Exception {
        return run(() -> game.getScreen());
    }

    /** Touches the stage at a point in its own coordinates, as a finger would, then lets it render. */
    public static void tap(float x, float y) throws Exception {
        run(() -> {
            Stage stage = (Stage) game.getScreen();
            com.badlogic.gdx.math.Vector2 p = stage.stageToScreenCoordinates(new com.badlogic.gdx.math.Vector2(x, y));
            stage.touchDown((int) p.x, (int) p.y, 0, 0);
            stage.touchUp((int) p.x, (int) p.y, 0, 0);
            return null;
        });
        frames(2);
    }
}
