/*
 * Plays whole levels through GameHarness. Each test starts from a freshly reset easy Glory run,
 * shows a screen, sends keys and taps, and moves the world forward with play, which calls the
 * world's own update in fixed 50 ms steps. Results are read back from the BirdManager, Inventory
 * and SaveDataManager singletons. That is why the @Before reset must run before every test:
 * without it, gold, loot and the tutorial step would carry over from one test into the next.
 * Anything that touches game state is wrapped in run, which takes a callable and hands back its
 * value, so blocks with nothing to return end with return null.
 */
package com.talritia;

import com.badlogic.gdx.Input;
import com.talritia.GameObjects.Item;
import com.talritia.GameWorld.GameWorld;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ItemGenerator;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Inventory.Inventory;
import com.talritia.Screens.*;
import org.junit.Before;
import org.junit.Test;

import static com.talritia.GameHarness.*;
import static org.junit.Assert.*;

/** Jobs 5, 6, 9, 13 and 25: a level from its start to the loot, and the first-run tutorial. */
public class LevelTest extends GameHarness {

    /**
     * Every test starts at stage 0, level 1 of an easy Glory run, with an empty inventory, a reset
     * bird, no loot-hunter flag and tutorial step 0. Step 0 is also the value the first-run
     * tutorial test expects once the tutorial is finished.
     */
    @Before
    public void aGloryRun() throws Exception {
        show(ScreenEnum.MAIN_MENU);
        run(() -> {
            SaveDataManager.getInstance().setTutorialPref(0);
            SaveDataManager.getInstance().setLoothunterPref(false);
            Inventory.getInstance().clearAll();
            BirdManager.getInstance().reset();
            BirdManager.getInstance().setMode(BirdManager.Mode.GLORY);
            BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.EASY);
            BirdManager.getInstance().setStage(0);
            BirdManager.getInstance().setLevel(1);
            return null;
        });
    }

    /** Runs the world's own update in steps of 50 ms, until it leaves the game screen or the time is up. */
    static void play(float seconds) throws Exception {
        play(seconds, false);
    }

    /** The same, with the bird pushed up whenever it falls, as a pushing enemy does, so that no wall stops it. */
    static void play(float seconds, boolean jumping) throws Exception {
        // The loop runs seconds * 20 steps, so play(1) is 20 updates of 0.05 s. It stops early
        // once the screen is no longer a GameScreen, so a cap such as 600 seconds ends as soon as
        // the loot screen opens.
        run(() -> {
            float y = 0;
            for (int i = 0; i < seconds * 20 && game.getScreen() instanceof GameScreen; i++) {
                com.talritia.GameObjects.Bird bird = BirdManager.getInstance().getBird();
                // The bird is pushed when it is on the ground, or when its y grew since the
                // previous step, which this helper counts as falling. Before the first step, y is
                // 0.
                if (jumping && (!bird.isAirborne() || bird.getY() > y)) bird.pushIntoAir();
                y = bird.getY();
                world().update(0.05f);
            }
            return null;
        });
        // Two rendered frames follow the stepping, so whatever the last update changed has been
        // drawn before the caller checks it.
        frames(2);
    }

    /** A helmet of so much HP that the bird outlives any stage. */
    static void wearTheHelmetOfLife() throws Exception {
        // 1000000 sits in the fifth stat position, the HP slot in RulesTest.item, so no stage's
        // damage can use it up.
        run(() -> BirdManager.getInstance().addItem(new Item(0, 0, 0, 0, 1000000, 0, 0, 0, 0, Item.ItemType.HELMET,
                Item.Skill.NONE, com.talritia.Helpers.ItemModelEnum.HELMET_KNIGHT, Item.ItemRarity.NORMAL, Item.ItemSet.NONE)));
    }

    @Test
    public void theBirdJumpsDoubleJumpsDashesCastsAndPausesWithKeysAndButtons() throws Exception {
        // The tutorial item is worn because its fireball is what the cast check further down
        // spends mana on.
        run(() -> BirdManager.getInstance().addItem(ItemGenerator.getInstance().getTutorialItem()));
        show(ScreenEnum.GAME, 1);
        play(0.2f);
        assertEquals(GameWorld.GameState.RUNNING, world().getGameState());

        assertFalse(BirdManager.getInstance().getBird().isAirborne());
        // The first UP press leaves the ground. After 0.1 s a second jump is still possible, and
        // after the second press the bird reports exhausted, so a third press would do nothing.
        key(Input.Keys.UP);
        play(0.1f);
        assertTrue(BirdManager.getInstance().getBird().isFlyPossible());
        key(Input.Keys.UP);
        assertTrue(BirdManager.getInstance().getBird().isExhausted());
        // Waits at most 30 x 0.1 s = 3 s for the bird to land, and stops as soon as it does.
        for (int i = 0; i < 30 && BirdManager.getInstance().getBird().isAirborne(); i++) play(0.1f);
        assertFalse(BirdManager.getInstance().getBird().isAirborne());

        // The bird was grounded before this tap and is airborne after it, so the tap works as a
        // jump.
        tap(80, 516);
        play(0.1f);
        assertTrue(BirdManager.getInstance().getBird().isAirborne());

        // The normal scroller speed is saved first. During the dash the block velocity is below
        // it, and one second later it is back within 0.01 of it.
        float speed = run(() -> world().getScroller().getBlockVelocityX());
        key(Input.Keys.RIGHT);
        assertTrue(BirdManager.getInstance().getBird().getDashCd() > 0);
        play(0.1f);
        assertTrue(run(() -> world().getScroller().getBlockVelocityX()) < speed);
        play(1);
        assertEquals(speed, run(() -> world().getScroller().getBlockVelocityX()), 0.01f);
        // Waits up to 3 s for the dash cooldown to reach 0. Only then does a fresh cooldown after
        // the tap prove that the tap itself dashed.
        for (int i = 0; i < 30 && BirdManager.getInstance().getBird().getDashCd() > 0; i++) play(0.1f);
        tap(944, 516);
        assertTrue(BirdManager.getInstance().getBird().getDashCd() > 0);

        // The tutorial sword's fireball costs mana once, then waits for its cooldown.
        float mana = BirdManager.getInstance().getCurrMP();
        key(Input.Keys.S);
        float after = BirdManager.getInstance().getCurrMP();
        assertTrue(after < mana);
        // The tap comes while the fireball is on cooldown, so mana must not drop again. The check
        // uses >= rather than == so that mana regained in the meantime does not fail it.
        tap(684, 526);
        assertTrue(BirdManager.getInstance().getCurrMP() >= after);

        // ESCAPE puts the world in READY. An unchanged scroller distance over 20 frames shows
        // nothing moves while paused, and a tap sets RUNNING again.
        key(Input.Keys.ESCAPE);
        assertEquals(GameWorld.GameState.READY, world().getGameState());
        int distance = run(() -> world().getScroller().getDistance());
        frames(20);
        assertEquals(distance, (int) run(() -> world().getScroller().getDistance()));
        tap(50, 50);
        assertEquals(GameWorld.GameState.RUNNING, world().getGameState());
    }

    @Test
    public void enemiesFightBackUntilTheBirdDiesAndTheLootScreenOpens() throws Exception {
        // No HP helmet and no pushing here, so within the 120 s cap the enemies bring HP below its
        // start and the loot screen opens.
        show(ScreenEnum.GAME, 1);
        float hp = BirdManager.getInstance().getCurrHP();
        play(120);
        assertTrue(BirdManager.getInstance().getCurrHP() < hp);
        assertTrue(screen() instanceof LootScreen);
    }

    @Test
    public void theStageIsClearedAtItsDistanceAndTheLootHoldsTheRewardsAndDrops() throws Exception {
        // The huge HP and the pushing in play keep the bird going until the stage distance is
        // passed, for up to 600 s, or 12000 steps.
        wearTheHelmetOfLife();
        show(ScreenEnum.GAME, 1);
        play(600, true);
        assertTrue(screen() instanceof LootScreen);
        assertTrue(BirdManager.getInstance().getStageDistance() > BirdManager.getInstance().getDistanceForStage(0));
        assertFalse(BirdManager.getInstance().getInventoryLoot().isEmpty());
        assertTrue(run(() -> SaveDataManager.getInstance().getStageUnlocked()) >= 1);

        // Answering Yes asks for a reward ad. The log line shows that when no ad is available, no
        // reward is given.
        tap(128 + 128, 160 + 25);
        answer("Yes");
        assertTrue(log.contains("AdsControllerDummy: showRewardAd: no ad, no reward"));

        // The first loot item is saved before the taps. assertSame then shows the inventory slot
        // holds that very object.
        Item first = BirdManager.getInstance().getInventoryLoot().get(0);
        tap(562, 160);
        tap(640, 550);
        assertSame(first, run(() -> Inventory.getInstance().getSlots().get(0).getItem()));

        // The loot's total gold value is summed before leaving. A confirmation is answered only
        // when there is something worth gold, and afterwards gold must have grown by exactly that
        // sum, so whatever loot is left is sold.
        int gold = BirdManager.getInstance().getGold();
        int value = 0;
        for (Item item : BirdManager.getInstance().getInventoryLoot()) value += item.getGoldValue();
        tap(896, 550);
        if (value > 0) answer("Yes");
        assertTrue(screen() instanceof InventoryScreen);
        assertEquals(gold + value, BirdManager.getInstance().getGold());
    }

    @Test
    public void retryStartsTheStageAgain() throws Exception {
        show(ScreenEnum.GAME, 1);
        play(120);
        assertTrue(screen() instanceof LootScreen);
        tap(128, 550);
        // Retrying may or may not ask for confirmation, so Yes is given only if a dialog is open.
        if (run(() -> dialogOpen())) answer("Yes");
        assertTrue(screen() instanceof GameScreen);
    }

    @Test
    public void theLootKeepsFifteenItemsAndSellsTheCheapestOverflow() throws Exception {
        run(() -> {
            // Fifteen fresh items fill the loot, and each addItemToLoot returns 0 because nothing
            // is sold. The lowest gold value among them is tracked, so that if several items tie
            // for cheapest, any of them matches the returned value.
            BirdManager.getInstance().clearInventoryLoot();
            int cheapest = Integer.MAX_VALUE;
            for (int i = 0; i < 15; i++) {
                Item item = ItemGenerator.getInstance().getNewItem(0, 0, 0, 1, 10, 0);
                cheapest = Math.min(cheapest, item.getGoldValue());
                assertEquals(0, BirdManager.getInstance().addItemToLoot(item));
            }
            int gold = BirdManager.getInstance().getGold();
            // A sixteenth, dearer item is added. It returns the gold of the cheapest item sold to
            // make room, the loot stays at 15 with the new item kept, and gold grows by exactly
            // that amount.
            Item dear = ItemGenerator.getInstance().getNewItem(0, 1, 1, 1, 1000, 0);
            assertEquals(cheapest, BirdManager.getInstance().addItemToLoot(dear));
            assertEquals(15, BirdManager.getInstance().getInventoryLoot().size());
            assertTrue(BirdManager.getInstance().getInventoryLoot().contains(dear));
            assertEquals(gold + cheapest, BirdManager.getInstance().getGold());
            return null;
        });
    }

    @Test
    public void stageSelectRefusesALockedStageAndStartsAnUnlockedOne() throws Exception {
        int unlocked = run(() -> SaveDataManager.getInstance().getStageUnlocked());
        show(ScreenEnum.STAGE_SELECT, 0);
        // The locked-stage tap is tried only while fewer than 8 stages are unlocked. Once all are
        // open, that spot would start a stage and the check would not hold.
        if (unlocked < 8) {
            tap(768, 432);
            assertTrue(screen() instanceof StageSelectScreen);
        }
        tap(896, 550);
        assertTrue(screen() instanceof StageSelectScreen);
        tap(256, 144);
        assertTrue(screen() instanceof GameScreen);
        assertEquals(0, BirdManager.getInstance().getStage());
    }

    @Test
    public void challengesStartTheirLevelsAndShowTheirLeaderboards() throws Exception {
        // Stages 0 to 26 are saved at their full clear distance, so every challenge is reachable.
        run(() -> { for (int s = 0; s < 27; s++) SaveDataManager.getInstance().saveDistance(BirdManager.getInstance().getDistanceForStage(s), s); return null; });
        for (int c = 0; c < 4; c++) {
            show(ScreenEnum.CHALLENGES);
            // Challenge c maps to stage -1 - c, so c = 0 gives -1 and c = 3 gives -4. The
            // leaderboard log line carries the same number.
            tap(846, 100 + 110 * c);
            assertTrue(log.contains("PlayServicesDummy: showLeaderboard " + (-1 - c)));
            tap(640, 100 + 110 * c);
            assertTrue(screen() instanceof GameScreen);
            assertEquals(-1 - c, BirdManager.getInstance().getStage());
            play(1);
        }
    }

    /** Answers OK to each tutorial dialog, the ones that follow another included. */
    static void dismissDialogs() throws Exception {
        // Up to five dialogs are answered in a row. Three frames are given each time so a
        // follow-up dialog can appear, and the method returns at the first check that finds none.
        for (int i = 0; i < 5; i++) {
            frames(3);
            if (!run(() -> dialogOpen())) return;
            answer("OK");
        }
    }

    @Test
    public void theFirstRunTutorialWalksFromTheStatsHubThroughALevelTheLootAndTheInventoryToTheNest() throws Exception {
        // Step 1 starts the first-run tutorial. This test sees it move to 2 after the weapon is
        // equipped, to 3 when the second level starts, and back to 0 at the nest.
        run(() -> { SaveDataManager.getInstance().setTutorialPref(1); return null; });
        show(ScreenEnum.STATS);
        dismissDialogs();
        tap(128, 550);
        assertTrue(screen() instanceof StatScreen);
        tap(896, 550);
        tap(256, 144);
        assertTrue(screen() instanceof GameScreen);
        // The level waits in READY behind the tutorial dialog, and the OK is what sets it RUNNING.
        assertEquals(GameWorld.GameState.READY, world().getGameState());
        answer("OK");
        assertEquals(GameWorld.GameState.RUNNING, world().getGameState());
        // Waits up to 30 x 10 frames for the next tutorial dialog before answering it.
        for (int i = 0; i < 30 && !run(() -> dialogOpen()); i++) frames(10);
        answer("OK");
        play(300);
        assertTrue(screen() instanceof LootScreen);

        dismissDialogs();
        // The first tutorial level drops exactly one item. It is kept so the test can later check
        // that it ends up as the weapon.
        assertEquals(1, BirdManager.getInstance().getInventoryLoot().size());
        Item tutorial_item = BirdManager.getInstance().getInventoryLoot().get(0);
        // In the first tutorial the loot is left only once every item is taken.
        tap(896, 550);
        answer("OK");
        assertTrue(screen() instanceof LootScreen);
        // Each pass taps the first loot slot twice, and the loop repeats until the loot is empty.
        while (!BirdManager.getInstance().getInventoryLoot().isEmpty()) {
            tap(562, 160);
            tap(562, 160);
        }
        tap(896, 550);
        assertTrue(screen() instanceof InventoryScreen);
        dismissDialogs();
        tap(896, 550);
        answer("OK");
        assertTrue(screen() instanceof InventoryScreen);
        // Two taps in the inventory equip the tutorial item, and assertSame checks that the weapon
        // is that object.
        tap(562, 60);
        tap(562, 60);
        assertSame(tutorial_item, BirdManager.getInstance().getWeapon());
        tap(896, 550);
        assertTrue(screen() instanceof StatScreen);
        assertEquals(2, (int) run(() -> SaveDataManager.getInstance().getTutorialPref()));

        dismissDialogs();
        tap(896, 550);
        tap(256, 144);
        answer("OK");
        assertEquals(3, (int) run(() -> SaveDataManager.getInstance().getTutorialPref()));
        play(300);
        assertTrue(screen() instanceof LootScreen);
        // Leaving the second tutorial loot may ask to sell what is left. The next tap then goes
        // from the inventory to the stat screen.
        tap(896, 550);
        if (run(() -> dialogOpen())) answer("Yes");
        tap(896, 550);
        assertTrue(screen() instanceof StatScreen);
        dismissDialogs();
        tap(384, 550);
        assertTrue(screen() instanceof NestScreen);
        assertEquals(0, (int) run(() -> SaveDataManager.getInstance().getTutorialPref()));
    }

    @Test
    public void pauseWorksOnceTheFirstRunTutorialIsDone() throws Exception {
        // Step 3 is the step this file's tutorial test reaches once its second level starts, and
        // from there ESCAPE pauses as usual.
        run(() -> { SaveDataManager.getInstance().setTutorialPref(3); return null; });
        show(ScreenEnum.GAME, 1);
        key(Input.Keys.ESCAPE);
        assertEquals(GameWorld.GameState.READY, world().getGameState());
        tap(50, 50);
        assertEquals(GameWorld.GameState.RUNNING, world().getGameState());
    }

    @Test
    public void cooldownsRunOutAndASpentOrDisabledSpecialStopsWorking() throws Exception {
        show(ScreenEnum.GAME, 1);
        run(() -> {
            com.talritia.GameObjects.Bird bird = BirdManager.getInstance().getBird();
            Item sword = RulesTest.item(20, 0, Item.ItemType.WEAPON, com.talritia.Helpers.ItemModelEnum.SWORD, Item.ItemRarity.NORMAL, Item.ItemSet.NONE);
            // Flying with a 20-strength sword sets an 8 s weapon cooldown, which 90 x 0.1 s = 9 s
            // of updates clears.
            bird.fly(sword);
            assertEquals(8, bird.getCdWeapon(), 0);
            for (int i = 0; i < 90; i++) bird.update(0.1f);
            assertTrue(bird.getCdWeapon() <= 0);
            bird.port(sword);
            // 310 x 0.1 s = 31 s outlasts a 30 s cooldown, so the second port is allowed and sets
            // the cooldown to 30 afresh.
            for (int i = 0; i < 310; i++) bird.update(0.1f);
            bird.port(sword);
            assertEquals(30, bird.getCdWeapon(), 0);

            // A beam slot whose energy runs out adds no more damage to the others.
            com.talritia.GameObjects.Beam beam = new com.talritia.GameObjects.Beam(0, 0, 100, 10, 0);
            Item helmet = RulesTest.item(20, 0, Item.ItemType.HELMET, com.talritia.Helpers.ItemModelEnum.HELMET_KNIGHT, Item.ItemRarity.NORMAL, Item.ItemSet.NONE);
            helmet.setEnergyLeft(10);
            beam.beamStart(sword);
            beam.beamStart(helmet);
            beam.update(0.05f);
            assertEquals(20 / 4f, beam.getDmg(), 0.001f);

            // A drill shot charge ends with disable.
            Item bow = new Item(20, 0, 0, 0, 0, 0, 0, 1, 3, Item.ItemType.WEAPON, Item.Skill.DRILLSHOT,
                    com.talritia.Helpers.ItemModelEnum.CELESTIAL_BOW, Item.ItemRarity.NORMAL, Item.ItemSet.NONE);
            assertTrue(bow.spellDown());
            bow.update(0.1f);
            // disable is called between two updates, and the timer is expected to be 0 after the
            // second one, so a charge in progress does not survive disable.
            bow.disable();
            bow.update(0.1f);
            assertEquals(0, bow.getChargeUpTimer(), 0);
            return null;
        });
    }

    @Test
    public void hitboxesAndEffectsMoveWithTheirObjectsAndAFrozenEnemyHoldsItsFire() throws Exception {
        show(ScreenEnum.GAME, 1);
        run(() -> {
            com.talritia.GameObjects.BlockCol gap = new com.talritia.GameObjects.BlockCol(0, 512, 64, 64, 0);
            // A column with all five blocks set to -1 is expected to have a hitbox of height 0.
            gap.setBlocks(-1, -1, -1, -1, -1);
            assertEquals(0, gap.getHitbox().height, 0);

            com.talritia.GameObjects.SpellExplosionEffect effect = new com.talritia.GameObjects.SpellExplosionEffect(0, 0, 10, 10, 100,
                    com.talritia.Helpers.AssetLoader.explosion_skull_animation);
            // With 100 as the fifth constructor argument, 0.5 s moves the effect from x 0 to 50,
            // that is 100 units a second.
            effect.update(0.5f);
            assertEquals(50, effect.getX(), 0.001f);

            com.talritia.GameObjects.EnemyJumping enemy = new com.talritia.GameObjects.EnemyJumping(500, 0, 64, 64, 0, 100, 1, 0, 0, 0, 1, 1,
                    0, 0, com.talritia.Helpers.AssetLoader.ram_animation, 0);
            enemy.setBehavior(com.talritia.GameObjects.Enemy.EnemyBehaviorEnum.SHOOTING);
            enemy.reset(500);
            enemy.setFrozen(true);
            // The enemy-projectile count is taken first. Twenty updates of 1.6 s, 32 s in all,
            // must leave it unchanged while the enemy is frozen.
            int shots = world().getScroller().getProjectilesEnemy().size();
            for (int i = 0; i < 20; i++) enemy.update(1.6f);
            assertEquals(shots, world().getScroller().getProjectilesEnemy().size());

            com.talritia.GameObjects.Scarab scarab = new com.talritia.GameObjects.Scarab(0, 0, 40, 40, 0);
            scarab.startScarab(RulesTest.item(20, 0, Item.ItemType.WEAPON, com.talritia.Helpers.ItemModelEnum.SWORD, Item.ItemRarity.NORMAL, Item.ItemSet.NONE));
            scarab.update(0.01f);
            enemy.reset(scarab.getX());
            // The enemy's hitbox is placed on the scarab's own position after the scarab has moved
            // once, so collides must report a hit.
            enemy.getHitBox().set(scarab.getX(), scarab.getY(), 10, 10);
            assertTrue(scarab.collides(enemy));
            return null;
        });
    }

    @Test
    public void aPoisonedEnemyLeavesTheBatchColourAsItWasForWhatIsDrawnAfterIt() throws Exception {
        show(ScreenEnum.GAME, 1);
        com.badlogic.gdx.graphics.Color after = run(() -> {
            com.talritia.GameWorld.GameRenderer renderer = world().getGameRenderer();
            // Reaches the renderer's private field batcher and method drawEnemies by name, so
            // renaming either one breaks this test.
            java.lang.reflect.Field field = renderer.getClass().getDeclaredField("batcher");
            field.setAccessible(true);
            com.badlogic.gdx.graphics.g2d.SpriteBatch batch = (com.badlogic.gdx.graphics.g2d.SpriteBatch) field.get(renderer);
            java.lang.reflect.Method draw = renderer.getClass().getDeclaredMethod("drawEnemies", float.class);
            draw.setAccessible(true);
            com.talritia.GameObjects.Enemy enemy = world().getScroller().getEnemies().get(0);
            enemy.reset(300);
            enemy.poison(1, 0);
            batch.begin();
            batch.setColor(com.badlogic.gdx.graphics.Color.WHITE);
            draw.invoke(renderer, 0f);
            // cpy is needed because SpriteBatch.getColor returns the batch's own Color object,
            // which could change after the check. Starting from WHITE, the colour after drawing
            // the poisoned enemy must still be WHITE.
            com.badlogic.gdx.graphics.Color color = batch.getColor().cpy();
            batch.end();
            return color;
        });
        assertEquals(com.badlogic.gdx.graphics.Color.WHITE, after);
    }
}
