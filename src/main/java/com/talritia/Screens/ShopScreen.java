/*
 * Runs the shop screen as a scene2d stage that lets the player buy a shop item, reroll the shop's
 * offers, buy STR, INT and AGI points, or watch a reward ad for a free item. buildStage creates
 * the buttons and ten invisible item-slot actors whose listeners only change shared fields, and
 * render draws every panel, price and label straight through a SpriteBatch in the same y-down
 * coordinates. The fields `selected` and `shop_item` link the two: a slot touch sets `selected`,
 * each frame render turns it into `shop_item`, and the buy button prices its purchase from that
 * `shop_item`. Purchases and ad rewards set `received_item` and `item_display_time`, which the
 * final render pass shows as a shrinking, fading overlay.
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
import com.talritia.Helpers.ItemGenerator;
import com.talritia.Helpers.NumImage;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;
import com.talritia.Inventory.Inventory;

/**
 * Shop screen. Allows the player to interact with the shop and to buy equipment etc.
 */
public class ShopScreen extends AbstractScreen {

    /**
     * Draws every non-actor element, in two passes per frame around the stage's own act and draw.
     */
    private SpriteBatch batcher;
    /**
     * The stage's camera, flipped to y-down in the constructor, so y grows toward the bottom of
     * the screen.
     */
    private OrthographicCamera cam;
    private ShapeRenderer shapeRenderer;
    /**
     * Holds the title text, laid out once at font scale 1.0 so render can centre it using its
     * width.
     */
    private GlyphLayout shop_glyph;

    /**
     * Points added to a stat by each successful stat purchase.
     */
    private static final int STAT_SCALING = 1;
    /**
     * Fixed once when the class is initialised, using integer division; for example a scaling
     * distance of 101 gives 101 / 2 + 10 = 60 gold.
     */
    private static final int REFRESH_COST = SaveDataManager.getInstance().getScalingDistance() / 2 + 10;
    /**
     * Laid out once at font scale 0.4; render uses its width to centre the coin and the refresh
     * cost under the refresh button.
     */
    private GlyphLayout price_refresh_glyph;
    /**
     * Laid out again each frame for the selected item's price, so its width matches the current
     * price string.
     */
    private GlyphLayout price_item_glyph;

    /**
     * Refers to this screen itself, so the anonymous listeners can pass it to Dialog.show.
     */
    private Stage stage;
    /**
     * Holds the most recent free-item confirmation dialog; the help buttons use local dialogs
     * instead.
     */
    private Dialog dialog;

    /**
     * Seconds the overlay shows a newly received item, counting from when it is set.
     */
    private static final float ITEM_DISPLAY_TIME = 2;
    /**
     * Counts down toward 0 in render; any value above 0 means the overlay for received_item is
     * drawn.
     */
    private float item_display_time;
    private Item received_item;
    /**
     * Length of the final stretch of item_display_time over which the overlay shrinks and fades;
     * before that it stays at full size.
     */
    private static final float ITEM_FADING_TIME = 1.0f;

    /**
     * Index 0 to 9 of the chosen shop slot, or -1 while nothing has been chosen; a slot touch sets
     * it and nothing in this class resets it.
     */
    private int selected;
    /**
     * Cached by render from selected; the buy listener reads its gold value, and the equipped-item
     * panel uses its type, so it stays null until a slot has been chosen and one frame has been
     * drawn.
     */
    private Item shop_item;

    public ShopScreen() {
        // Flips the stage camera to y-down at game size; the batch and shape renderer copy its
        // matrix, so actors and direct draws use the same coordinates.
        cam = (OrthographicCamera) getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        // The negative y scale keeps glyphs upright under the flipped camera. The scale is global
        // to the shared font, so it must be set before each layout or draw.
        AssetLoader.font_kabel.getData().setScale(1.0f, -1.0f);
        shop_glyph = new GlyphLayout();
        shop_glyph.setText(AssetLoader.font_kabel, "SHOP");

        // Must be set before the refresh glyph is laid out, so its width matches the 0.4 scale
        // render later draws it at.
        AssetLoader.font_kabel.getData().setScale(0.4f, -0.4f);
        price_refresh_glyph = new GlyphLayout();
        price_refresh_glyph.setText(AssetLoader.font_kabel, Integer.toString(REFRESH_COST));
        price_item_glyph = new GlyphLayout();

        // Lets the listener bodies use stage where this would mean the anonymous listener itself.
        stage = this;

        item_display_time = 0;
        // -1 keeps the buy button and the detail panels idle until the player touches a slot.
        selected = -1;
        shop_item = null;
    }

