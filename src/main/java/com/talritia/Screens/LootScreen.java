/*
 * Shows the loot gathered in a stage and lets the player keep items, sell the rest for gold, view
 * stage stats, or double the stage reward by watching an ad. The constructor sets up a flipped
 * camera, picks a random fact and reads the loot list from BirdManager. buildStage adds buttons
 * and a 3×5 grid of invisible touch targets; their listeners update the shared selected index and
 * loot_items, or open CustomDialogs. Each render frame draws the background, texts, the selected
 * item, the equipped item and the grid from that same state, then runs the stage and applies any
 * finished ad reward.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Custom.CustomDialog;
import com.talritia.GameObjects.Item;
import com.talritia.Helpers.AdsManager;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.NumImage;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;
import com.talritia.Inventory.Inventory;

import java.util.Random;
import java.util.Vector;

/**
 * The screen is itself the scene2d Stage, so actors added in buildStage are drawn by the act and
 * draw calls at the end of render.
 */
public class LootScreen extends AbstractScreen {

    /**
     * Index into loot_items of the highlighted grid slot, or -1 for none; render and both store
     * paths read loot_items.get(selected), so it must stay below loot_items.size() whenever it is
     * not -1.
     */
    private int selected;
    /**
     * Total sell price of all remaining loot, recomputed on each sell button press so that items
     * taken before then are not counted.
     */
    private int gold_value;
    private int fact_num;
    /**
     * Tutorial stage read from save data: 0 shows RETRY, 1 shows the loot tutorial and blocks
     * selling, and 1 or 2 disables STATS.
     */
    private int tutorial_num;
    /**
     * Starts at 0; the first tutorial dialog's OK raises it to 1, which makes tutorial() show the
     * second dialog once.
     */
    private int tutorial_display_num;

    /**
     * Set once the ad reward arrives; the sell dialogs then double gold_value when the sale is
     * confirmed.
     */
    private boolean ad_reward_received;

    private String[] kakapo_fact;
    private String reward_text;

    /**
     * Last item shown in the detail panel; it is not cleared when the selection is reset, so the
     * equipped comparison keeps showing the item of the last viewed type.
     */
    private Item loot_item;

    /**
     * Loot list obtained from BirdManager; taking items removes them from this Vector by index,
     * which shifts later items down one slot.
     */
    private Vector<Item> loot_items;

    private OrthographicCamera cam = (OrthographicCamera) getCamera();

    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private GlyphLayout loot_glyph;

    private Dialog dialog;

    private Stage stage;

