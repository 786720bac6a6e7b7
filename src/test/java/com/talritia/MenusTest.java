/*
 * Covers the pages reached from the main menu: the tutorial prompt, starting a new run, options,
 * settings, account, help, the hall of fame and the four Kakabook books. Each test starts on the
 * main menu with an empty log, then checks the screen shown after each tap, the values saved in
 * SaveDataManager and preferences, and the lines written to the log.
 */
package com.talritia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talritia.GameWorld.TutorialGameWorld;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.FileManager;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Screens.*;
import org.junit.Before;
import org.junit.Test;

import static com.talritia.GameHarness.*;
import static org.junit.Assert.*;

/** Jobs 3, 4, 16, 17, 18, 19, 23 and 24: the menus and pages that the main menu opens. */
public class MenusTest extends GameHarness {

    @Before
    public void fromTheMainMenu() throws Exception {
        show(ScreenEnum.MAIN_MENU);
        // The log is cleared so that log.contains only sees lines written during this test.
        log.clear();
    }

    static void newGame() throws Exception {
        show(ScreenEnum.MAIN_MENU);
        // 376, 162 is the first main menu button, column 0 row 0 by MainMenuTest's layout.
        tap(376, 162);
    }

    /** The page count of a book screen's row: count1, count2 or count3. */
    static int page(String row) throws Exception {
        // Reads a private int field, by name, from whatever screen is current. It is only valid
        // while a BookScreen is showing, and renaming count1, count2 or count3 breaks it.
        return run(() -> {
            java.lang.reflect.Field field = BookScreen.class.getDeclaredField(row);
            field.setAccessible(true);
            return field.getInt(game.getScreen());
        });
    }

    @Test
    public void theTutorialPromptStartsTheTutorialOrRemembersItsNo() throws Exception {
        // With no tutorialPlayed flag the prompt appears. One choice starts the tutorial world at
        // level -2. The other stores the flag, so the next new game goes straight to mode select.
        run(() -> { Gdx.app.getPreferences("Saves").remove("tutorialPlayed"); return null; });
        newGame();
        assertTrue(screen() instanceof TutorialPromptScreen);
        tap(457, 424);
        assertTrue(world() instanceof TutorialGameWorld);
        assertEquals(-2, BirdManager.getInstance().getLevel());

        newGame();
        tap(567, 424);
        assertTrue(screen() instanceof ModeSelectScreen);
        assertTrue(run(() -> Gdx.app.getPreferences("Saves").getBoolean("tutorialPlayed")));
        newGame();
        assertTrue(screen() instanceof ModeSelectScreen);
    }

    @Test
    public void aNewGloryRunGoesFromModeAndDifficultyThroughTheNameToLevelOne() throws Exception {
        run(() -> {
            Gdx.app.getPreferences("Saves").putBoolean("tutorialPlayed", true);
            // Resetting saveHard clears the hard save, so a new run on hard is set up from
            // scratch.
            FileManager.getInstance().resetData("saveHard");
            return null;
        });
        newGame();
        tap(512, 52);
        assertTrue(screen() instanceof DifficultySelectScreen);
        tap(1024 - 84 + 21, 52);
        assertTrue(screen() instanceof EnterNameScreen);
        run(() -> {
            Stage stage = (Stage) game.getScreen();
            // Ten backspaces, char 8, clear any name already in the field. The four letters are
            // then typed and ENTER submits.
            for (int i = 0; i < 10; i++) stage.keyTyped((char) 8);
            for (char c : "Kuia".toCharArray()) stage.keyTyped(c);
            stage.keyDown(Input.Keys.ENTER);
            return null;
        });
        frames(2);
        assertTrue(screen() instanceof GameScreen);
        assertEquals(1, BirdManager.getInstance().getLevel());
        assertEquals(BirdManager.Mode.GLORY, BirdManager.getInstance().getMode());
        assertEquals(BirdManager.Difficulty.HARD, BirdManager.getInstance().getDifficulty());
        assertEquals("Kuia", BirdManager.getInstance().getBirdName());
    }

    @Test
    public void anAscendRunChoosesItsLevelBeforeTheName() throws Exception {
        newGame();
        tap(512, 20);
        // This tap selects Ascend mode. After the difficulty step comes level select instead of
        // the name screen, with EASY chosen and level 1 set.
        assertEquals(BirdManager.Mode.ASCEND, BirdManager.getInstance().getMode());
        tap(1024 - 84 + 21, 22);
        assertTrue(screen() instanceof LevelSelectScreen);
        assertEquals(BirdManager.Difficulty.EASY, BirdManager.getInstance().getDifficulty());
        tap(512, 32);
        assertTrue(screen() instanceof EnterNameScreen);
        assertEquals(1, BirdManager.getInstance().getLevel());
    }

