/*
 * Plays through the item screens of the running game by tapping, dragging and answering dialogs at
 * fixed stage points. After each step it checks the inventory, gold, diamonds, saved preferences
 * and which screen is open. Before each test the tutorial flag is cleared, the inventory emptied
 * and the bird reset, so no test depends on another's items. Helpers make items through
 * ItemGenerator, store them, read slots, and map a slot index to the centre of its cell in a
 * five-wide grid.
 */
package com.talritia;

import com.talritia.GameObjects.Item;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ItemGenerator;
import com.talritia.Helpers.ItemModelEnum;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Inventory.Inventory;
import com.talritia.Screens.*;
import org.junit.Before;
import org.junit.Test;

import static com.talritia.GameHarness.*;
import static org.junit.Assert.*;

/** Jobs 7, 8, 10, 11, 12, 14 and 15: inventory, stats hub, nest, shop, forge, loothunter, skins. */
public class ItemsTest extends GameHarness {

    @Before
    public void emptyInventoryAndNoTutorial() throws Exception {
        run(() -> {
            SaveDataManager.getInstance().setTutorialPref(0);
            Inventory.getInstance().clearAll();
            BirdManager.getInstance().reset();
            return null;
        });
    }

    /** An item of the game's own making: thresholds 1 give EPIC, 0 NORMAL, as getNewItem rolls. */
    static Item generated(boolean epic) throws Exception {
        return run(() -> ItemGenerator.getInstance().getNewItem(0, 0, epic ? 1 : 0, epic ? 1 : 0, 10, 0));
    }

    static Item generated(Item.ItemType type) throws Exception {
        Item item;
        // Draws normal items until one of the wanted type comes. The loop has no limit, so it
        // relies on the generator yielding that type.
        do item = generated(false); while (item.getType() != type);
        return item;
    }

    static Item slot(int k) throws Exception {
        // Returns the item of slot k, or null when that slot is empty.
        return run(() -> Inventory.getInstance().getSlots().get(k).getItem());
    }

    /**
     * Cells are 100 wide from x 512, five to a row, and 50 more reaches the centre. Example: k 7
     * is column 2, so x = 512+200+50 = 762.
     */
    static float slotX(int k) { return 512 + (k % 5) * 100 + 50; }

    /**
     * Rows are 100 tall, with the first centre at y 60. Example: k 7 is row 1, so y = 160.
     */
    static float slotY(int k) { return (k / 5) * 100 + 60; }

    static void store(Item... items) throws Exception {
        // Stores each item once, in the order given, in one runnable.
        run(() -> { for (Item item : items) Inventory.getInstance().store(item, 1); return null; });
    }

    static void bottomButton(int quarter) throws Exception {
        // Taps the centre of one quarter of the 1024 width, 26 above the bottom edge. Example:
        // quarter 3 taps x 896, y 550.
        tap(quarter * 256 + 128, 576 - 26);
    }