    public LootScreen() {
        // The first argument true makes y grow downward, so y = 0 is the top edge for the batch
        // and the stage actors.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        // Negative y scale flips the glyphs back upright under the y-down camera; render sets the
        // scale again because the font is shared and rescaled per label.
        AssetLoader.font_kabel.getData().setScale(1f, -1f);

        loot_glyph = new GlyphLayout();
        // Measured once so render can centre the title using loot_glyph.width.
        loot_glyph.setText(AssetLoader.font_kabel, "LOOT");

        selected = -1;

        loot_item = null;

        loot_items = BirdManager.getInstance().getInventoryLoot();
        gold_value = 0;

        // Anonymous listeners below need the screen as the dialog parent, but inside them this
        // refers to the listener, so the screen is kept in a field.
        stage = this;

        ad_reward_received = false;
        reward_text = "";

        tutorial_num = SaveDataManager.getInstance().getTutorialPref();

        Random r = new Random();
        // The fact pool widens with progress: 3 below stage 5, 6 from stage 5, 9 from stage 10 and
        // 12 from stage 15.
        int max_facts = 3;

        if (BirdManager.getInstance().getStage() >= 5)
            max_facts += 3;

        if (BirdManager.getInstance().getStage() >= 10)
            max_facts += 3;

        if (BirdManager.getInstance().getStage() >= 15)
            max_facts += 3;

        // Gives 1 to max_facts inclusive, so index 0 is never picked and 12 is the largest index;
        // at stage 7, max_facts is 6 and the result is 1 to 6.
        fact_num = r.nextInt(max_facts) + 1;

        // Thirteen entries cover the highest possible fact_num of 12.
        kakapo_fact = new String[13];

        kakapo_fact[0] = "You can now equip your found items.";
        kakapo_fact[1] = "The kakapo is also called owl parrot\nIt is a large flightless nocturnal bird";
        kakapo_fact[2] = "The kakapo Sirocco has his own\nFacebook page";
        kakapo_fact[3] = "A kakapos natural reacton to danger\nis to stand completely still";
        kakapo_fact[4] = "The kakapo is the only flightless\nparrot and also the heaviest parrot";
        kakapo_fact[5] = "When the kakapo has climbed a tree\nit sometimes forgets that it cant\nfly and plunges down like a brick";
        kakapo_fact[6] = "You can find a list with the names\nof all living kakapos on wikipedia";
        kakapo_fact[7] = "The kakapos favorite food is the fruit of\nthe 50m tall rimu tree\nHeavy seed crops occur only every 4 years";
        kakapo_fact[8] = "The average life expectancy of the\nkakapo is 95 years";
        kakapo_fact[9] = "As of April 2018 there are 149\nliving kakapos";
        kakapo_fact[10] = "George Edward Grey described the\nkakapos behavior as 'more like\nthat of a dog than a bird'";
        kakapo_fact[11] = "To attract females the kakapo\nemits a loud booming sound which\ncan be heard over 3 miles away";
        kakapo_fact[12] = "Because the kakapos are endangered\nthe species has been assigned to\nseparate islands without any predators";
    }

