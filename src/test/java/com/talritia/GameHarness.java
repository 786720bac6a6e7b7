/*
 * Runs the real game on a background thread and gives tests blocking helpers. Each helper posts
 * code to the render thread and waits for its result. start waits up to a minute for the first
 * screen, reuses one temporary preferences folder for the whole JVM, and records every log line.
 * touch, tap, drag, key and answer fake input on the current stage, and frames lets whole frames
 * pass. Game state is read and driven through run, because the scene and the singletons belong to
 * the render thread.
 */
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
 * and runs test code on its render thread. Each test class that extends it gets one such game.
 */
public class GameHarness {
    public static GameMain game;
    private static Thread thread;
    /**
     * Holds a folder path ending in a separator. It is created once per JVM and reused by every
     * restart, so saved preferences carry over between test classes.
     */
    private static String prefs;

    @org.junit.BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @org.junit.AfterClass
    public static void closeGame() throws Exception {
        stop();
    }

    public static void start() throws Exception {
        if (prefs == null) {
            File folder = java.nio.file.Files.createTempDirectory("talritia-prefs").toFile();
            prefs = folder + File.separator;
            // The hook deletes only the files directly inside the folder and then the folder
            // itself, when the JVM ends.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                for (File file : folder.listFiles()) file.delete();
                folder.delete();
            }));
        }
        final Lwjgl3ApplicationConfiguration config = DesktopLauncher.createConfiguration();
        // The hidden window keeps tests from opening a visible game, and the preferences go to the
        // temporary folder.
        config.setInitialVisible(false);
        config.setPreferencesConfig(prefs, Files.FileType.Absolute);
        game = new GameMain();
        // The application constructor runs the main loop and returns only when the game exits, so
        // it needs its own thread. The subclass copies each log line into log before printing it.
        thread = new Thread(() -> new Lwjgl3Application(game, config) {
            @Override
            public void log(String tag, String message) {
                GameHarness.log.add(tag + ": " + message);
                super.log(tag, message);
            }
        });
        thread.start();
        // Polls every 50 ms until create has shown the first screen or 60 seconds pass, and
        // carries on either way.
        long end = System.currentTimeMillis() + 60000;
        while (game.getScreen() == null && System.currentTimeMillis() < end) Thread.sleep(50);
        // A restart inside one JVM keeps the FileManager of the closed game, which reads its
        // preferences once; a new process would open them anew.
        run(() -> { com.talritia.Helpers.FileManager.getInstance().initialize(); return null; });
        // Two frames let the main menu show and render before a test acts.
        frames(2);
    }

    /** What the game logged, one "tag: message" line each, since start. */
    public static final java.util.List<String> log = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    public static void stop() throws Exception {
        // exit is called on the render thread, and join then waits up to a minute for the loop to
        // end.
        run(() -> { Gdx.app.exit(); return null; });
        thread.join(60000);
    }

    public static <T> T run(Callable<T> code) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        // postRunnable queues the code for a coming frame, and the future carries its return value
        // or any throwable back to the test thread.
        Gdx.app.postRunnable(() -> {
            try { result.complete(code.call()); } catch (Throwable t) { result.completeExceptionally(t); }
        });
        // A wait past 60 seconds throws TimeoutException, so a stuck game fails the test instead
        // of blocking it.
        return result.get(60, TimeUnit.SECONDS);
    }

    public static void show(ScreenEnum screen, Object... params) throws Exception {
        run(() -> { ScreenManager.getInstance().showScreen(screen, params); return null; });
        // Two frames let the new screen show and let the old one reach its posted dispose.
        frames(2);
    }

    /** Drags with one finger from one point of the stage to another, holding long enough for a drop. */
    public static void drag(float fromX, float fromY, float toX, float toY) throws Exception {
        // The press, the moves and the release are posted separately, so the stage handles each
        // one on its own.
        touch(fromX, fromY, 0);
        // A move away from the press point is needed before DragAndDrop starts a drag.
        touch((fromX + toX) / 2, (fromY + toY) / 2, 1);
        // Sleeping 300 ms lets frames pass between the move and the drop.
        Thread.sleep(300);
        touch(toX, toY, 1);
        // The release at the target is where DragAndDrop calls drop on a target, or dragStop.
        touch(toX, toY, 2);
        frames(2);
    }

    /**
     * Phase 0 presses, 1 moves, and anything else releases, always with pointer 0 and button 0.
     */
    private static void touch(float x, float y, int phase) throws Exception {
        run(() -> {
            Stage stage = (Stage) game.getScreen();
            // Stage input methods take screen coordinates, so the stage point is converted first
            // and then cut to ints.
            com.badlogic.gdx.math.Vector2 p = stage.stageToScreenCoordinates(new com.badlogic.gdx.math.Vector2(x, y));
            if (phase == 0) stage.touchDown((int) p.x, (int) p.y, 0, 0);
            else if (phase == 1) stage.touchDragged((int) p.x, (int) p.y, 0);
            else stage.touchUp((int) p.x, (int) p.y, 0, 0);
            return null;
        });
    }

    /** Presses the button of that text in the dialog open on the current screen. */
    public static void answer(String text) throws Exception {
        run(() -> {
            for (com.badlogic.gdx.scenes.scene2d.Actor actor : ((Stage) game.getScreen()).getActors()) {
                // Only the stage's top-level actors are searched, so a dialog inside a group is
                // not found.
                if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Dialog) {
                    for (com.badlogic.gdx.scenes.scene2d.Actor button : ((com.badlogic.gdx.scenes.scene2d.ui.Dialog) actor).getButtonTable().getChildren()) {
                        if (button instanceof com.badlogic.gdx.scenes.scene2d.ui.TextButton
                                && ((com.badlogic.gdx.scenes.scene2d.ui.TextButton) button).getText().toString().equals(text)) {
                            // A ChangeEvent fired on the button reaches the Dialog's own result
                            // handling, as a click would, without a touch.
                            button.fire(new com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent());
                            return null;
                        }
                    }
                }
            }
            // Thrown on the render thread, this error reaches the test through the future.
            throw new AssertionError("no dialog button " + text);
        });
        // A dialog fades out before it leaves the stage, and takes every touch until then.
        for (int i = 0; i < 60 && run(() -> dialogOpen()); i++) frames(1);
    }

    /**
     * Reads the stage without posting, so it must be called on the render thread, as answer does
     * through run.
     */
    public static boolean dialogOpen() {
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : ((Stage) game.getScreen()).getActors()) {
            if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Dialog) return true;
        }
        return false;
    }

    /** Presses and releases a key on the current screen. */
    public static void key(int keycode) throws Exception {
        run(() -> {
            Stage stage = (Stage) game.getScreen();
            // Both events go in one runnable, so no frame passes between the press and the
            // release.
            stage.keyDown(keycode);
            stage.keyUp(keycode);
            return null;
        });
        frames(1);
    }

    public static GameWorld world() {
        // Follows the bird held by BirdManager to its world, without posting to the render thread.
        return BirdManager.getInstance().getBird().getWorld();
    }

    /** Lets the game render n more frames. */
    public static void frames(int n) throws Exception {
        // Each empty runnable completes only when the loop handles its queue, so n calls let
        // frames pass before returning.
        for (int i = 0; i < n; i++) run(() -> null);
    }

    public static Screen screen() throws Exception {
        return run(() -> game.getScreen());
    }

    /** Touches the stage at a point in its own coordinates, as a finger would, then lets it render. */
    public static void tap(float x, float y) throws Exception {
        // The press and the release come at the same point with no move, so the stage sees a click
        // rather than a drag.
        touch(x, y, 0);
        touch(x, y, 2);
        frames(2);
    }
}