    @Test
    public void inventoryDragsMoveSwapEquipAndReturnItemsAndSellTakesGold() throws Exception {
        // worn is put on the bird while a and b are stored. The first assertions expect a in slot
        // 0 and b in slot 1 before the drag.
        Item worn = generated(Item.ItemType.WEAPON), a = generated(Item.ItemType.WEAPON), b = generated(Item.ItemType.HELMET);
        run(() -> BirdManager.getInstance().addItem(worn));
        store(a, b);
        show(ScreenEnum.INVENTORY);

        // Dragging a onto b's slot swaps them: SlotTarget sends b to the emptied slot 0, then puts
        // a in slot 1.
        drag(slotX(0), slotY(0), slotX(1), slotY(1));
        assertSame(b, slot(0));
        assertSame(a, slot(1));
        // Dropping on an empty slot just moves the item, leaving slot 1 empty.
        drag(slotX(1), slotY(1), slotX(7), slotY(7));
        assertNull(slot(1));
        assertSame(a, slot(7));

        // Point 400,470 is expected to hold no target, so dragStop puts b back in slot 0.
        drag(slotX(0), slotY(0), 400, 470);
        assertSame(b, slot(0));
        // Slot 3 is empty, so dragStart returns null and nothing moves.
        drag(slotX(3), slotY(3), slotX(0), slotY(0));
        assertSame(b, slot(0));

        // Point 256,288 is treated as the weapon place. Equipping a sends the worn weapon into the
        // inventory, and the test expects it in slot 1.
        drag(slotX(7), slotY(7), 256, 288);
        assertSame(a, BirdManager.getInstance().getWeapon());
        assertSame(worn, slot(1));
        // The two used slots are b and worn.
        assertEquals(2, (int) run(() -> Inventory.getInstance().getNumUsedSlots()));

        // Full: the displaced item takes the place the dragged one left.
        while (run(() -> Inventory.getInstance().getNumUsedSlots()) < 20) store(generated(false));
        // Slot 0 holds the helmet b and slot 1 the weapon worn, so unless the fill moved them the
        // search stops at k = 1.
        int k = 0;
        while (slot(k).getType() != Item.ItemType.WEAPON) k++;
        Item weapon = slot(k);
        // Equipping this weapon sends a into slot k, the place the weapon left, so the count stays
        // at 20.
        drag(slotX(k), slotY(k), 256, 288);
        assertSame(weapon, BirdManager.getInstance().getWeapon());
        assertSame(a, slot(k));
        assertEquals(20, (int) run(() -> Inventory.getInstance().getNumUsedSlots()));

        // Tapping slot 1 selects it, the second bottom button sells it, and Yes confirms. Gold
        // must then rise by exactly the item's gold value.
        int gold = BirdManager.getInstance().getGold();
        Item sold = slot(1);
        tap(slotX(1), slotY(1));
        bottomButton(1);
        answer("Yes");
        assertNull(slot(1));
        assertEquals(gold + sold.getGoldValue(), BirdManager.getInstance().getGold());

        // The fourth bottom button leads to the stats screen.
        bottomButton(3);
        assertTrue(screen() instanceof StatScreen);
    }

