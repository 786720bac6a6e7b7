/*
 * Checks that what the game writes to its save storage comes back: after a full stop and start,
 * when a saved glory profile is reopened from the menu, and when several highscores are ranked in
 * the hall of fame. Each test puts game state in place inside run, saves or restarts, then reads
 * the singletons back or drives screens with show and tap. generated supplies items of a wanted
 * type. field reads private HallOfFameScreen state by reflection. assertSaved compares only the
 * properties a save is expected to keep.
 */
package com.talritia;

import com.badlogic.gdx.Gdx;
import com.talritia.GameObjects.Item;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.FileManager;
import com.talritia.Helpers.ItemGenerator;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Inventory.Inventory;
import com.talritia.Screens.HallOfFameScreen;
import com.talritia.Screens.InventoryScreen;
import org.junit.Test;

import static com.talritia.GameHarness.*;
import static org.junit.Assert.*;

/** Jobs 26 and 23: what is saved survives a restart, resumes a profile and fills the hall of fame. */
public class SavesTest extends GameHarness {

    /**
     * Draws items from the generator with fixed arguments and throws away each one until one of
     * the wanted type turns up, so every item a test uses is a real generated item.
     */
    static Item generated(Item.ItemType type) throws Exception {
        return run(() -> {
            Item item;
            do item = ItemGenerator.getInstance().getNewItem(0, 0.5f, 0.7f, 0.9f, 20, 3); while (item.getType() != type);
            return item;
        });
    }

    /**
     * Reads a private field of HallOfFameScreen by name from the current screen; if the current
     * screen is some other class, Field.get throws IllegalArgumentException.
     */
    static Object field(String name) throws Exception {
        return run(() -> {
            // getDeclaredField searches only HallOfFameScreen itself, so the field must be
            // declared there and not in a superclass.
            java.lang.reflect.Field field = HallOfFameScreen.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(game.getScreen());
        });
    }

    /** The same item as far as a save keeps it: model, rarity, set, skill, raw attack and HP. */
    static void assertSaved(Item expected, Item actual) {
        assertNotNull(actual);
        assertEquals(expected.getModel(), actual.getModel());
        assertEquals(expected.getRarity(), actual.getRarity());
        assertEquals(expected.getItemSet(), actual.getItemSet());
        assertEquals(expected.getSkill(), actual.getSkill());
        assertEquals(expected.getRawAtk(), actual.getRawAtk());
        assertEquals(expected.getRawHP(), actual.getRawHP());
    }

    @Test
    public void whatTheGameSavedComesBackAfterARestart() throws Exception {
        // The three pieces go to three different equipment slots, so each one can be checked on
        // its own getter after the restart.
        Item helmet = generated(Item.ItemType.HELMET), weapon = generated(Item.ItemType.WEAPON), ring = generated(Item.ItemType.RING);
        Item stored = generated(Item.ItemType.WEAPON);
        run(() -> {
            BirdManager.getInstance().setGold(1234);
            BirdManager.getInstance().setDiamonds(56);
            BirdManager.getInstance().setBoughtSTR(3);
            BirdManager.getInstance().setBoughtINT(4);
            BirdManager.getInstance().setBoughtAGI(5);
            BirdManager.getInstance().addItem(helmet);
            BirdManager.getInstance().addItem(weapon);
            BirdManager.getInstance().addItem(ring);
            // Clearing first leaves the stored weapon as the only inventory content, which is what
            // the slot 0 check after the restart relies on.
            Inventory.getInstance().clearAll();
            Inventory.getInstance().store(stored, 1);
            // Recording the full distance of stage 0 is what the later check getStageUnlocked() >=
            // 1 depends on.
            SaveDataManager.getInstance().saveDistance(BirdManager.getInstance().getDistanceForStage(0), 0);
            SaveDataManager.getInstance().unlockSkin(2);
            SaveDataManager.getInstance().setSkinPref(2);
            SaveDataManager.getInstance().setSoundPref(false);
            SaveDataManager.getInstance().setMusicPref(false);
            SaveDataManager.getInstance().setVibrationPref(true);
            SaveDataManager.getInstance().setTutorialPref(0);
            SaveDataManager.getInstance().setLoothunterPref(true);
            SaveDataManager.getInstance().setLoothunterSTRPref(7);
            return null;
        });
        show(ScreenEnum.STATS);
        stop();
        // Nothing of this run may be left in memory for the next one to find.
        BirdManager.getInstance().initialize();
        // Every value is set to something other than what was saved, so the checks after start can
        // only pass if the values were read back from storage.
        BirdManager.getInstance().setGold(0);
        BirdManager.getInstance().setDiamonds(0);
        BirdManager.getInstance().setBoughtSTR(0);
        BirdManager.getInstance().setBoughtINT(0);
        BirdManager.getInstance().setBoughtAGI(0);
        Inventory.getInstance().clearAll();

        start();
        assertEquals(1234, BirdManager.getInstance().getGold());
        assertEquals(56, BirdManager.getInstance().getDiamonds());
        assertEquals(3, BirdManager.getInstance().getBoughtSTR());
        assertEquals(4, BirdManager.getInstance().getBoughtINT());
        assertEquals(5, BirdManager.getInstance().getBoughtAGI());
        assertSaved(weapon, BirdManager.getInstance().getWeapon());
        // Helmet and ring are compared by model only, while the weapon gets the full assertSaved
        // comparison.
        assertEquals(helmet.getModel(), BirdManager.getInstance().getHelmet().getModel());
        assertEquals(ring.getModel(), BirdManager.getInstance().getRing().getModel());
        // Slot 0 must hold the one item stored before the restart.
        assertEquals(stored.getModel(), run(() -> Inventory.getInstance().getSlots().get(0).getItem().getModel()));
        run(() -> {
            assertTrue(SaveDataManager.getInstance().getStageUnlocked() >= 1);
            assertEquals(2, SaveDataManager.getInstance().getSkinPref());
            assertFalse(SaveDataManager.getInstance().getSoundPref());
            assertFalse(SaveDataManager.getInstance().getMusicPref());
            assertTrue(SaveDataManager.getInstance().getVibrationPref());
            assertEquals(0, SaveDataManager.getInstance().getTutorialPref());
            assertTrue(SaveDataManager.getInstance().getLoothunterPref());
            assertEquals(7, SaveDataManager.getInstance().getLoothunterSTRPref());
            return null;
        });
        // The skin preference 2 set before the restart must leave kakapo_animation as the very
        // same object as kakapo_skin_robot_animation.
        assertSame(com.talritia.Helpers.AssetLoader.kakapo_skin_robot_animation, com.talritia.Helpers.AssetLoader.kakapo_animation);
    }

