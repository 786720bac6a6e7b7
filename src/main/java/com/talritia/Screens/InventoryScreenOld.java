/*
 * Shows the loot list (getInventoryLoot) as a row of icons with stats at the top and the equipped
 * list (getItems) in a panel below, with the text tinted by rarity. buildStage may show an
 * interstitial ad. It then adds a Next button that leads to the stats screen, and one touch button
 * per loot entry, each handed its list index through an InventoryInputListener. render redraws
 * everything each frame straight from BirdManager's two lists, so any change to them shows on the
 * next frame without rebuilding the stage.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.GameObjects.Item;
import com.talritia.Helpers.AdsManager;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.InventoryInputListener;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

import java.util.Random;

public class InventoryScreenOld extends AbstractScreen{
    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private TextureRegion next, inventory_bg, item_bg;
    private TextureRegion button_helmet, button_weapon, button_ring;
    private GlyphLayout inventory_glyph, equipped_glyph;

    public InventoryScreenOld(){
        // The camera is flipped to y-down (first argument true), so y grows downward from the top
        // edge; that is why every font below gets a negative vertical scale, which keeps glyphs
        // upright.
        cam = (OrthographicCamera)getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        // Both renderers take the flipped camera's matrix once here, and nothing in this class
        // sets it again.
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        next = AssetLoader.button_next;
        inventory_bg = AssetLoader.inventory;
        item_bg = AssetLoader.inventory2;
        button_helmet = AssetLoader.button_helmet;
        button_weapon = AssetLoader.button_weapon;
        button_ring = AssetLoader.button_ring;

        // GlyphLayout measures text at the font's current scale, so the scale must be set before
        // setText; render restores this same 0.1 scale before drawing these two layouts so their
        // stored widths still centre them.
        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        inventory_glyph = new GlyphLayout();
        inventory_glyph.setText(AssetLoader.font, "INVENTORY");

        equipped_glyph = new GlyphLayout();
        equipped_glyph.setText(AssetLoader.font, "EQUIPPED");
    }

    @Override
    public void buildStage(){
        // With probability 0.2 per stage build, and only when an ads controller is registered, an
        // interstitial ad is requested; its callback does nothing, so the screen carries on
        // unchanged.
        Random r = new Random();
        if(r.nextFloat() < 0.2f && AdsManager.getInstance().getAdsController() != null){
            AdsManager.getInstance().getAdsController().showInterstitialAd(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        ImageButton btnNext = UIFactory.createButton(next);
        // Placed at (width - region width, height - region height), flush in the far corner;
        // render draws the same texture at the same spot.
        btnNext.setPosition(getWidth() - next.getRegionWidth(), getHeight() - next.getRegionHeight());
        addActor(btnNext);

        btnNext.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // In the tutorial, Next only leaves once at least one item is equipped (getItems
                // not empty); at any other difficulty it always goes to the stats screen.
                if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
                    if(!BirdManager.getInstance().getItems().isEmpty()) {
                        ScreenManager.getInstance().showScreen(ScreenEnum.STATS);

                    }
                }
                else{
                    ScreenManager.getInstance().showScreen(ScreenEnum.STATS);
                }
                // Returning false leaves the touch unclaimed, so this listener gets no touchUp or
                // touchDragged for it.
                return false;
            }
        });

        // Slot buttons are built only when there is loot; an empty list leaves just the Next
        // button.
        if(!BirdManager.getInstance().getInventoryLoot().isEmpty()){
            // Every slot button takes its size from the first loot item's texture: region width/4
            // and height/4 + 12, the extra 12 reaching down over the stat lines drawn under each
            // icon. Example: a 64x64 region gives 16x28 buttons.
            TextureRegion texture = new TextureRegion(AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(0).getModel().ordinal()));
            texture.setRegionHeight(AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(0).getModel().ordinal()).getRegionHeight()/4 + 12);
            texture.setRegionWidth(AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(0).getModel().ordinal()).getRegionWidth()/4);
            for(int i = 0; i < BirdManager.getInstance().getInventoryLoot().size(); ++i) {
                ImageButton btnInventory = UIFactory.createButton(texture);
                // Slots are spaced by the quartered width + 5; render draws icon i at (5 +
                // width/4)*i + 2. So with a 64-wide region the slot 2 button starts at x 42 and
                // its icon at 44.
                btnInventory.setPosition((texture.getRegionWidth() + 5)*i, 10);
                addActor(btnInventory);

                // Each listener is given only the position i in the loot list, not the Item
                // itself.
                btnInventory.addListener(new InventoryInputListener(i));
            }
        }

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // A full-screen filled rectangle in a fixed blue-grey (55, 80, 100 of 255) forms the
        // backdrop under all sprites.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(55/255.0f, 80/255.0f, 100/255.0f, 1);
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();
        // Fixed layout in game units: the loot strip is 136 wide from y 7, and the equipped panel
        // is 52 wide, centred by (width - 52)/2, at y 46. On a 136-wide stage, for example, the
        // panel starts at x 42.
        batcher.draw(inventory_bg, 0, 7, 136, 30);
        batcher.draw(item_bg, (getWidth() - 52)/2f, 46, 52, 30);
        batcher.draw(next, getWidth() - next.getRegionWidth(), getHeight() - next.getRegionHeight());

        // The font is shared and the previous frame may leave it at 0.05, so it is reset to 0.1,
        // the scale the two glyph widths were measured at.
        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        AssetLoader.font.draw(batcher, inventory_glyph, (getWidth() - inventory_glyph.width)/2f, 1);
        AssetLoader.font.draw(batcher, equipped_glyph, (getWidth() - equipped_glyph.width)/2f, 39);

        // Stat text is drawn at half the title size; all four rarity fonts are scaled too because
        // any of them may be picked below.
        AssetLoader.font.getData().setScale(0.05f, -0.05f);
        AssetLoader.font_green.getData().setScale(0.05f, -0.05f);
        AssetLoader.font_blue.getData().setScale(0.05f, -0.05f);
        AssetLoader.font_purple.getData().setScale(0.05f, -0.05f);
        AssetLoader.font_orange.getData().setScale(0.05f, -0.05f);
        // font_current starts as the plain font and carries across loop iterations and into the
        // equipped loop, so a rarity not matched by a switch keeps the colour of the previous item
        // drawn.
        BitmapFont font_current = AssetLoader.font;

        if(!BirdManager.getInstance().getInventoryLoot().isEmpty()){
            for(int i = 0; i < BirdManager.getInstance().getInventoryLoot().size(); ++i){
                // Icons are drawn at a quarter of their region size, at x = (5 + width/4)*i + 2
                // and y 8.
                batcher.draw(AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()),
                        (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionWidth()/4)*i + 2, 8,
                        AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionWidth()/4,
                        AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionHeight()/4);


                // Rarity picks the text colour: legendary orange, epic purple, rare blue, normal
                // green.
                switch (BirdManager.getInstance().getInventoryLoot().get(i).getRarity()) {
                    case LEGENDARY:
                        font_current = AssetLoader.font_orange;
                        break;
                    case EPIC:
                        font_current = AssetLoader.font_purple;
                        break;
                    case RARE:
                        font_current = AssetLoader.font_blue;
                        break;
                    case NORMAL:
                        font_current = AssetLoader.font_green;
                        break;
                    default:
                        break;
                }

                // Text lines stack 3 units apart below the icon, each offset from its quarter
                // height h/4: type at 9, HP 12, ATK 15, skill 18, and the set name at 21 only for
                // items in a set. With a 64-high region the type line sits at y 25.
                if(BirdManager.getInstance().getInventoryLoot().get(i).getItemSet() != Item.ItemSet.NONE){
                    font_current.draw(batcher, BirdManager.getInstance().getInventoryLoot().get(i).getItemSet().toString(),
                            (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionWidth()/4)*i + 2,
                            21 + AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionHeight()/4);
                }

                font_current.draw(batcher, BirdManager.getInstance().getInventoryLoot().get(i).getType().toString(),
                        (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionWidth()/4)*i + 2,
                        9 + AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionHeight()/4);


                font_current.draw(batcher, "HP " + Integer.toString(BirdManager.getInstance().getInventoryLoot().get(i).getHP()),
                        (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionWidth()/4)*i + 2,
                        12 + AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionHeight()/4);

                font_current.draw(batcher, "ATK " + Integer.toString(BirdManager.getInstance().getInventoryLoot().get(i).getAtk()),
                        (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionWidth()/4)*i + 2,
                        15 + AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionHeight()/4);

                font_current.draw(batcher, BirdManager.getInstance().getInventoryLoot().get(i).getSkill().toString(),
                        (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionWidth()/4)*i + 2,
                        18 + AssetLoader.item_textures.get(BirdManager.getInstance().getInventoryLoot().get(i).getModel().ordinal()).getRegionHeight()/4);
            }
        }

        // The three placeholder icons (ring, helmet, weapon) are drawn at half alpha behind the
        // equipped items. Batch colour persists across draws, so alpha is put back to 1 right
        // after; otherwise every later sprite would be faded too.
        batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
        // Placeholders use half the region size, start 3 units into the panel at y 47, and are
        // spaced by half width + 5.
        batcher.draw(button_ring,3 + (getWidth() - 52)/2f, 47, button_ring.getRegionWidth()/2, button_ring.getRegionHeight()/2);
        batcher.draw(button_helmet, 3 + (getWidth() - 52)/2f + 5 + button_helmet.getRegionWidth()/2, 47, button_helmet.getRegionWidth()/2, button_helmet.getRegionHeight()/2);
        batcher.draw(button_weapon, 3 + (getWidth() - 52)/2f + (button_weapon.getRegionWidth()/2 + 5)*2, 47, button_weapon.getRegionWidth()/2, button_weapon.getRegionHeight()/2);
        batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1f);

        if(!BirdManager.getInstance().getItems().isEmpty()){
            for(int j = 0; j < BirdManager.getInstance().getItems().size(); ++j) {
                int i;

                // Item type picks the column so each type lands on its placeholder: ring 0, helmet
                // 1, weapon 2; any other type goes to column 3, past the three placeholders.
                switch (BirdManager.getInstance().getItems().get(j).getType()){
                    case RING:
                        i = 0;
                        break;
                    case HELMET:
                        i = 1;
                        break;
                    case WEAPON:
                        i = 2;
                        break;
                    default:
                        i = 3;
                }

                // x = (5 + width/4)*column + 2 + panel left; on a 136-wide stage a weapon with a
                // 64-wide region lands at 21*2 + 2 + 42 = 86, at y 47.
                batcher.draw(AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()),
                        (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth() / 4) * i + 2 + (getWidth() - 52)/2f, 47,
                        AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth() / 4,
                        AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight() / 4);

                switch (BirdManager.getInstance().getItems().get(j).getRarity()) {
                    case LEGENDARY:
                        font_current = AssetLoader.font_orange;
                        break;
                    case EPIC:
                        font_current = AssetLoader.font_purple;
                        break;
                    case RARE:
                        font_current = AssetLoader.font_blue;
                        break;
                    case NORMAL:
                        font_current = AssetLoader.font_green;
                        break;
                    default:
                        break;
                }

                // Same 3-unit stacking as the loot row, moved into the panel: type at 48, HP 51,
                // ATK 54, skill 57, set name 60, each plus h/4.
                if(BirdManager.getInstance().getItems().get(j).getItemSet() != Item.ItemSet.NONE){
                    font_current.draw(batcher, BirdManager.getInstance().getItems().get(j).getItemSet().toString(),
                            2 + (getWidth() - 52)/2f + (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4)*i,
                            60+AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight()/4);
                }

                font_current.draw(batcher, BirdManager.getInstance().getItems().get(j).getType().toString(),
                        2 + (getWidth() - 52)/2f + (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4)*i,
                        48+AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight()/4);

                font_current.draw(batcher, "HP " + Integer.toString(BirdManager.getInstance().getItems().get(j).getHP()),
                        2 + (getWidth() - 52)/2f + (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4)*i,
                        51+AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight()/4);

                font_current.draw(batcher, "ATK " + Integer.toString(BirdManager.getInstance().getItems().get(j).getAtk()),
                        2 + (getWidth() - 52)/2f + (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4)*i,
                        54+AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight()/4);

                font_current.draw(batcher, BirdManager.getInstance().getItems().get(j).getSkill().toString(),
                        2 + (getWidth() - 52)/2f + (5 + AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4)*i,
                        57+AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight()/4);
            }
        }

        // Tutorial hints depend on the level: -1 asks the player to equip and press next, 0
        // explains the one-per-type rule, and other levels show nothing. The text starts at the
        // horizontal middle rather than being centred.
        if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL){
            AssetLoader.font.getData().setScale(0.1f, -0.1f);
            if(BirdManager.getInstance().getLevel() == -1){
                AssetLoader.font.draw(batcher, "Tap the item to\nequip it and\npress next", getWidth()/2f, 10);
            }
            else if (BirdManager.getInstance().getLevel() == 0){
                AssetLoader.font.draw(batcher, "You can only\nequip one item\nper type", getWidth()/2f, 10);
            }
        }
        batcher.end();

        // Only act() runs here, not draw(), so stage actors update and receive input but are not
        // drawn by this method; the Next button is seen only through the batcher draw above.
        act();
    }

    @Override
    public void dispose() {
        // Releases the stage through super.dispose, then the batch and shape renderer this class
        // created; the shared AssetLoader textures and fonts are not disposed here.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