    @Override
    public void buildStage()
    {
        TextureRegion button = AssetLoader.button_red;
        TextureRegion button_down = AssetLoader.button_red_pressed;

        // RETRY exists only outside the tutorial; it sells the loot like OK but returns to the
        // game at the current stage instead of the inventory.
        if (tutorial_num == 0) {
            ImageButton btnRetry = UIFactory.createTextButton(button, button_down, (int) getWidth() / 4, 50, "RETRY", AssetLoader.font_kabel, 0.5f);
            // Buttons are a quarter of the width each, so x = 0, 1, 2 and 3 quarters fills one
            // row, placed 1 pixel inside the screen height.
            btnRetry.setPosition(0f * getWidth() / 4, getHeight() - btnRetry.getHeight() - 1);
            addActor(btnRetry);
            btnRetry.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    // With no loot left, nothing is sold and the game restarts at once without a
                    // dialog.
                    if (!loot_items.isEmpty()) {
                        gold_value = 0;

                        // For example three items worth 10, 25 and 40 give gold_value 75.
                        for (int itemSlot = 0; itemSlot < loot_items.size(); itemSlot++)
                            gold_value += loot_items.get(itemSlot).getGoldValue();

                        dialog = new CustomDialog("warning") {
                            @Override
                            public void result(Object obj) {
                                // The Yes button passes true and No passes false; only Yes sells.
                                if ((Boolean) obj) {
                                    if (ad_reward_received) {
                                        // Doubling happens at confirmation, so an ad watched while
                                        // this dialog is open still counts; 75 becomes 150.
                                        gold_value = gold_value * 2;
                                    }
                                    BirdManager.getInstance().addGold(gold_value);
                                    // Loot is cleared only after the gold is added, so every item
                                    // still listed is paid for exactly once.
                                    BirdManager.getInstance().clearInventoryLoot();
                                    ScreenManager.getInstance().showScreen(ScreenEnum.GAME, BirdManager.getInstance().getStage());
                                }
                            }
                        };

                        // reward_text is " (x2)" after the ad, so the price reads "75 (x2)"
                        // although 150 is paid.
                        dialog.text("sell all for " + gold_value + reward_text + " gold?");
                        dialog.button("Yes", true);
                        dialog.button("No", false);
                        dialog.show(stage);
                    } else
                        ScreenManager.getInstance().showScreen(ScreenEnum.GAME, BirdManager.getInstance().getStage());
                }
            });
        }

        ImageButton btnStats = UIFactory.createTextButton(button, button_down, (int) getWidth() / 4, 50, "STATS", AssetLoader.font_kabel, 0.5f);
        btnStats.setPosition(1 * getWidth() / 4, getHeight() - btnStats.getHeight() - 1);
        addActor(btnStats);

        // During tutorial steps 1 and 2 the button is greyed and gets no listener, so it does not
        // respond.
        if (tutorial_num == 1 || tutorial_num == 2)
            btnStats.getImage().setColor(Color.GRAY);
        else {
            btnStats.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    dialog = new CustomDialog("stats", 600, 400) {
                        @Override
                        public void result(Object obj) {

                        }
                    };

                    // The float multiplication keeps the percentage from being truncated early: 7
                    // kills out of 10 passed gives 70; with 0 passed the float division gives
                    // infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                    int kill_percentage = (int) (100.0f * BirdManager.getInstance().getStageKills() / BirdManager.getInstance().getStageEnemiesPassed());

                    dialog.text("KILLS: " + BirdManager.getInstance().getStageKills() + "/" + BirdManager.getInstance().getStageEnemiesPassed() +
                                    " (" + kill_percentage + "%)" +
                                    "\n\nMAX DAMAGE: " + BirdManager.getInstance().getStageLargestHit() +
                                    "\n\nMAX KILLINGSPREE: " + BirdManager.getInstance().getStageMaxKillingspree());
                    dialog.button("OK", true);
                    dialog.show(stage);

                }
            });
        }

        ImageButton btnOK = UIFactory.createTextButton(button, button_down, (int) getWidth() / 4, 50, "OK", AssetLoader.font_kabel, 0.5f);
        btnOK.setPosition(3 * getWidth() / 4, getHeight() - btnOK.getHeight() - 1);
        addActor(btnOK);
        btnOK.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Same selling flow as RETRY, but the confirmed sale or empty loot leads to the
                // inventory screen.
                if (!loot_items.isEmpty()) {
                    gold_value = 0;

                    for (int itemSlot = 0; itemSlot < loot_items.size(); itemSlot++)
                        gold_value += loot_items.get(itemSlot).getGoldValue();

                    dialog = new CustomDialog("warning") {
                        @Override
                        public void result(Object obj) {
                            if ((Boolean) obj) {
                                if (ad_reward_received) {
                                    gold_value = gold_value * 2;
                                }

                                BirdManager.getInstance().addGold(gold_value);
                                BirdManager.getInstance().clearInventoryLoot();
                                ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
                            }
                        }
                    };

                    // In tutorial step 1 the dialog offers only OK with false, so the result does
                    // nothing and the player must take an item first; once the loot is empty the
                    // else branch below goes straight to the inventory.
                    if (tutorial_num == 1) {
                        dialog.text("take your item to continue\n(double tap item)");
                        dialog.button("OK", false);
                    }
                    else {
                        dialog.text("sell all for " + gold_value + reward_text + " gold?");
                        dialog.button("Yes", true);
                        dialog.button("No", false);
                    }

                    dialog.show(stage);
                } else
                    ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
            }
        });

        ImageButton btnTake = UIFactory.createTextButton(button, button_down, (int) getWidth() / 4, 50, "TAKE", AssetLoader.font_kabel, 0.5f);
        btnTake.setPosition(2 * getWidth() / 4, getHeight() - btnTake.getHeight() - 1);
        addActor(btnTake);
        btnTake.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Nothing happens until a slot has been selected in the grid.
                if (selected >= 0) {
                    // successfully added item to inventory
                    if (Inventory.getInstance().store(loot_items.get(selected), 1)) {
                        loot_items.remove(selected);
                        // Removal shifts later items down, so the old index could point at a
                        // different item or past the end; clearing it avoids both.
                        selected = -1;
                    } else {
                        dialog = new CustomDialog("warning") {
                            @Override
                            public void result(Object obj) {

                            }
                        };

                        dialog.text("INVENTORY FULL!");
                        dialog.button("OK", true);
                        dialog.show(stage);
                    }
                }
            }
        });

        ImageButton watchAd = UIFactory.createTextButton(button, 300, 50, "DOUBLE REWARD", AssetLoader.font_kabel, 0.5f);
        watchAd.setPosition(getWidth() / 4 - 150, 160);
        addActor(watchAd);
        // The dialog opens on touch down, not touch up; Yes only starts the ad, and the reward is
        // applied later in render once AdsManager reports the ad as watched.
        watchAd.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                dialog = new CustomDialog("info", 500, 250) {
                    @Override
                    public void result(Object obj) {
                        if ((Boolean) obj) {
                            AdsManager.getInstance().getAdsController().showRewardAd();
                        }
                    }
                };

                if (ad_reward_received) {
                    dialog.text("double reward already activated!");
                    dialog.button("OK", false);
                } else {
                    dialog.text("watch a short ad to receive\ndouble the reward?");
                    dialog.button("Yes", true);
                    dialog.button("No", false);
                }

                dialog.show(stage);

                return true;
            }
        });

        // The y loop walks 5 columns and x walks 3 rows, so x * 5 + y numbers slots row by row
        // from 0 to 14; slot 7 (x 1, y 2) sits at getWidth() / 2 + 200, top 210.
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 3; x++) {
                final NumImage btnItem = new NumImage(AssetLoader.item_bg_blue, x * 5 + y);
                // A fully transparent colour hides the image, which serves only as a touch target;
                // render draws the slot backgrounds and item textures.
                btnItem.setColor(0, 0, 0, 0);
                btnItem.setBounds(getWidth() / 2 + y * 100, (x + 1) * 100 + 10, 100, 100);
                btnItem.setOrigin(getWidth() / 2 + y * 100, (x + 1) * 100 + 10);
                btnItem.setTouchable(Touchable.enabled);
                btnItem.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // A second tap on the already selected slot takes the item, the same as
                        // TAKE.
                        if (selected == btnItem.getNum()) {
                            // successfully added item to inventory
                            if (Inventory.getInstance().store(loot_items.get(selected), 1)) {
                                loot_items.remove(selected);
                                selected = -1;
                            } else {
                                dialog = new CustomDialog("warning") {
                                    @Override
                                    public void result(Object obj) {

                                    }
                                };

                                dialog.text("INVENTORY FULL!");
                                dialog.button("OK", true);
                                dialog.show(stage);
                            }
                        }

                        // Slots beyond the loot count cannot be selected; after a successful take
                        // the next item has moved into this slot, so with three items a double tap
                        // on slot 0 stores item 0 and selects the former item 1.
                        if (btnItem.getNum() < loot_items.size())
                            selected = btnItem.getNum();

                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    }
                });
                addActor(btnItem);
            }
        }

        // This local dialog shadows the field so the tutorial popup does not replace the dialog
        // used by the buttons.
        if (tutorial_num == 1) {
            Dialog dialog;

            dialog = new CustomDialog("tutorial", 700, 200) {
                @Override
                public void result(Object obj) {
                    // OK raises tutorial_display_num from 0 to 1, which lets render show the next
                    // tutorial message.
                    if ((Boolean) obj)
                        tutorial_display_num++;
                }
            };

            dialog.text("you can loot the most valuable items\nafter you have been defeated");
            dialog.button("OK", true);
            dialog.show(this);
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // DRAWING
        batcher.begin();
        batcher.setColor(Color.WHITE);
        // Drawn at full game size under the y-down camera, so it covers the whole screen before
        // the other layers.
        batcher.draw(AssetLoader.bg_menu, 0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        AssetLoader.font_kabel.getData().setScale(1f, -1f);
        // Centred by subtracting half the measured glyph width; y = 5 is near the top edge because
        // y grows downward.
        AssetLoader.font_kabel.draw(batcher, loot_glyph, getWidth() / 2 - loot_glyph.width / 2, 5);

        AssetLoader.font_kabel.getData().setScale(0.4f, -0.4f);

        batcher.draw(AssetLoader.item_bg_500x50, 12, 360, 500, 50);
        // The slot count is shown against a fixed 20.
        AssetLoader.font_kabel.draw(batcher, "INVENTORY:   " + Inventory.getInstance().getNumUsedSlots() + " / 20",
                30, 370);
        AssetLoader.font_kabel.getData().setScale(0.4f, -0.4f);

        batcher.draw(AssetLoader.item_bg_500x50, 12, 110, 500, 50);
        batcher.draw(AssetLoader.coin, 30, 124, 24, 24);
        // Stage gold and diamonds get the " (x2)" suffix after the ad, matching the amounts render
        // adds when the reward arrives.
        AssetLoader.font_kabel.draw(batcher, BirdManager.getInstance().getStageGold() + reward_text, 64, 120);
        batcher.draw(AssetLoader.diamond_animation.getKeyFrame(0), getWidth()/4 + 20, 120, 32, 32);
        AssetLoader.font_kabel.draw(batcher, BirdManager.getInstance().getStageDiamonds() + reward_text, (getWidth()/4 + 20) + 42, 120);

        batcher.draw(AssetLoader.item_bg, 12, 250, 500, 110);
        // fact_num is between 1 and 12, within the 13-entry array.
        AssetLoader.font_kabel.draw(batcher, "" + kakapo_fact[fact_num], 30, 260);
        batcher.draw(AssetLoader.item_bg, getWidth() / 2, 410, 500, 110);

        AssetLoader.font_kabel.getData().setScale(0.3f, -0.3f);

        // The right panel shows the selected loot item; with no selection it stays empty except
        // for its background.
        if (selected >= 0) {
            loot_item = loot_items.get(selected);

            AssetLoader.font_kabel.getData().setScale(0.3f, -0.3f);

            // Rarity sets the font colour for this item's lines; it is reset to white at the end
            // of the block so later text is not tinted.
            AssetLoader.setFontColor(loot_item.getRarity());
            AssetLoader.font_kabel.draw(batcher, loot_item.getModel().toString(), getWidth() / 2 + 15, getHeight() - 155);
            AssetLoader.font_kabel.draw(batcher, loot_item.getRarity().name() + " " + loot_item.getType().name(), getWidth() / 2 + getWidth() / 4, getHeight() - 155);
            AssetLoader.font_kabel.draw(batcher, loot_item.getSkill().name(), getWidth() / 2 + 15, getHeight() - 85);

            batcher.draw(AssetLoader.coin, 7 * getWidth() / 8, getHeight() - 85, 24, 24);
            AssetLoader.font_kabel.draw(batcher, "" + loot_item.getGoldValue(), 7 * getWidth() / 8 + 30, getHeight() - 85);

            // Only non-zero stats are listed, two per column and 100 pixels between columns; with
            // STR, AGI and HP set, STR and AGI fill column 0 at y H-130 and H-110, and HP starts
            // column 1 at H-130.
            int row = 0, col = 0;

            // Stat index order is STR, INT, AGI, CRIT, HP, DEF, MDEF; indices above 6 match no
            // case, so they print nothing but still use a layout cell.
            for (int stat = 0; stat < loot_item.getStats().size(); stat++) {
                if (loot_item.getStats().get(stat) != 0) {
                    switch (stat) {
                        case 0:
                            AssetLoader.font_kabel.draw(batcher, "STR: " + String.valueOf(loot_item.getStats().get(stat)), getWidth() / 2 + 15 + col * 100, getHeight() - (130 - row * 20));
                            break;
                        case 1:
                            AssetLoader.font_kabel.draw(batcher, "INT: " + String.valueOf(loot_item.getStats().get(stat)), getWidth() / 2 + 15 + col * 100, getHeight() - (130 - row * 20));
                            break;
                        case 2:
                            AssetLoader.font_kabel.draw(batcher, "AGI: " + String.valueOf(loot_item.getStats().get(stat)), getWidth() / 2 + 15 + col * 100, getHeight() - (130 - row * 20));
                            break;
                        case 3:
                            AssetLoader.font_kabel.draw(batcher, "CRIT: " + String.valueOf(loot_item.getStats().get(stat)), getWidth() / 2 + 15 + col * 100, getHeight() - (130 - row * 20));
                            break;
                        case 4:
                            // HP is shown scaled by BirdManager.HP_ITEM_MULTIPLIER, unlike the
                            // other stats, which are shown as stored.
                            AssetLoader.font_kabel.draw(batcher, "HP: " + loot_item.getStats().get(stat) * BirdManager.HP_ITEM_MULTIPLIER, getWidth() / 2 + 15 + col * 100, getHeight() - (130 - row * 20));
                            break;
                        case 5:
                            AssetLoader.font_kabel.draw(batcher, "DEF: " + String.valueOf(loot_item.getStats().get(stat)), getWidth() / 2 + 15 + col * 100, getHeight() - (130 - row * 20));
                            break;
                        case 6:
                            AssetLoader.font_kabel.draw(batcher, "MDEF: " + String.valueOf(loot_item.getStats().get(stat)), getWidth() / 2 + 15 + col * 100, getHeight() - (130 - row * 20));
                            break;
                    }

                    row++;

                    // After every second printed stat the row resets and the next column starts.
                    if (row % 2 == 0) {
                        row = 0;
                        col++;
                    }
                }
            }

            // Only weapons show an attack range, placed 300 pixels right of the stats so it clears
            // the first three columns.
            if (loot_item.getType() == Item.ItemType.WEAPON)
                AssetLoader.font_kabel.draw(batcher, "ATK: " + loot_item.getMinAtk() + " - " + loot_item.getMaxAtk(), getWidth() / 2 + 15 + 300, getHeight() - 130);

            AssetLoader.font_kabel.setColor(Color.WHITE);
        }

        batcher.draw(AssetLoader.item_bg, 12, 410, 500, 110);

        // loot_item keeps the last viewed item even after selection is cleared, so this comparison
        // may still show while the right panel is empty.
        if (loot_item != null) {
            // Looks up what is equipped in the slot of the same item type; when nothing is
            // equipped, the left panel stays blank.
            Item kakapo_item = BirdManager.getInstance().getItem(loot_item.getType());

            if (kakapo_item != null) {

                AssetLoader.setFontColor(kakapo_item.getRarity());
                AssetLoader.font_kabel.draw(batcher, kakapo_item.getModel().toString(), 27, getHeight() - 155);
                AssetLoader.font_kabel.draw(batcher, kakapo_item.getRarity().name() + " " + kakapo_item.getType().name(), getWidth() / 4, getHeight() - 155);
                AssetLoader.font_kabel.draw(batcher, kakapo_item.getSkill().name(), 27, getHeight() - 85);

                AssetLoader.font_kabel.draw(batcher, "EQUIPPED", 3 * getWidth() / 8, getHeight() - 85);

                int row = 0, col = 0;

                // Same two-per-column layout as the loot item, shifted to the left panel starting
                // at x 27.
                for (int stat = 0; stat < kakapo_item.getStats().size(); stat++) {
                    if (kakapo_item.getStats().get(stat) != 0) {
                        switch (stat) {
                            case 0:
                                AssetLoader.font_kabel.draw(batcher, "STR: " + String.valueOf(kakapo_item.getStats().get(stat)), 27 + col * 100, getHeight() - (130 - row * 20));
                                break;
                            case 1:
                                AssetLoader.font_kabel.draw(batcher, "INT: " + String.valueOf(kakapo_item.getStats().get(stat)), 27 + col * 100, getHeight() - (130 - row * 20));
                                break;
                            case 2:
                                AssetLoader.font_kabel.draw(batcher, "AGI: " + String.valueOf(kakapo_item.getStats().get(stat)), 27 + col * 100, getHeight() - (130 - row * 20));
                                break;
                            case 3:
                                AssetLoader.font_kabel.draw(batcher, "CRIT: " + String.valueOf(kakapo_item.getStats().get(stat)), 27 + col * 100, getHeight() - (130 - row * 20));
                                break;
                            case 4:
                                AssetLoader.font_kabel.draw(batcher, "HP: " + kakapo_item.getStats().get(stat) * BirdManager.HP_ITEM_MULTIPLIER, 27 + col * 100, getHeight() - (130 - row * 20));
                                break;
                            case 5:
                                AssetLoader.font_kabel.draw(batcher, "DEF: " + String.valueOf(kakapo_item.getStats().get(stat)), 27 + col * 100, getHeight() - (130 - row * 20));
                                break;
                            case 6:
                                AssetLoader.font_kabel.draw(batcher, "MDEF: " + String.valueOf(kakapo_item.getStats().get(stat)), 27 + col * 100, getHeight() - (130 - row * 20));
                                break;
                        }

                        row++;

                        if (row % 2 == 0) {
                            row = 0;
                            col++;
                        }
                    }
                }

                if (kakapo_item.getType() == Item.ItemType.WEAPON)
                    AssetLoader.font_kabel.draw(batcher, "ATK: " + kakapo_item.getMinAtk() + " - " + kakapo_item.getMaxAtk(), 315, getHeight() - 130);

                AssetLoader.font_kabel.setColor(Color.WHITE);
            }
        }

        // Uses the same x * 5 + y numbering and positions as the touch targets in buildStage so
        // the drawn slots line up with the touch areas.
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 3; x++) {
                int slot_num = x * 5 + y;

                if (slot_num == selected) {
                    batcher.draw(AssetLoader.item_bg_green, getWidth() / 2 + y * 100, (x + 1) * 100 + 10, 100, 100);
                } else
                    batcher.draw(AssetLoader.item_bg_blue, getWidth() / 2 + y * 100, (x + 1) * 100 + 10, 100, 100);

                // Slots past the end of the loot show only the empty background.
                if (slot_num < loot_items.size())
                    batcher.draw(loot_items.get(slot_num).getTexture(), getWidth() / 2 + y * 100, (x + 1) * 100 + 10, 100, 100);
            }
        }

        // The batch must end before the stage draws, so dialogs and buttons appear above the batch
        // output.
        batcher.end();

        // Checked each frame so the second tutorial message can appear as soon as the first one is
        // confirmed.
        if (tutorial_num == 1)
            tutorial();

        act(Gdx.graphics.getDeltaTime());
        draw();

        // Polls the flag set when the ad finishes; adding the stage gold and diamonds once more
        // doubles them, and clearing the flag makes sure the bonus is applied only once.
        if (AdsManager.getInstance().isAdWatched()) {
            ad_reward_received = true;
            reward_text = " (x2)";

            BirdManager.getInstance().addGold(BirdManager.getInstance().getStageGold());
            BirdManager.getInstance().addDiamonds(BirdManager.getInstance().getStageDiamonds());

            AdsManager.getInstance().setAdWatched(false);
        }
    }

    private void tutorial() {
        Dialog dialog;

        // Shows only when the counter is exactly 1; the increment right after show moves it to 2
        // so the dialog is not recreated on the next frame, and its OK raises it to 3.
        if (tutorial_display_num == 1) {
            dialog = new CustomDialog("tutorial", 700, 200) {
                @Override
                public void result(Object obj) {
                    if ((Boolean) obj)
                        tutorial_display_num++;
                }
            };

            dialog.text("take the items you want to keep\nthe remainder will be sold automatically");
            dialog.button("OK", true);
            dialog.show(this);

            tutorial_display_num++;
        }
    }

    @Override
    public void dispose() {
        // Frees the batch and shape renderer created in the constructor after the stage's own
        // resources.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