    @Test
    public void optionsSwitchesAreSavedReadBackAndTheirServicesReachTheStandIn() throws Exception {
        // The three preferences are read first. One visit of three taps flips each of them, and a
        // second visit flips them back, so the saved state ends as it began.
        boolean music = SaveDataManager.getInstance().getMusicPref(), sound = SaveDataManager.getInstance().getSoundPref();
        boolean vibration = SaveDataManager.getInstance().getVibrationPref();
        show(ScreenEnum.OPTIONS);
        tap(256, 100);
        tap(256, 210);
        tap(256, 320);
        assertEquals(!music, SaveDataManager.getInstance().getMusicPref());
        assertEquals(!sound, SaveDataManager.getInstance().getSoundPref());
        assertEquals(!vibration, SaveDataManager.getInstance().getVibrationPref());
        show(ScreenEnum.OPTIONS);
        tap(256, 100);
        tap(256, 210);
        tap(256, 320);
        assertEquals(music, SaveDataManager.getInstance().getMusicPref());
        assertEquals(sound, SaveDataManager.getInstance().getSoundPref());
        assertEquals(vibration, SaveDataManager.getInstance().getVibrationPref());

        // Each of the four taps must write its own log line.
        tap(256, 430);
        tap(768, 100);
        tap(768, 210);
        tap(768, 320);
        assertTrue(log.contains("PlayServicesDummy: showAccount"));
        assertTrue(log.contains("PlayServicesDummy: rateGame"));
        assertTrue(log.contains("PlayServicesDummy: sendFeedback"));
        assertTrue(log.contains("PlayServicesDummy: showPatchNotes"));
        tap(128, 550);
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    public void settingsSwitchTheSoundAndMusicThatTheGamePlays() throws Exception {
        // Music and sound are set on first, so the three taps are known to switch them off. The
        // third switch is seen in the bgAnimationOn setting, which the check reads with a default
        // of true.
        run(() -> { SaveDataManager.getInstance().setMusicPref(true); SaveDataManager.getInstance().setSoundPref(true); return null; });
        show(ScreenEnum.SETTINGS);
        tap(1024 - 63, 27);
        tap(1024 - 63, 42);
        tap(1024 - 63, 57);
        assertFalse(SaveDataManager.getInstance().getSoundPref());
        assertFalse(SaveDataManager.getInstance().getMusicPref());
        assertFalse(run(() -> Gdx.app.getPreferences("Settings").getBoolean("bgAnimationOn", true)));
        show(ScreenEnum.GAME, 1);
        assertFalse(run(() -> AssetLoader.sailormoon_music.isPlaying()));

        show(ScreenEnum.SETTINGS);
        // The second visit taps only the last two switches, which turns music back on, and
        // entering a level then plays the music.
        tap(1024 - 63, 42);
        tap(1024 - 63, 57);
        assertTrue(SaveDataManager.getInstance().getMusicPref());
        show(ScreenEnum.GAME, 1);
        assertTrue(run(() -> AssetLoader.sailormoon_music.isPlaying()));
        show(ScreenEnum.MAIN_MENU);
    }

    @Test
    public void accountSignsInAndOutAndRatesThroughTheStandIn() throws Exception {
        show(ScreenEnum.ACCOUNT);
        // Each tap must leave its own log line, one for sign-in, sign-out and rating.
        tap(512, 265);
        tap(512, 280);
        tap(512, 295);
        assertTrue(log.contains("PlayServicesDummy: signIn: nobody signed in"));
        assertTrue(log.contains("PlayServicesDummy: signOut"));
        assertTrue(log.contains("PlayServicesDummy: rateGame"));
        tap(21, 569);
        assertTrue(screen() instanceof OptionsScreen);
    }

    @Test
    public void helpLeadsToTheTutorialPagesTheCreditsAndTheTutorialLevel() throws Exception {
        show(ScreenEnum.HELP);
        tap(512, 59);
        assertTrue(screen() instanceof TutorialScreen);
        // Five taps page through the tutorial pages before going back to Help.
        for (int i = 0; i < 5; i++) tap(1003, 569);
        tap(21, 569);
        assertTrue(screen() instanceof HelpScreen);
        tap(512, 43);
        assertTrue(screen() instanceof CreditsScreen);
        tap(21, 569);
        tap(512, 27);
        assertTrue(world() instanceof TutorialGameWorld);
    }

    @Test
    public void hallOfFameCyclesTheDifficultiesAndShowsTheOnlineScores() throws Exception {
        show(ScreenEnum.HALL_OF_FAME, BirdManager.Difficulty.EASY);
        tap(1003, 569);
        assertTrue(log.contains("PlayServicesDummy: showScore 0"));
        // Each switch moves to the next difficulty, and the score request carries d % 3. So d = 1
        // and 2 give 1 and 2, and d = 3 wraps round to 0, back to easy.
        for (int d = 1; d <= 3; d++) {
            tap(1003, 7);
            assertTrue(screen() instanceof HallOfFameScreen);
            tap(1003, 569);
            assertTrue(log.contains("PlayServicesDummy: showScore " + d % 3));
        }
    }

    @Test
    public void kakabookOpensItsFourBooksAndEachTurnsItsPages() throws Exception {
        // Each entry holds a book name followed by the count fields of its page rows; SETS has
        // only one row. Rows sit 23 apart from y = 7, so row 1 is at 7 and row 2 at 30.
        String[][] books = {{"BESTIARY", "count1", "count2"}, {"ITEMS", "count1", "count2"}, {"SKILLS", "count1", "count2"}, {"SETS", "count1"}};
        Class<?>[] screens = {BestiaryScreen.class, ItemScreen.class, SkillScreen.class, SetScreen.class};
        for (int b = 0; b < 4; b++) {
            show(ScreenEnum.KAKABOOK);
            tap(512, 265 + 15 * b);
            assertEquals(screens[b], screen().getClass());
            for (int row = 1; row < books[b].length; row++) {
                tap(1018, 7 + 23 * (row - 1));
                // The message, for example BESTIARY count1, names the row whose page count failed.
                assertEquals(books[b][0] + " " + books[b][row], 1, page(books[b][row]));
                tap(6, 7 + 23 * (row - 1));
                tap(6, 7 + 23 * (row - 1));
                assertTrue(page(books[b][row]) > 1);
            }
            tap(21, 569);
            assertTrue(screen() instanceof KakabookScreen);
        }
    }
}
