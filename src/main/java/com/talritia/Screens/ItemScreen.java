/*
 * Pages through the item textures. One counter picks the category (weapons, helmets or rings), a
 * second picks the item within it, and a third the level, for which the maximum HP and ATK are
 * shown. The counters, page limits, batch and shape renderer are inherited from BookScreen. render
 * reads the counters each frame and wraps the item index to the active category's size.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.ScreenManager;

import java.util.ArrayList;

public class ItemScreen extends BookScreen{
    private GlyphLayout weapons_glyph, helmets_glyph, rings_glyph, level_text_glyph;
    private ArrayList<TextureRegion> weapons_textures, helmets_textures, rings_textures;

    public ItemScreen(){
        // Three categories and 100 levels; 48 matches the weapon count, and render overwrites
        // page_max2 with the active category's size every frame.
        page_max1 = 3;
        page_max2 = 48;
        page_max3 = 100;

        // Titles are measured at 0.15 and the level label at 0.08, the same scales render sets
        // before drawing them, so the stored widths centre the text.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        weapons_glyph = new GlyphLayout();
        weapons_glyph.setText(AssetLoader.font, "Weapons");

        helmets_glyph = new GlyphLayout();
        helmets_glyph.setText(AssetLoader.font, "Helmets");

        rings_glyph = new GlyphLayout();
        rings_glyph.setText(AssetLoader.font, "Rings");

        AssetLoader.font.getData().setScale(0.08f, -0.08f);
        level_text_glyph = new GlyphLayout();
        level_text_glyph.setText(AssetLoader.font, "Level");

        // subList end indices are exclusive, so the shared list splits into 48 weapons (0-47), 23
        // helmets (48-70) and 13 rings (71-83), copied into lists that are fixed at construction.
        weapons_textures = new ArrayList<TextureRegion>(AssetLoader.item_textures.subList(0, 48));
        helmets_textures = new ArrayList<TextureRegion>(AssetLoader.item_textures.subList(48, 71));
        rings_textures = new ArrayList<TextureRegion>(AssetLoader.item_textures.subList(71, 84));
    }

    @Override
    public void buildStage() {super.buildStage();}

    @Override
    public void render(float delta){
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(55/255.0f, 80/255.0f, 100/255.0f, 1);
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();
        batcher.draw(AssetLoader.bg3, 0, getHeight() - 55, 136, 55);

        ArrayList<TextureRegion> items_textures;

        // Any count1 other than 0 or 1 falls through to rings.
        if (count1 == 0) {
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, weapons_glyph, (ScreenManager.getInstance().getGameWidth() - weapons_glyph.width) / 2f, 1);
            items_textures = weapons_textures;
            page_max2 = weapons_textures.size();
        }
        else if (count1 == 1) {
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, helmets_glyph, (ScreenManager.getInstance().getGameWidth() - helmets_glyph.width) / 2f, 1);
            items_textures = helmets_textures;
            page_max2 = helmets_textures.size();
        }
        else {
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, rings_glyph, (ScreenManager.getInstance().getGameWidth() - rings_glyph.width) / 2f, 1);
            items_textures = rings_textures;
            page_max2 = rings_textures.size();
        }
        // Wrapping keeps the index valid after a category switch: weapon 30 becomes 30 % 23 = 7
        // among helmets.
        count2 = count2 % page_max2;

        // Drawn at half size, centred horizontally by (width - w/2)/2, with y = 30 - h/4, so the
        // picture's centre sits at y 30 whatever its height.
        batcher.draw(items_textures.get(count2),
                (getWidth() - items_textures.get(count2).getRegionWidth()/2)/2f,
                16 - items_textures.get(count2).getRegionHeight()/4 + 14, items_textures.get(count2).getRegionWidth()/2, items_textures.get(count2).getRegionHeight()/2);

        AssetLoader.font.getData().setScale(0.08f, -0.08f);
        AssetLoader.font.draw(batcher, level_text_glyph, (ScreenManager.getInstance().getGameWidth() - level_text_glyph.width)/2f, 47);

        // Built every frame because count3 can change between frames; it measures at the 0.08
        // scale set just above.
        GlyphLayout level_glyph = new GlyphLayout();
        level_glyph.setText(AssetLoader.font, Integer.toString(count3));
        AssetLoader.font.draw(batcher, level_glyph, (ScreenManager.getInstance().getGameWidth() - level_glyph.width)/2f, 53);

        // Both maxima grow by 4 per level from 5: level 0 gives 5, level 10 gives 45.
        int hp = 5 + count3*4;
        int atk = 5 + count3*4;

        AssetLoader.font.draw(batcher, "MAX HP:", getWidth()/2f - 20, 60);
        AssetLoader.font.draw(batcher, "MAX ATK:", getWidth()/2f - 20, 66);

        AssetLoader.font.draw(batcher, Integer.toString(hp), getWidth()/2f + 10, 60);
        AssetLoader.font.draw(batcher, Integer.toString(atk), getWidth()/2f + 10, 66);

        batcher.end();

        // Stage actors are updated and drawn after the batch has ended, so they appear on top of
        // everything drawn above.
        super.act(delta);
        super.draw();
    }
}
