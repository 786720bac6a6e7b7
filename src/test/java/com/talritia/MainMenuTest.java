/*
 * Covers the launch and the main menu: which screen is showing when this class starts, the window
 * size, texture disposal when the game stops, and which screen each of the eight buttons opens.
 */
package com.talritia;

import com.badlogic.gdx.Gdx;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Screens.*;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.talritia.GameHarness.*;
import static org.junit.Assert.*;

/** Jobs 1 and 2: the start, the main menu and its eight buttons. */
public class MainMenuTest extends GameHarness {

    private static Object firstScreen;

    @BeforeClass
    public static void recordTheFirstScreen() throws Exception {
        firstScreen = screen();
    }

    @Test
    public void startOpensTheMainMenuInA1024x576WindowAndClosingDisposesTheAssets() throws Exception {
        assertTrue(firstScreen instanceof MainMenuScreen);
        assertEquals(1024, (int) run(() -> Gdx.graphics.getWidth()));
        assertEquals(576, (int) run(() -> Gdx.graphics.getHeight()));
        // After stop, a texture handle of 0 shows the assets were disposed. start runs again so
        // the remaining tests have a live game.
        stop();
        assertEquals(0, AssetLoader.bg_main.getTexture().getTextureObjectHandle());
        start();
    }

    private void assertButtonOpens(int column, int row, Class<?> screen) throws Exception {
        run(() -> { ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU); return null; });
        frames(1);
        // Buttons are 252 x 84, 20 apart around the centre, rows 96 apart from y = 120.
        tap(512 - 136 + column * 272, 162 + row * 96);
        assertEquals(screen, screen().getClass());
    }

    @Test
    public void eachMainMenuButtonOpensItsScreen() throws Exception {
        // Where the first button leads depends on the saved tutorialPlayed flag, so the button is
        // checked once with the flag removed and once with it set.
        run(() -> { Gdx.app.getPreferences("Saves").remove("tutorialPlayed"); return null; });
        assertButtonOpens(0, 0, TutorialPromptScreen.class);
        run(() -> { Gdx.app.getPreferences("Saves").putBoolean("tutorialPlayed", true); return null; });
        assertButtonOpens(0, 0, ModeSelectScreen.class);
        assertButtonOpens(0, 1, StatScreen.class);
        assertButtonOpens(0, 2, HallOfFameScreen.class);
        assertButtonOpens(0, 3, HelpScreen.class);
        assertButtonOpens(1, 0, OptionsScreen.class);
        assertButtonOpens(1, 1, SettingsScreen.class);
        assertButtonOpens(1, 2, KakabookScreen.class);
        assertButtonOpens(1, 3, AccountScreen.class);
    }
}
