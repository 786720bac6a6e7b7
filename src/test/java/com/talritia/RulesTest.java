/*
 * Checks the game rules below the screens: how the forge merges items, an item's gold value, how
 * set pieces are counted, the layouts of saved profiles and items, the helmet cannonball and two
 * flipped textures. Most tests build items directly with the item helper and read the results back
 * from the item, the BirdManager or the string a save call returns.
 */
package com.talritia;

import com.talritia.GameObjects.Item;
import com.talritia.GameObjects.Projectile;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.FileManager;
import com.talritia.Helpers.ItemGenerator;
import com.talritia.Helpers.ItemModelEnum;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import org.junit.Test;

import java.util.Vector;

import static com.talritia.GameHarness.*;
import static org.junit.Assert.*;

/** The rules under the jobs: forge merge, gold value, set bonus, save layouts, projectiles. */
public class RulesTest extends GameHarness {

    /**
     * Strength goes first and HP fifth, with no skill. The other stats are 0, and 1 and 3 fill the
     * eighth and ninth places.
     */
    static Item item(int str, int hp, Item.ItemType type, ItemModelEnum model, Item.ItemRarity rarity, Item.ItemSet set) {
        return new Item(str, 0, 0, 0, hp, 0, 0, 1, 3, type, Item.Skill.NONE, model, rarity, set);
    }

    @Test
    public void forgingRaisesTheRarityAndMergesEachStatFromTheStrongestDown() throws Exception {
        Vector<Item> forge = new Vector<>();
        forge.add(item(8, 0, Item.ItemType.WEAPON, ItemModelEnum.SWORD, Item.ItemRarity.RARE, Item.ItemSet.NONE));
        forge.add(item(12, 0, Item.ItemType.WEAPON, ItemModelEnum.SWORD, Item.ItemRarity.RARE, Item.ItemSet.NONE));
        forge.add(item(4, 5, Item.ItemType.WEAPON, ItemModelEnum.SWORD, Item.ItemRarity.RARE, Item.ItemSet.NONE));
        // Three RARE swords forge into an EPIC one. Strength sorted high to low is 12, 8 and 4,
        // merged as 12 + 8 / 4 + 4 / 16 = 12 + 2 + 0 = 14, since integer division drops the last
        // term. Only one item has HP, so HP stays 5.
        Item forged = run(() -> ItemGenerator.getInstance().forgeItem(forge, null));
        assertEquals(Item.ItemRarity.EPIC, forged.getRarity());
        assertEquals(12 + 8 / 4 + 4 / 16, (int) forged.getStats().get(0));
        assertEquals(5, (int) forged.getStats().get(4));
        assertEquals(Item.ItemSet.NONE, forged.getItemSet());
    }

    @Test
    public void anItemIsWorthTheSumOfItsSevenStats() {
        Item item = new Item(1, 2, 3, 4, 5, 6, 7, 100, 200, Item.ItemType.RING, Item.Skill.NONE,
                ItemModelEnum.RING_BLUE, Item.ItemRarity.NORMAL, Item.ItemSet.NONE);
        // 1 + 2 + ... + 7 = 28. The 100 and 200 in the eighth and ninth places add nothing.
        assertEquals(28, item.getGoldValue());
    }

    @Test
    public void twoOrThreePiecesOfOneSetCountAndItemsOfNoSetNever() throws Exception {
        run(() -> {
            BirdManager.getInstance().reset();
            Item weapon = item(5, 5, Item.ItemType.WEAPON, ItemModelEnum.SWORD, Item.ItemRarity.NORMAL, Item.ItemSet.WARRIOR);
            Item helmet = item(5, 5, Item.ItemType.HELMET, ItemModelEnum.HELMET_KNIGHT, Item.ItemRarity.NORMAL, Item.ItemSet.WARRIOR);
            BirdManager.getInstance().addItem(weapon);
            BirdManager.getInstance().addItem(helmet);
            // The set counter is one less than the pieces worn: two warrior pieces give 1 and
            // three give 2.
            assertEquals(1, weapon.getSetCounter());
            Item ring = item(5, 5, Item.ItemType.RING, ItemModelEnum.RING_RED, Item.ItemRarity.NORMAL, Item.ItemSet.WARRIOR);
            BirdManager.getInstance().addItem(ring);
            assertEquals(2, ring.getSetCounter());

            // Items from the tutorial, a mythic drop or the forge belong to no set.
            Item tutorial = ItemGenerator.getInstance().getTutorialItem();
            Item mythic = ItemGenerator.getInstance().getMythicItem(ItemModelEnum.HELMET_RUNE, 10);
            assertEquals(Item.ItemSet.NONE, tutorial.getItemSet());
            BirdManager.getInstance().addItem(tutorial);
            BirdManager.getInstance().addItem(mythic);
            assertEquals(0, tutorial.getSetCounter());
            assertEquals(0, mythic.getSetCounter());
            // The bird is reset again so the items worn here do not reach other tests.
            BirdManager.getInstance().reset();
            return null;
        });
    }