    /**
     * Adds every button and slot actor; each listener only changes shared state or shows a dialog,
     * and render draws the prices, costs and values beside them.
     */
    @Override
    public void buildStage() {
        TextureRegion button = AssetLoader.button_red;
        TextureRegion button_down = AssetLoader.button_red_pressed;

        // back button
        ImageButton btnBack = UIFactory.createTextButton(button, button_down, (int) getWidth() / 4, 50,
                "BACK", AssetLoader.font_kabel, 0.5f);
        // Sits in the left quarter along the bottom edge, since y points down and getHeight()
        // minus the button height is the lowest row.
        btnBack.setPosition(0 * getWidth()/4, getHeight() - btnBack.getHeight() - 1);
        addActor(btnBack);
        btnBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ScreenManager.getInstance().showScreen(ScreenEnum.NEST);
            }
        });

        // buy button
        ImageButton btnBuy = UIFactory.createTextButton(button, 200, 40,
                "BUY", AssetLoader.font_kabel, 0.5f);
        // Centred at seven eighths of the width, on the same row as the 200x80 price panel render
        // draws at getHeight() - 260.
        btnBuy.setPosition(7 * getWidth()/8 - btnBuy.getWidth()/2, getHeight() - 260);
        addActor(btnBuy);
        btnBuy.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Does nothing until a slot is chosen. The price is five times the item's gold
                // value, the same figure render shows, and it is read from shop_item as render
                // last cached it.
                if (selected >= 0) {
                    if (BirdManager.getInstance().removeGold(shop_item.getGoldValue() * 5)) {
                        // The item is taken from the shop and stored, and the overlay timer
                        // starts, only when removeGold reports success; otherwise the touch has no
                        // effect.
                        received_item = ItemGenerator.getInstance().takeShopItem(selected);
                        Inventory.getInstance().store(received_item, 1);
                        item_display_time = ITEM_DISPLAY_TIME;
                    }
                }
                return true;
            }
        });

        // refresh button
        ImageButton btnRefresh = UIFactory.createTextButton(button, 200, 40,
                "REFRESH", AssetLoader.font_kabel, 0.5f);
        btnRefresh.setPosition(5 * getWidth()/8 - btnRefresh.getWidth()/2, getHeight() - 260);
        addActor(btnRefresh);
        btnRefresh.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A new set of shop items is generated only if the fixed REFRESH_COST can be paid.
                // selected keeps its index, so it then points at the new item in that slot.
                if (BirdManager.getInstance().removeGold(REFRESH_COST)) {
                    ItemGenerator.getInstance().getNewRandomShopItems();
                }
                return true;
            }
        });

        // STR buy button
        ImageButton btnBuySTR = UIFactory.createTextButton(button, 50, 50,
                "+", AssetLoader.font_kabel, 0.8f);
        btnBuySTR.setPosition(getWidth()/4 - 20, 110);
        addActor(btnBuySTR);
        btnBuySTR.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The price grows by 10 per stat point already bought; with 2 bought STR the next
                // point costs (2 + 1) * 10 = 30, the same value render prints next to the button.
                if (BirdManager.getInstance().removeGold((BirdManager.getInstance().getBoughtSTR() + 1)*10)) {
                    BirdManager.getInstance().addBoughtSTR(STAT_SCALING);
                }
                return true;
            }
        });

        // STR help button
        ImageButton btnHelpSTR = UIFactory.createTextButton(button, 50, 50,
                "?", AssetLoader.font_kabel, 0.4f);
        btnHelpSTR.setPosition(getWidth()/2 - 75, 110);
        addActor(btnHelpSTR);
        btnHelpSTR.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Opens on touchDown; returning false leaves the touch unclaimed, so no
                    // touchUp follows for this button.
                    Dialog dialog = new CustomDialog("info", 720, 300);
                    dialog.text("FOCUS: melee damage\n1 STR grants 1.5 - 2.0 ATK and 5 HP");
                    dialog.button("OK", true);
                    dialog.show(stage);
                return false;
            }
        });

        // INT buy button
        ImageButton btnBuyINT = UIFactory.createTextButton(button, 50, 50,
                "+", AssetLoader.font_kabel, 0.8f);
        btnBuyINT.setPosition(getWidth()/4 - 20, 170);
        addActor(btnBuyINT);
        btnBuyINT.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Priced like STR: (bought INT + 1) * 10 gold, for example 10 for the first point.
                if (BirdManager.getInstance().removeGold((BirdManager.getInstance().getBoughtINT() + 1)*10)) {
                    BirdManager.getInstance().addBoughtINT(STAT_SCALING);
                }
                return true;
            }
        });

        // INT help button
        ImageButton btnHelpINT = UIFactory.createTextButton(button, 50, 50,
                "?", AssetLoader.font_kabel, 0.4f);
        btnHelpINT.setPosition(getWidth()/2 - 75, 170);
        addActor(btnHelpINT);
        btnHelpINT.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Shows a fixed text about INT; the numbers in it are display text only and are
                // not computed here.
                Dialog dialog = new CustomDialog("info", 720, 300);
                dialog.text("FOCUS: magic damage\n1 INT grants 1.5 MATK, 3 MP and 0.1 MREG/sec");
                dialog.button("OK", true);
                dialog.show(stage);
                return false;
            }
        });

        // AGI buy button
        ImageButton btnBuyAGI = UIFactory.createTextButton(button, 50, 50,
                "+", AssetLoader.font_kabel, 0.8f);
        btnBuyAGI.setPosition(getWidth()/4 - 20, 230);
        addActor(btnBuyAGI);
        btnBuyAGI.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Priced like STR: (bought AGI + 1) * 10 gold for each further point.
                if (BirdManager.getInstance().removeGold((BirdManager.getInstance().getBoughtAGI() + 1)*10)) {
                    BirdManager.getInstance().addBoughtAGI(STAT_SCALING);
                }
                return true;
            }
        });

        // AGI help button
        ImageButton btnHelpAGI = UIFactory.createTextButton(button, 50, 50,
                "?", AssetLoader.font_kabel, 0.4f);
        btnHelpAGI.setPosition(getWidth()/2 - 75, 230);
        addActor(btnHelpAGI);
        btnHelpAGI.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Shows a fixed text about AGI, using the same dialog size as the other help
                // buttons.
                Dialog dialog = new CustomDialog("info", 720, 300);
                dialog.text("FOCUS: ranged damage\n1 AGI grants 2.0 - 2.5 RATK");
                dialog.button("OK", true);
                dialog.show(stage);
                return false;
            }
        });

        // watch ad button
        ImageButton watchAd = UIFactory.createTextButton(button, 300, 50,
                "FREE ITEM", AssetLoader.font_kabel, 0.5f);
        // Centred on the left quarter of the screen, below the three stat rows.
        watchAd.setPosition(getWidth()/4 - 150, 330);
        addActor(watchAd);
        watchAd.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // open info dialog
                dialog = new CustomDialog("info") {
                    @Override
                    public void result(Object obj) {
                        // The Yes button passes true and the No button passes false. Only Yes
                        // starts the reward ad; the item itself is granted later, when render sees
                        // the watched flag.
                        if ((boolean) obj) {
                            // try showing reward ad
                            AdsManager.getInstance().getAdsController().showRewardAd();
                        }
                    }
                };
                dialog.text("watch a short ad to receive a\nfree item?");
                dialog.button("Yes", true);
                dialog.button("No", false);
                dialog.show(stage);
                return true;
            }
        });

        // item slot button
        for (int i = 0; i < 5; i++) {
            // Builds a 5 by 2 grid in which i is the column and j is the row; slot number j * 5 +
            // i runs row by row, so i = 3, j = 1 gives slot 8, placed at x = getWidth() / 2 + 300,
            // y = 210.
            for (int j = 0; j < 2; j++) {
                NumImage btnItem = new NumImage(AssetLoader.item_bg_blue, j * 5 + i);
                // The colour (0,0,0,0) makes the actor fully transparent, so it only catches
                // touches; render draws the visible slot background and item texture at the same
                // bounds.
                btnItem.setColor(0, 0, 0, 0);
                btnItem.setBounds(getWidth() / 2 + i * 100, (j+1)*100 + 10, 100, 100);
                btnItem.setOrigin(getWidth() / 2 + i * 100, (j+1)*100 + 10);
                btnItem.setTouchable(Touchable.enabled);

                btnItem.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Records the slot's number, which is given to the NumImage when it is
                        // created and matches render's j * 5 + i layout.
                        selected = btnItem.getNum();
                        Gdx.app.debug("btnItem", "selected: " + selected);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    }
                });
                addActor(btnItem);
            }
        }
    }

    /**
     * Draws the screen in three steps: direct batch drawing of panels and text, then the stage's
     * buttons, then the received-item overlay on top of everything.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batcher.begin();
        {
            // The background is drawn first so everything else in this pass lies on top of it.
            batcher.draw(AssetLoader.bg_menu, 0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

            AssetLoader.font_kabel.getData().setScale(1.0f, -1.0f);
            AssetLoader.font_kabel.draw(batcher, shop_glyph, getWidth() / 2 - shop_glyph.width / 2, 5);

            AssetLoader.font_kabel.getData().setScale(0.4f, -0.4f);
            batcher.draw(AssetLoader.item_bg, getWidth() / 2 - 100, getHeight() - 45, 200, 40);
            batcher.draw(AssetLoader.coin, getWidth() / 2 - 80, getHeight() - 40, 24, 24);
            // Shows the current gold inside a 200x40 strip at the bottom centre, next to a coin
            // icon.
            AssetLoader.font_kabel.draw(batcher, "" + BirdManager.getInstance().getGold(), getWidth() / 2 - 50, getHeight() - 40);

            // STR value
            batcher.draw(AssetLoader.item_bg, 20, 110, 200, 50);
            // Shows bought STR + 1, so the first value shown is 1 before any purchase; INT and AGI
            // below follow the same rule.
            AssetLoader.font_kabel.draw(batcher, "STR: " + Integer.toString(BirdManager.getInstance().getBoughtSTR() + 1), 30, 120);

            // INT value
            batcher.draw(AssetLoader.item_bg, 20, 170, 200, 50);
            AssetLoader.font_kabel.draw(batcher, "INT: " + Integer.toString(BirdManager.getInstance().getBoughtINT() + 1), 30, 180);

            // AGI value
            batcher.draw(AssetLoader.item_bg, 20, 230, 200, 50);
            AssetLoader.font_kabel.draw(batcher, "AGI: " + Integer.toString(BirdManager.getInstance().getBoughtAGI() + 1), 30, 240);

            // STR buy button
            batcher.draw(AssetLoader.item_bg, getWidth()/4 - 20, 110, 200, 50);
            batcher.draw(AssetLoader.coin, getWidth()/4 + 40, 120, 24, 24);
            // Draws the same (bought + 1) * 10 cost that the STR button listener charges, so the
            // two must change together.
            AssetLoader.font_kabel.draw(batcher, "" + (BirdManager.getInstance().getBoughtSTR() + 1)*10, getWidth()/4 + 70, 120);

            // INT buy button
            batcher.draw(AssetLoader.item_bg, getWidth()/4 - 20, 170, 200, 50);
            batcher.draw(AssetLoader.coin, getWidth()/4 + 40, 180, 24, 24);
            AssetLoader.font_kabel.draw(batcher, "" + (BirdManager.getInstance().getBoughtINT() + 1)*10, getWidth()/4 + 70, 180);

            // AGI buy button
            batcher.draw(AssetLoader.item_bg, getWidth()/4 - 20, 230, 200, 50);
            batcher.draw(AssetLoader.coin, getWidth()/4 + 40, 240, 24, 24);
            AssetLoader.font_kabel.draw(batcher, "" + (BirdManager.getInstance().getBoughtAGI() + 1)*10, getWidth()/4 + 70, 240);

            // refresh button
            batcher.draw(AssetLoader.item_bg, 5 * getWidth()/8 - 100, getHeight() - 260, 200, 80);
            // Centres a coin, a 30-pixel gap and the cost text as one block on 5w/8: it starts at
            // 5w/8 minus half of (30 + text width), and the text starts 30 pixels to the right of
            // the coin.
            batcher.draw(AssetLoader.coin, 5 * getWidth()/8 - (30 + price_refresh_glyph.width)/2, getHeight() - 220, 24, 24);
            AssetLoader.font_kabel.draw(batcher, price_refresh_glyph, 5 * getWidth()/8 - (30 + price_refresh_glyph.width)/2 + 30, getHeight() - 220);

            // buy button
            batcher.draw(AssetLoader.item_bg, 7 * getWidth()/8 - 100, getHeight() - 260, 200, 80);

            AssetLoader.font_kabel.getData().setScale(0.4f, -0.4f);
            batcher.draw(AssetLoader.item_bg, getWidth()-310, getHeight() - 45, 300, 40);
            // Shows the used inventory slot count out of a fixed 20.
            AssetLoader.font_kabel.draw(batcher, "INVENTORY:   " + Inventory.getInstance().getNumUsedSlots() + " / 20", getWidth()-290, getHeight() - 40);

            // display shop items
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 2; j++) {
                    // Uses the same j * 5 + i numbering as the slot actors, so the green highlight
                    // lands on the slot whose actor set selected; the shop list must hold at least
                    // 10 items.
                    int slot_num = j * 5 + i;
                    if (slot_num == selected) {
                        batcher.draw(AssetLoader.item_bg_green, getWidth() / 2 + i * 100, (j + 1) * 100 + 10, 100, 100);
                    } else {
                        batcher.draw(AssetLoader.item_bg_blue, getWidth() / 2 + i * 100, (j + 1) * 100 + 10, 100, 100);
                    }
                    batcher.draw(ItemGenerator.getInstance().getShopItems().get(slot_num).getTexture(), getWidth() / 2 + i * 100, (j + 1) * 100 + 10, 100, 100);
                }
            }

            // draw detail info item
            batcher.draw(AssetLoader.item_bg, getWidth()/2, 410, 500, 110);

            AssetLoader.font_kabel.getData().setScale(0.3f, -0.3f);
            if (selected >= 0) {
                // Refreshes the shop_item cache each frame, so the price and details follow
                // whatever item now fills the selected slot, including after a refresh.
                shop_item = ItemGenerator.getInstance().getShopItems().get(selected);
                // price
                AssetLoader.font_kabel.getData().setScale(0.4f, -0.4f);
                // Uses the same five-times price as the buy listener and centres it under the buy
                // button the same way as the refresh cost.
                price_item_glyph.setText(AssetLoader.font_kabel, "" + shop_item.getGoldValue() * 5);
                batcher.draw(AssetLoader.coin, 7 * getWidth()/8 - (30 + price_item_glyph.width)/2, getHeight() - 220, 24, 24);
                AssetLoader.font_kabel.draw(batcher, price_item_glyph, 7 * getWidth()/8 - (30 + price_item_glyph.width)/2 + 30, getHeight() - 220);
                AssetLoader.font_kabel.getData().setScale(0.3f, -0.3f);
                // model, rarity and type
                AssetLoader.setFontColor(shop_item.getRarity());
                AssetLoader.font_kabel.draw(batcher, shop_item.getModel().toString(), getWidth()/2 + 15, getHeight() - 155);
                AssetLoader.font_kabel.draw(batcher, shop_item.getRarity().name() + " " + shop_item.getType().name(), getWidth()/2 + getWidth()/4, getHeight() - 155);
                // skill
                AssetLoader.font_kabel.draw(batcher, shop_item.getSkill().name(), getWidth()/2 + 15, getHeight() - 85);
                // price
                batcher.draw(AssetLoader.coin, 7 * getWidth()/8, getHeight() - 85, 24, 24);
                AssetLoader.font_kabel.draw(batcher, "" + shop_item.getGoldValue() * 5, 7 * getWidth()/8 + 30, getHeight() - 85);
                // stats
                int row = 0;
                int col = 0;
                // Each nonzero entry of the stats list is shown, labelled by its index (0 STR to 6
                // MDEF), two per column. For example, nonzero STR, CRIT and HP go to column 0 row
                // 0, column 0 row 1 and column 1 row 0, at y = h - 130 and h - 110, stepping 100
                // pixels right for each column.
                for (int i = 0; i < shop_item.getStats().size(); i++) {
                    if (shop_item.getStats().get(i) != 0) {
                        switch (i) {
                            case 0:
                                AssetLoader.font_kabel.draw(batcher, "STR: " + shop_item.getStats().get(i), getWidth()/2 + 15 + col*100, getHeight() - (130 - row*20));
                                break;
                            case 1:
                                AssetLoader.font_kabel.draw(batcher, "INT: " + shop_item.getStats().get(i), getWidth()/2 + 15 + col*100, getHeight() - (130 - row*20));
                                break;
                            case 2:
                                AssetLoader.font_kabel.draw(batcher, "AGI: " + shop_item.getStats().get(i), getWidth()/2 + 15 + col*100, getHeight() - (130 - row*20));
                                break;
                            case 3:
                                AssetLoader.font_kabel.draw(batcher, "CRIT: " + shop_item.getStats().get(i), getWidth()/2 + 15 + col*100, getHeight() - (130 - row*20));
                                break;
                            case 4:
                                // HP is shown multiplied by BirdManager.HP_ITEM_MULTIPLIER; the
                                // other stats are shown as stored.
                                AssetLoader.font_kabel.draw(batcher, "HP: " + shop_item.getStats().get(i) * BirdManager.HP_ITEM_MULTIPLIER, getWidth()/2 + 15 + col*100, getHeight() - (130 - row*20));
                                break;
                            case 5:
                                AssetLoader.font_kabel.draw(batcher, "DEF: " + shop_item.getStats().get(i), getWidth()/2 + 15 + col*100, getHeight() - (130 - row*20));
                                break;
                            case 6:
                                AssetLoader.font_kabel.draw(batcher, "MDEF: " + shop_item.getStats().get(i), getWidth()/2 + 15 + col*100, getHeight() - (130 - row*20));
                                break;
                        }
                        row++;
                        if (row % 2 == 0) {
                            row = 0;
                            col++;
                        }
                    }
                }
                // atk
                if (shop_item.getType() == Item.ItemType.WEAPON) {
                    // Weapons also show their attack range, in a fixed spot 300 pixels into the
                    // panel.
                    AssetLoader.font_kabel.draw(batcher, "ATK: " + shop_item.getMinAtk() + " - " + shop_item.getMaxAtk(), getWidth()/2 + 15 + 300, getHeight() - 130);
                }
                AssetLoader.font_kabel.setColor(Color.WHITE);
            }

            // draw detail info player current
            batcher.draw(AssetLoader.item_bg, 12, 410, 500, 110);
            // Compares with the item the bird has equipped in the same slot type. shop_item stays
            // set once any slot has been chosen, and the panel stays empty when nothing of that
            // type is equipped.
            if (shop_item != null) {
                Item kakapo_item = BirdManager.getInstance().getItem(shop_item.getType());
                if (kakapo_item != null) {
                    // model, rarity and type
                    AssetLoader.setFontColor(kakapo_item.getRarity());
                    AssetLoader.font_kabel.draw(batcher, kakapo_item.getModel().toString(), 27, getHeight() - 155);
                    AssetLoader.font_kabel.draw(batcher, kakapo_item.getRarity().name() + " " + kakapo_item.getType().name(), getWidth()/4, getHeight() - 155);
                    // skill
                    AssetLoader.font_kabel.draw(batcher, kakapo_item.getSkill().name(), 27, getHeight() - 85);
                    AssetLoader.font_kabel.draw(batcher, "EQUIPPED", 3 * getWidth()/8, getHeight() - 85);
                    // stats
                    int col = 0;
                    int row = 0;
                    // Lays out the stats with the same two-per-column rule as the shop panel,
                    // shifted to start at x = 27.
                    for (int i = 0; i < kakapo_item.getStats().size(); i++) {
                        if (kakapo_item.getStats().get(i) != 0) {
                            switch (i) {
                                case 0:
                                    AssetLoader.font_kabel.draw(batcher, "STR: " + kakapo_item.getStats().get(i), col*100 + 27, getHeight() - (130 - row*20));
                                    break;
                                case 1:
                                    AssetLoader.font_kabel.draw(batcher, "INT: " + kakapo_item.getStats().get(i), col*100 + 27, getHeight() - (130 - row*20));
                                    break;
                                case 2:
                                    AssetLoader.font_kabel.draw(batcher, "AGI: " + kakapo_item.getStats().get(i), col*100 + 27, getHeight() - (130 - row*20));
                                    break;
                                case 3:
                                    AssetLoader.font_kabel.draw(batcher, "CRIT: " + kakapo_item.getStats().get(i), col*100 + 27, getHeight() - (130 - row*20));
                                    break;
                                case 4:
                                    AssetLoader.font_kabel.draw(batcher, "HP: " + kakapo_item.getStats().get(i) * BirdManager.HP_ITEM_MULTIPLIER, col*100 + 27, getHeight() - (130 - row*20));
                                    break;
                                case 5:
                                    AssetLoader.font_kabel.draw(batcher, "DEF: " + kakapo_item.getStats().get(i), col*100 + 27, getHeight() - (130 - row*20));
                                    break;
                                case 6:
                                    AssetLoader.font_kabel.draw(batcher, "MDEF: " + kakapo_item.getStats().get(i), col*100 + 27, getHeight() - (130 - row*20));
                                    break;
                            }
                            row++;
                            if (row % 2 == 0) {
                                row = 0;
                                col++;
                            }
                        }
                    }
                    // atk
                    if (kakapo_item.getType() == Item.ItemType.WEAPON) {
                        AssetLoader.font_kabel.draw(batcher, "ATK: " + kakapo_item.getMinAtk() + " - " + kakapo_item.getMaxAtk(), 315, getHeight() - 130);
                    }
                    AssetLoader.font_kabel.setColor(Color.WHITE);
                }
            }

            // check if item received from ad
            if (AdsManager.getInstance().isAdWatched()) {
                // The watched flag is cleared right after the reward is stored, so each watched ad
                // gives exactly one item even though this check runs every frame.
                received_item = ItemGenerator.getInstance().getAdRewardItem();
                Inventory.getInstance().store(received_item, 1);
                item_display_time = ITEM_DISPLAY_TIME;
                AdsManager.getInstance().setAdWatched(false);
            }
        }
        // The first pass ends before the stage draws, so these panels lie beneath the buttons and
        // the overlay pass can draw over them.
        batcher.end();

        act(Gdx.graphics.getDeltaTime());
        draw();

        batcher.begin();
        {
            // display acquired item
            if (item_display_time > 0) {
                // The timer is clamped at 0 so the fading scalar below never goes negative.
                item_display_time -= delta;
                if (item_display_time < 0) item_display_time = 0;
                if (received_item != null) {
                    float item_size_scalar = 1.0f;
                    // The scalar stays at 1 while more than ITEM_FADING_TIME remains and then
                    // falls linearly; at 0.5 seconds left it is 0.5, giving a width of 50 + 300 *
                    // 0.5 = 200 and half alpha, down to a 50-pixel square as it ends.
                    if ((item_display_time / ITEM_FADING_TIME) > 1.0f) {
                        item_size_scalar = 1.0f;
                    } else {
                        item_size_scalar = item_display_time / ITEM_FADING_TIME;
                    }
                    float item_width = 50 + 300 * item_size_scalar;

                    // The batch colour's alpha fades the overlay, keeping its r, g and b values.
                    batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, item_size_scalar);

                    // Keeps the square centred on the screen as it shrinks.
                    batcher.draw(received_item.getTexture(), (getWidth() - item_width) / 2, (getHeight() - item_width) / 2, item_width, item_width);

                    // The batch alpha goes back to 1, or the next frame's background and panels
                    // would be drawn faded.
                    batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);
                }
            }
        }
        batcher.end();
    }

    /**
     * Calls the parent's dispose first, then releases the batch and shape renderer that this
     * screen created.
     */
    @Override
    public void dispose() {
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