    @Test
    public void statsHubLeadsToInventoryStageSelectNestAndAfterAConfirmToTheMainMenu() throws Exception {
        // The stats quarters are tried in turn: 0 opens the inventory, 3 stage select and 1 the
        // nest, while 2 asks first, with No staying and Yes going to the main menu.
        show(ScreenEnum.STATS);
        bottomButton(0);
        assertTrue(screen() instanceof InventoryScreen);
        show(ScreenEnum.STATS);
        bottomButton(3);
        assertTrue(screen() instanceof StageSelectScreen);
        show(ScreenEnum.STATS);
        bottomButton(1);
        assertTrue(screen() instanceof NestScreen);
        show(ScreenEnum.STATS);
        bottomButton(2);
        answer("No");
        assertTrue(screen() instanceof StatScreen);
        bottomButton(2);
        answer("Yes");
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    public void nestOpensItsPlacesOnlyFromTheStageThatUnlocksThem() throws Exception {
        // Nest places are tapped at fixed points: top left for the shop, top right for skins,
        // bottom left back to stats.
        show(ScreenEnum.NEST);
        tap(256, 100);
        assertTrue(screen() instanceof ShopScreen);
        show(ScreenEnum.NEST);
        tap(768, 100);
        assertTrue(screen() instanceof SkinsScreen);
        show(ScreenEnum.NEST);
        tap(128, 550);
        assertTrue(screen() instanceof StatScreen);

        // With fewer than 3 stages unlocked, the forge place at 256,210 is expected to stay on the
        // nest and open a dialog closed with OK.
        int unlocked = run(() -> SaveDataManager.getInstance().getStageUnlocked());
        show(ScreenEnum.NEST);
        if (unlocked < 3) {
            tap(256, 210);
            assertTrue(screen() instanceof NestScreen);
            answer("OK");
        }
        // Saving each stage's required distance for stages 0 to 17 is expected to unlock every
        // stage, so the forge, challenges and loothunter places all open.
        run(() -> { for (int s = 0; s < 18; s++) SaveDataManager.getInstance().saveDistance(BirdManager.getInstance().getDistanceForStage(s), s); return null; });
        show(ScreenEnum.NEST);
        tap(256, 210);
        assertTrue(screen() instanceof ForgeScreen);
        show(ScreenEnum.NEST);
        tap(256, 320);
        assertTrue(screen() instanceof ChallengesScreen);
        show(ScreenEnum.NEST);
        tap(256, 430);
        assertTrue(screen() instanceof LoothunterScreen);
    }

    @Test
    public void shopSellsForGoldRefusesWithoutItAndSellsStatPoints() throws Exception {
        // With 0 gold, a tap on cell 562,160 (slotX(0), slotY(5)) and then on the buy point
        // 896,336 must add nothing.
        run(() -> { BirdManager.getInstance().setGold(0); return null; });
        show(ScreenEnum.SHOP);
        tap(slotX(0), slotY(5));
        tap(896, 336);
        assertEquals(0, (int) run(() -> Inventory.getInstance().getNumUsedSlots()));

        Item offered = run(() -> ItemGenerator.getInstance().getShopItems().get(0));
        // With enough gold the same buy puts the offered item in slot 0 and charges five times its
        // gold value.
        run(() -> { BirdManager.getInstance().setGold(100000); return null; });
        tap(896, 336);
        assertEquals(1, (int) run(() -> Inventory.getInstance().getNumUsedSlots()));
        assertSame(offered, slot(0));
        assertEquals(100000 - offered.getGoldValue() * 5, BirdManager.getInstance().getGold());

        // Point 261,135 buys one STR point, priced here at 10 times the next count. Example: with
        // none bought yet, it costs 10.
        int str = BirdManager.getInstance().getBoughtSTR();
        int gold = BirdManager.getInstance().getGold();
        tap(261, 135);
        assertTrue(BirdManager.getInstance().getBoughtSTR() > str);
        assertEquals(gold - (str + 1) * 10, BirdManager.getInstance().getGold());

        // The tap at 640,336 must replace the second shop item with a different object.
        Item first = run(() -> ItemGenerator.getInstance().getShopItems().get(1));
        tap(640, 336);
        assertNotSame(first, run(() -> ItemGenerator.getInstance().getShopItems().get(1)));

        // Once the stats screen is shown, the STR_bought saved in the Saves preferences must match
        // the bought count.
        show(ScreenEnum.STATS);
        assertEquals(BirdManager.getInstance().getBoughtSTR(), (int) run(() -> com.badlogic.gdx.Gdx.app.getPreferences("Saves").getInteger("STR_bought")));
    }

    @Test
    public void freeItemAndDoubleRewardAskTheAdStandInWhichGrantsNothing() throws Exception {
        show(ScreenEnum.SHOP);
        // The free-item offer at 256,355 asks for a reward ad. That service only logs the request,
        // so no item arrives.
        tap(256, 355);
        answer("Yes");
        // Five frames give any posted reward handling time to run before the log is checked.
        frames(5);
        assertTrue(log.contains("AdsControllerDummy: showRewardAd: no ad, no reward"));
        assertEquals(0, (int) run(() -> Inventory.getInstance().getNumUsedSlots()));
    }

    @Test
    public void forgeMakesTheNextRarityFromThreeItemsOnTheAnvil() throws Exception {
        // Three epic items and 10 diamonds are set up. Each drag to 256,288 moves one item onto
        // the anvil, leaving the inventory empty.
        store(generated(true), generated(true), generated(true));
        run(() -> { BirdManager.getInstance().setDiamonds(10); return null; });
        show(ScreenEnum.FORGE);
        for (int k = 0; k < 3; k++) drag(slotX(k), slotY(k), 256, 288);
        assertEquals(0, (int) run(() -> Inventory.getInstance().getNumUsedSlots()));
        // Forging with diamonds is expected to spend all 10 and put one LEGENDARY item in slot 0.
        tap(384, 550);
        answer("DIAMONDS");
        assertEquals(0, BirdManager.getInstance().getDiamonds());
        assertEquals(Item.ItemRarity.LEGENDARY, slot(0).getRarity());
    }

    @Test
    public void forgeRecipesMakeTheJudgementSwordAndTheGasmask() throws Exception {
        // Each row is a recipe of three models, forged into the model at the same index of
        // results.
        ItemModelEnum[][] recipes = {
                {ItemModelEnum.SWORD_ANGELIC_BLUE, ItemModelEnum.SWORD_ANGELIC_PURPLE, ItemModelEnum.SWORD_ANGELIC_RED},
                {ItemModelEnum.HAMMER_ENGINEER, ItemModelEnum.HELMET_GOGGLES_ENGINEER, ItemModelEnum.RING_ENGINEER}};
        ItemModelEnum[] results = {ItemModelEnum.SWORD_JUDGEMENT, ItemModelEnum.HELMET_GASMASK};
        for (int r = 0; r < 2; r++) {
            ItemModelEnum[] recipe = recipes[r];
            // The inventory is emptied and 10 diamonds set before each recipe, so the second run
            // does not see the first one's result.
            run(() -> {
                Inventory.getInstance().clearAll();
                for (ItemModelEnum model : recipe) {
                    // Every ingredient is a hand-made LEGENDARY WEAPON with the same stats, so
                    // only its model tells the recipes apart.
                    Inventory.getInstance().store(new Item(5, 5, 5, 0, 5, 5, 5, 1, 2, Item.ItemType.WEAPON, Item.Skill.NONE,
                            model, Item.ItemRarity.LEGENDARY, Item.ItemSet.NONE), 1);
                }
                BirdManager.getInstance().setDiamonds(10);
                return null;
            });
            show(ScreenEnum.FORGE);
            for (int k = 0; k < 3; k++) drag(slotX(k), slotY(k), 256, 288);
            tap(384, 550);
            answer("DIAMONDS");
            assertEquals(results[r], slot(0).getModel());
        }
    }

    @Test
    public void loothunterFiltersAreSavedAndDecideWhichDropsEnterTheLoot() throws Exception {
        // Starts from the loothunter filter off and normal items on, so the two taps below must
        // flip both.
        run(() -> { SaveDataManager.getInstance().setLoothunterPref(false); SaveDataManager.getInstance().setLoothunterNormalPref(true); return null; });
        show(ScreenEnum.LOOTHUNTER);
        // The assertions read 512,52 as the loothunter switch and 903,135 as the normal-items
        // switch.
        tap(512, 52);
        tap(903, 135);
        assertTrue(run(() -> SaveDataManager.getInstance().getLoothunterPref()));
        assertFalse(run(() -> SaveDataManager.getInstance().getLoothunterNormalPref()));
        Item normal = generated(false), epic = generated(true);
        run(() -> {
            // With normal items filtered out, a normal drop returns its gold value and stays out
            // of the loot. An epic drop returns 0 and enters it.
            BirdManager.getInstance().clearInventoryLoot();
            assertEquals(normal.getGoldValue(), BirdManager.getInstance().addItemToLoot(normal));
            assertEquals(0, BirdManager.getInstance().addItemToLoot(epic));
            return null;
        });
        assertEquals(1, (int) run(() -> BirdManager.getInstance().getInventoryLoot().size()));
        assertSame(epic, run(() -> BirdManager.getInstance().getInventoryLoot().get(0)));
    }

    @Test
    public void skinsAreBoughtWithDiamondsSelectedAndDrawnOnTheBird() throws Exception {
        run(() -> { BirdManager.getInstance().setDiamonds(1000); return null; });
        show(ScreenEnum.SKINS);
        // The second skin cell at 320,216 is bought with diamonds after BUY. The second tap
        // selects it, and the bird animation becomes the fallen skin.
        tap(128 + 192, 216);
        answer("BUY");
        assertTrue(BirdManager.getInstance().getDiamonds() < 1000);
        tap(128 + 192, 216);
        assertSame(AssetLoader.kakapo_skin_fallen_animation, AssetLoader.kakapo_animation);
        // Leaving through the bottom left button is expected to save skin 1 as the skin
        // preference.
        tap(128, 550);
        assertEquals(1, (int) run(() -> SaveDataManager.getInstance().getSkinPref()));
    }
}