    @Test
    public void aProfileIsLevelBirdLevelThreeItemSlotsAndTheName() throws Exception {
        String profile = run(() -> {
            BirdManager.getInstance().reset();
            BirdManager.getInstance().setLevel(12);
            BirdManager.getInstance().setBirdName("Kuia");
            BirdManager.getInstance().addItem(new Item(7, 0, 4, 0, 25, 0, 0, 1, 3, Item.ItemType.WEAPON, Item.Skill.FIREBALL,
                    ItemModelEnum.SWORD, Item.ItemRarity.EPIC, Item.ItemSet.DRAGON));
            String text = FileManager.getInstance().getSaveString();
            BirdManager.getInstance().reset();
            return text;
        });
        // The filled weapon slot is "1" plus five 4-digit fields and one rarity digit, 22
        // characters in all, the same length as each empty slot's 22 zeros. Its 11 equals the
        // first and third stats, 7 and 4, added together, and 25 is the HP.
        String weapon = "1" + String.format("%04d%04d%04d%04d%04d%01d", ItemModelEnum.SWORD.ordinal(), 11, 25,
                Item.Skill.FIREBALL.ordinal(), Item.ItemSet.DRAGON.ordinal(), Item.ItemRarity.EPIC.ordinal());
        // The profile is the level 12 in five digits, then 00001, then three 22-character slots
        // with the weapon in the middle one, then the name with no padding.
        assertEquals("00012" + "00001" + "0".repeat(22) + weapon + "0".repeat(22) + "Kuia", profile);
    }

    @Test
    public void aSavedItemIsThirteenFiveDigitFields() throws Exception {
        Item item = new Item(1, 2, 3, 4, 5, 6, 7, 8, 9, Item.ItemType.HELMET, Item.Skill.VAMPIRE,
                ItemModelEnum.HELMET_VIKING, Item.ItemRarity.RARE, Item.ItemSet.PHARAOH);
        String data = run(() -> SaveDataManager.getInstance().itemToDataString(item));
        // The nine numbers take five digits each. The fixed tenth field 00001 follows, then the
        // ordinals of rarity, model and skill: thirteen fields, 65 characters.
        assertEquals("00001000020000300004000050000600007000080000900001"
                + String.format("%05d%05d%05d", Item.ItemRarity.RARE.ordinal(), ItemModelEnum.HELMET_VIKING.ordinal(),
                Item.Skill.VAMPIRE.ordinal()), data);
    }

    @Test
    public void theHelmetCannonFiresTheHelmetsCannonball() throws Exception {
        run(() -> {
            BirdManager.getInstance().setMode(BirdManager.Mode.GLORY);
            BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.EASY);
            return null;
        });
        show(ScreenEnum.GAME, 1);
        run(() -> {
            Item helmet = item(5, 5, Item.ItemType.HELMET, ItemModelEnum.HELMET_KNIGHT, Item.ItemRarity.NORMAL, Item.ItemSet.NONE);
            world().getScroller().shootProjectile(helmet, Projectile.ProjectileType.CANNONBALL_HELMET, 500);
            Projectile ball = world().getScroller().getProjectiles().lastElement();
            assertEquals(Projectile.ProjectileType.CANNONBALL_HELMET, ball.getProjectileType());
            // The cannonball fired for the helmet is the newest projectile, so lastElement finds
            // it, and its weight must be 1000.
            assertEquals(1000, ball.getWeight(), 0);
            return null;
        });
        // Going back to the main menu leaves the game screen this test opened.
        show(ScreenEnum.MAIN_MENU);
    }

    @Test
    public void theCamelIsCutUprightForTheLevelAndTheBestiary() {
        assertTrue(com.talritia.Helpers.AssetLoader.camel.isFlipY());
        // Entries 17 and 18 of the enemy texture list must be flipped on y as well.
        assertTrue(com.talritia.Helpers.AssetLoader.enemies_textures.get(17).isFlipY());
        assertTrue(com.talritia.Helpers.AssetLoader.enemies_textures.get(18).isFlipY());
    }
}
