/*
 * Starts the tutorial from the Help screen and checks how it behaves. It waits at its prompt until
 * the prompted key is pressed. It ends on the stage clear screen, which leads on to the inventory.
 * On death it ends on the game over screen, which leads back to the main menu. The game over
 * screen rewrites the easy glory slot and records a highscore. Each screen that is left frees the
 * shader programs of its drawing objects. startTheTutorialFromHelp runs before every test and is
 * called again by hand for the second death round.
 */
package com.talritia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.talritia.GameWorld.GameWorld;
import com.talritia.GameWorld.TutorialGameWorld;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.FileManager;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Screens.*;
import org.junit.Before;
import org.junit.Test;

import static com.talritia.GameHarness.*;
import static org.junit.Assert.*;

/** Jobs 20, 21 and 22: the tutorial level from Help, its stage clear and its game over. */
public class TutorialLevelTest extends GameHarness {

    @Before
    public void startTheTutorialFromHelp() throws Exception {
        // Sets the tutorial preference to 0 before Help is shown.
        run(() -> { SaveDataManager.getInstance().setTutorialPref(0); return null; });
        show(ScreenEnum.HELP);
        tap(512, 27);
        assertTrue(screen() instanceof GameScreen);
        assertTrue(world() instanceof TutorialGameWorld);
    }

    @Test
    public void theTutorialWaitsAtItsPromptUntilThePromptedInput() throws Exception {
        // After 3 frames the world is still READY, and 30 more frames must leave the scroller
        // distance exactly where it was.
        frames(3);
        assertEquals(GameWorld.GameState.READY, world().getGameState());
        int distance = run(() -> world().getScroller().getDistance());
        frames(30);
        assertEquals(distance, (int) run(() -> world().getScroller().getDistance()));
        // ESC is no input the tutorial asks for.
        key(Input.Keys.ESCAPE);
        assertEquals(GameWorld.GameState.READY, world().getGameState());
        key(Input.Keys.RIGHT);
        assertEquals(GameWorld.GameState.TUTORIAL, world().getGameState());
        // 100 updates of 0.05 advance the world by 5 seconds of game time, enough for the distance
        // to grow once the prompt is answered.
        run(() -> { for (int i = 0; i < 100; i++) world().update(0.05f); return null; });
        assertTrue(run(() -> world().getScroller().getDistance()) > distance);
    }

    @Test
    public void theTutorialEndsOnTheStageClearScreenWhoseNextLeadsToTheInventory() throws Exception {
        key(Input.Keys.RIGHT);
        // The level is read before the stage clear so the check can prove the clear added exactly
        // one.
        int level = BirdManager.getInstance().getLevel();
        run(() -> {
            world().signalStageClear();
            // Steps 0.1 at a time, at most 40 times (4 seconds of game time), and stops as soon as
            // the game switches away from GameScreen.
            for (int i = 0; i < 40 && game.getScreen() instanceof GameScreen; i++) world().update(0.1f);
            return null;
        });
        frames(2);
        assertTrue(screen() instanceof StageClearScreen);
        assertEquals(level + 1, BirdManager.getInstance().getLevel());
        tap(1024 - 21, 576 - 7);
        assertTrue(screen() instanceof InventoryScreen);
    }

    @Test
    public void deathInTheTutorialEndsOnTheGameOverScreenWhoseNextLeadsToTheMainMenuEachTime() throws Exception {
        for (int round = 0; round < 2; round++) {
            // The second round runs the setup again to prove the tutorial can be replayed and
            // still ends the same way.
            if (round > 0) startTheTutorialFromHelp();
            key(Input.Keys.RIGHT);
            key(Input.Keys.UP);
            // Up to 60 batches of 20 updates of 0.05, about 60 seconds of game time, with both
            // loops stopping once the screen is no longer a GameScreen.
            for (int i = 0; i < 60 && screen() instanceof GameScreen; i++) {
                run(() -> { for (int k = 0; k < 20 && game.getScreen() instanceof GameScreen; k++) world().update(0.05f); return null; });
            }
            assertTrue(screen() instanceof GameOverScreen);
            // The tutorial has no highscore list to write to.
            assertFalse(run(() -> Gdx.app.getPreferences("Saves").contains("1")));
            tap(1024 - 21, 7);
            assertTrue(screen() instanceof MainMenuScreen);
        }
    }

    @Test
    public void theGameOverScreenClearsTheGlorySlotAndSavesTheHighscore() throws Exception {
        run(() -> {
            BirdManager.getInstance().setMode(BirdManager.Mode.GLORY);
            BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.EASY);
            BirdManager.getInstance().setLevel(7);
            BirdManager.getInstance().setBirdName("Kuia");
            FileManager.getInstance().saveGame();
            return null;
        });
        // Before game over, saveEasy holds the saved profile, which ends with its name.
        assertTrue(run(() -> Gdx.app.getPreferences("Saves").getString("saveEasy", "").endsWith("Kuia")));
        show(ScreenEnum.GAME_OVER);
        // The game over screen must replace saveEasy with a value starting with exactly this
        // prefix, and put the profile into the first easy highscore place.
        assertTrue(run(() -> Gdx.app.getPreferences("Saves").getString("saveEasy", "").startsWith("0000100001")));
        assertTrue(run(() -> Gdx.app.getPreferences("Saves").getString("highscoreEasy1", "").endsWith("Kuia")));
    }

    /** Whether the shader program of a screen's SpriteBatch or ShapeRenderer field is gone. */
    static boolean released(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(owner);
        // A SpriteBatch exposes its shader directly. Any other value is cast to ShapeRenderer with
        // an ImmediateModeRenderer20 inside, and anything else fails with ClassCastException.
        com.badlogic.gdx.graphics.glutils.ShaderProgram shader = value instanceof com.badlogic.gdx.graphics.g2d.SpriteBatch
                ? ((com.badlogic.gdx.graphics.g2d.SpriteBatch) value).getShader()
                : ((com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20) ((com.badlogic.gdx.graphics.glutils.ShapeRenderer) value).getRenderer()).getShader();
        // glIsProgram returns false once the program behind the handle has been deleted.
        return !Gdx.gl.glIsProgram(shader.getHandle());
    }

    @Test
    public void aScreenLeftForTheNextReleasesItsBatchAndShapeRenderer() throws Exception {
        // The first object left behind is the tutorial world's game renderer, not a screen; after
        // that, each checked object is the screen that was current before the next show.
        Object renderer = run(() -> world().getGameRenderer());
        Object[][] next = {{ScreenEnum.GAME_OVER}, {ScreenEnum.STAGE_CLEAR}, {ScreenEnum.SETTINGS},
                {ScreenEnum.HALL_OF_FAME, BirdManager.Difficulty.EASY}, {ScreenEnum.MAIN_MENU}};
        // Settings is checked for its batcher only. The other entries check both fields of the
        // object being left.
        String[][] fields = {{"batcher", "shapeRenderer"}, {"batcher", "shapeRenderer"}, {"batcher"},
                {"batcher", "shapeRenderer"}, {"batcher", "shapeRenderer"}};
        for (int i = 0; i < next.length; i++) {
            Object left = i == 0 ? renderer : screen();
            // copyOfRange passes the rest of each row as extra arguments to show, e.g. the
            // difficulty for the hall of fame and nothing for the others.
            show((ScreenEnum) next[i][0], java.util.Arrays.copyOfRange(next[i], 1, next[i].length));
            for (String name : fields[i]) {
                // The failure message names the class and field whose shader program is still
                // alive.
                assertTrue(left.getClass().getSimpleName() + "." + name, run(() -> released(left, name)));
            }
        }
    }
}