    @Test
    public void aSavedGloryProfileResumesWithItsLevelNameAndEquipment() throws Exception {
        Item helmet = generated(Item.ItemType.HELMET), weapon = generated(Item.ItemType.WEAPON);
        run(() -> {
            // Marks the tutorial as played in the Saves preferences before the menu is driven.
            Gdx.app.getPreferences("Saves").putBoolean("tutorialPlayed", true);
            BirdManager.getInstance().reset();
            BirdManager.getInstance().setMode(BirdManager.Mode.GLORY);
            BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.NORMAL);
            BirdManager.getInstance().setLevel(5);
            BirdManager.getInstance().setBirdName("Kuia");
            BirdManager.getInstance().addItem(helmet);
            BirdManager.getInstance().addItem(weapon);
            // The profile is saved and memory is then reset, so the level, name and items seen
            // after the taps can only come from the save.
            FileManager.getInstance().saveGame();
            BirdManager.getInstance().reset();
            return null;
        });
        show(ScreenEnum.MAIN_MENU);
        tap(376, 162);
        tap(512, 52);
        tap(1024 - 84 + 21, 37);
        assertTrue(screen() instanceof InventoryScreen);
        assertEquals(BirdManager.Difficulty.NORMAL, BirdManager.getInstance().getDifficulty());
        assertEquals(5, BirdManager.getInstance().getLevel());
        assertEquals("Kuia", BirdManager.getInstance().getBirdName());
        assertSaved(helmet, BirdManager.getInstance().getHelmet());
        assertSaved(weapon, BirdManager.getInstance().getWeapon());
        // No ring was ever added to this profile, so none may show up after it is loaded.
        assertNull(BirdManager.getInstance().getRing());
    }

    @Test
    public void theHallOfFameShowsTheBestThreeInOrderWithTheirHelmetAndWeapon() throws Exception {
        Item[] weapons = new Item[4];
        // Four runs are saved, but only three places are shown: the expected order is 9, 6, 3, and
        // level 2 drops out.
        int[] levels = {3, 9, 6, 2};
        for (int i = 0; i < 4; i++) {
            // The weapon and level are copied into locals because the lambda can only capture
            // effectively final variables.
            Item weapon = weapons[i] = generated(Item.ItemType.WEAPON);
            int level = levels[i];
            run(() -> {
                BirdManager.getInstance().reset();
                BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.HARD);
                BirdManager.getInstance().setLevel(level);
                BirdManager.getInstance().setBirdName("Bird" + level);
                BirdManager.getInstance().addItem(weapon);
                // reset at the start of each pass keeps items and values from one run out of the
                // next highscore.
                FileManager.getInstance().saveHighscore();
                return null;
            });
        }
        show(ScreenEnum.HALL_OF_FAME, BirdManager.Difficulty.HARD);
        assertEquals(9, field("stage1"));
        assertEquals(6, field("stage2"));
        assertEquals(3, field("stage3"));
        assertEquals("Bird9", field("name1"));
        // weapons[1] belongs to level 9 (first place) and weapons[2] to level 6 (second place).
        assertSaved(weapons[1], (Item) field("weapon1"));
        assertSaved(weapons[2], (Item) field("weapon2"));
        // No run ever added a helmet, so the first place has none.
        assertNull(field("helmet1"));
    }
}
