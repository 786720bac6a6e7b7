/*
 * Renders one bestiary page from BookScreen's counters: count1 picks the area (forest, desert or
 * cave), count2 one of ten enemies in that area, and count3 the level. The constructor lays out
 * fixed text once and builds three ten-texture lists in a shared order, so one count2 value picks
 * the same kind of enemy in every area; the stat switch in render relies on that order. Each
 * frame, render fills the background and uses batcher to draw the area art, title, enemy sprite,
 * level, HP and attack. It then acts and draws the stage on top.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.EnemyModelEnum;
import com.talritia.Helpers.ScreenManager;

import java.util.Vector;

public class BestiaryScreen extends BookScreen {
    private GlyphLayout forest_glyph;
    private GlyphLayout desert_glyph;
    private GlyphLayout cave_glyph;
    private GlyphLayout level_text_glyph;
    /**
     * Special attack labels indexed by count1: charge for forest, fireball for desert, sleeping
     * for cave.
     */
    private Vector<GlyphLayout> specials;
    private Vector<TextureRegion> enemies_desert_textures;
    private Vector<TextureRegion> enemies_forest_textures;
    private Vector<TextureRegion> enemies_cave_textures;

    public BestiaryScreen(){
        super();
        // Three matches the area lists and ten matches the textures in each list.
        page_max1 = 3;
        page_max2 = 10;
        page_max3 = 100;

        // GlyphLayout measures with the font's scale at setText time, so the scale is set first;
        // the titles are laid out at 0.15, and the negative y scale flips the glyphs vertically.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        forest_glyph = new GlyphLayout();
        forest_glyph.setText(AssetLoader.font, "Forest");
        desert_glyph = new GlyphLayout();
        desert_glyph.setText(AssetLoader.font, "Desert");
        cave_glyph = new GlyphLayout();
        cave_glyph.setText(AssetLoader.font, "Cave");
        // Font scale is shared state, so the level label and specials below are laid out at 0.08
        // only because of where this call sits.
        AssetLoader.font.getData().setScale(0.08f, -0.08f);
        level_text_glyph = new GlyphLayout();
        level_text_glyph.setText(AssetLoader.font, "Level");

        specials = new Vector<GlyphLayout>();
        specials.add(new GlyphLayout());
        specials.lastElement().setText(AssetLoader.font, "CHARGE");
        specials.add(new GlyphLayout());
        specials.lastElement().setText(AssetLoader.font, "FIREBALL");
        specials.add(new GlyphLayout());
        specials.lastElement().setText(AssetLoader.font, "SLEEPING");

        enemies_desert_textures = new Vector<TextureRegion>();
        enemies_forest_textures = new Vector<TextureRegion>();
        enemies_cave_textures = new Vector<TextureRegion>();

        // Each list keeps one order: four colored variants at 0 to 3, three area creatures at 4 to
        // 6, then small, tall and full obstacles at 7 to 9; the cave reuses the forest wall
        // textures.
        enemies_forest_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.SNAKE_BLUE.ordinal()));
        enemies_forest_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.SNAKE_RED.ordinal()));
        enemies_forest_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.SNAKE_YELLOW.ordinal()));
        enemies_forest_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.SNAKE_GREEN.ordinal()));
        enemies_forest_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.TREE.ordinal()));
        enemies_forest_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.BIRD.ordinal()));
        enemies_forest_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.BOAR.ordinal()));
        enemies_forest_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.WALL_SMALL.ordinal()));
        enemies_forest_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.WALL_TALL.ordinal()));
        enemies_forest_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.WALL.ordinal()));

        enemies_desert_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.COBRA_BLUE.ordinal()));
        enemies_desert_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.COBRA_RED.ordinal()));
        enemies_desert_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.COBRA_YELLOW.ordinal()));
        enemies_desert_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.COBRA_GREEN.ordinal()));
        enemies_desert_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.CAMEL.ordinal()));
        enemies_desert_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.VULTURE.ordinal()));
        enemies_desert_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.SPHINX.ordinal()));
        enemies_desert_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.CACTUS_SMALL.ordinal()));
        enemies_desert_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.CACTUS_TALL.ordinal()));
        enemies_desert_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.CACTUS.ordinal()));

        enemies_cave_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.RAT_BLUE.ordinal()));
        enemies_cave_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.RAT_RED.ordinal()));
        enemies_cave_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.RAT_YELLOW.ordinal()));
        enemies_cave_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.RAT_GREEN.ordinal()));
        enemies_cave_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.DRAGON.ordinal()));
        enemies_cave_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.BAT.ordinal()));
        enemies_cave_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.LIVING_ROCK.ordinal()));
        enemies_cave_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.WALL_SMALL.ordinal()));
        enemies_cave_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.WALL_TALL.ordinal()));
        enemies_cave_textures.add(AssetLoader.enemies_textures.get(EnemyModelEnum.WALL.ordinal()));
    }

    @Override
    public void buildStage(){
       // Adds nothing beyond what BookScreen builds.
       super.buildStage();

    }

    @Override
    public void render(float delta){
        // Clears to black, then covers the game area with a near black fill for the cave and a
        // blue grey fill for the other areas.
        Gdx.gl.glClearColor(0f, 0f, 0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        if(count1 == 2){
            shapeRenderer.setColor(0.03529412f, 0.03529412f, 0.03529412f, 1);
        } else {
            shapeRenderer.setColor(0.21568628f, 0.31372549f, 0.39215687f, 1);
        }

        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();
        /* Which background and title for the area */
        Vector<TextureRegion> enemies_textures;
        // A count1 outside 0 to 2 falls back to the forest list, with no art or title. The sprite
        // is then drawn at half size, centered across, at y 28 minus a quarter of its height, so
        // its middle sits at y 28: a 32 high texture goes at y 20 with height 16. count2 must be 0
        // to 9 or Vector.get throws.
        if(count1 == 0){
            batcher.draw(AssetLoader.bg3, 0, getHeight() - 55, 136, 55);
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, forest_glyph, (ScreenManager.getInstance().getGameWidth() - forest_glyph.width) / 2, 1);
            enemies_textures = enemies_forest_textures;
        } else if(count1 == 1) {
            batcher.draw(AssetLoader.bg5, 0, getHeight() - 55, 136, 55);
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, desert_glyph, (ScreenManager.getInstance().getGameWidth() - desert_glyph.width) / 2, 1);
            enemies_textures = enemies_desert_textures;
        } else if(count1 == 2){
            batcher.draw(AssetLoader.bg6, 0, getHeight() - 55, 136, 55);
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, cave_glyph, (ScreenManager.getInstance().getGameWidth() - cave_glyph.width) / 2, 1);
            enemies_textures = enemies_cave_textures;
        } else {
            enemies_textures = enemies_forest_textures;
        }
        //IMAGE
        batcher.draw(
                enemies_textures.get(count2),
                (getWidth() - enemies_textures.get(count2).getRegionWidth() / 2) / 2,
                16 - enemies_textures.get(count2).getRegionHeight() / 4 + 12,
                enemies_textures.get(count2).getRegionWidth() / 2,
                enemies_textures.get(count2).getRegionHeight() /2
        );
        // TEXT
        AssetLoader.font.getData().setScale(0.08f, -0.08f);
        // Label and number are centered using widths measured at the 0.08 scale set just before,
        // at y 47 and y 53.
        AssetLoader.font.draw(batcher, level_text_glyph, (ScreenManager.getInstance().getGameWidth() - level_text_glyph.width) / 2, 47);

        // A new layout is made each frame because the level number changes with count3.
        GlyphLayout level_glyph = new GlyphLayout();
        level_glyph.setText(AssetLoader.font,Integer.toString(count3));
        AssetLoader.font.draw(batcher, level_glyph, (ScreenManager.getInstance().getGameWidth() - level_glyph.width) / 2, 53);

        int hp = 0;
        int atk = 0;
        float scaling_factor = 0;

        // Scaling is 0 up to level 9, grows by 0.1 per level above 9 through level 19 as counted
        // by the loop, and is 1 from level 20 on. Level 10 gives 0.1 and level 12 about 0.3, with
        // small float error from the repeated adding.
        if(count3 > 9 && count3 < 20){
            for(int i = 9; i < count3; i++){
                scaling_factor += 0.1f;
            }
        } else if(count3 > 19){
            scaling_factor = 1;
        }

        // Each stat is a base plus a per-level rate plus a scaled bonus, with each cast truncated
        // to int; case 0 at level 20 gives hp 20*3+20+80 = 160 and atk 20+2+10 = 32. The cases
        // follow the shared texture order, so count2 alone picks the formula, except for case 6.
        switch (count2){
            case 0: /* BLUE SNAKE, BLUE COBRA, BLUE RAT */
                hp = count3 * 3 + 20 + (int)(count3 * 4 * scaling_factor);
                atk = (count3 * 1) + 2 + (int)(count3 * 0.5f * scaling_factor);
                break;
            case 1: /* RED SNAKE, RED COBRA, RED RAT */
                hp = count3 * 4 + 30 + (int)(count3 * 5 * scaling_factor);
                atk = (count3 * 1) + 2 + (int)(count3 * 0.5f * scaling_factor);
                break;
            case 2: /* YELLOW SNAKE, YELLOW COBRA, YELLOW RAT */
                hp = count3 * 4 + 30 + (int)(count3 * 6 * scaling_factor);
                atk = (count3 * 1) + 2 + (int)(count3 * 1 * scaling_factor);
                break;
            case 3: /* GREEN SNAKE, GREEN COBRA, GREEN RAT */
                hp = count3 * 4 + 30 + (int)(count3 * 7 * scaling_factor);
                atk = (count3 * 1) + 2 + (int)(count3 * 1.5f * scaling_factor);
                break;
            case 4: /* TREE, CAMEL, DRAGON */
                hp = count3 * 12 + 40 + (int)(count3 * 12 * scaling_factor);
                // Half-rate attack truncates, so level 5 adds 2, not 2.5.
                atk = (int)(count3 * 0.5f) + 2 + (int)(count3 * 0.5f * scaling_factor);
                break;
            case 5: /* BIRD, VULTURE, BAT */
                hp = count3 * 4 + 50 + (int)(count3 * 4 * scaling_factor);
                atk = (count3 * 2) + 5 + (int)(count3 * 1.5f * scaling_factor);
                break;
            case 6: /* BOAR, SPHINX, LIVING ROCK */
                // These three creatures differ by area; a count1 outside 0 to 2 leaves hp and atk
                // at 0.
                if(count1 == 0){
                    hp = count3 * 12 + 20 + (int)(count3 * 12 * scaling_factor);
                    atk = (count3 * 1) + 2 + (int)(count3 * 0.5f * scaling_factor);
                } else if(count1 == 1){
                    hp = count3 * 4 + 20 + (int)(count3 * 4 * scaling_factor);
                    atk = (count3 * 1) + 2 + (int)(count3 * 1 * scaling_factor);
                } else if(count1 == 2){
                    hp = count3 * 12 + 40 + (int)(count3 * 12 * scaling_factor);
                    atk = (int)(count3 * 0.5f) + 2 + (int)(count3 * 0.5f * scaling_factor);
                }
                break;
            case 7: /* SMALL WALL, SMALL CACTUS */
                // Obstacles ignore scaling_factor: a small wall at level 1 shows 506 hp and 51
                // atk.
                hp = count3 * 6 + 500;
                atk = count3 * 1 + 50;
                break;
            case 8: /* TALL WALL, TALL CACTUS */
                hp = count3 * 6 + 750;
                atk = count3 * 1 + 75;
                break;
            case 9: /* WALL, CACTUS */
                hp = count3 * 6 + 1000;
                atk = count3 * 1 + 100;
                break;
        }

        /* HP AND ATTACK POWER */
        AssetLoader.font.draw(batcher, "HP:", getWidth() / 2 - 10, 58);
        AssetLoader.font.draw(batcher, "ATK:", getWidth() / 2 - 10, 64);

        /* VALUES */
        AssetLoader.font.draw(batcher, Integer.toString(hp), getWidth() / 2 + 5, 58);
        // Values sit 15 units to the right of their labels, with HP on y 58 and attack on y 64,
        // all at the 0.08 scale.
        AssetLoader.font.draw(batcher, Integer.toString(atk), getWidth() / 2 + 5, 64);

        // Only the area-specific creature at index 6 has a special, picked by count1, so count1
        // must be 0 to 2 here.
        if(count2 == 6){
            // SPECIAL ATTACKS
            AssetLoader.font.draw(batcher, specials.get(count1), getWidth() / 2 - 10, 70);
        }
        // batcher is ended before the stage draws, so the stage's actors appear over the page.
        batcher.end();

            /* DRAW STAGE */
        super.act(delta);
        super.draw();
    }
}
