/*
 * Shows a paged reference of skills in three categories, active, passive and enemy, each entry a
 * centered name plus a multi-line description. The constructor measures every name into a
 * GlyphLayout and stores the descriptions in lists that run parallel to those layouts by index.
 * Paging state comes from the BookScreen parent: count1 picks the category and count2 the entry.
 * render clamps count2 into the chosen list before drawing. After the text is drawn, the parent
 * stage is advanced and drawn.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.ScreenManager;

import java.util.ArrayList;

public class SkillScreen extends BookScreen{

    private GlyphLayout active_glyph,passive_glyph,enemy_glyph;
    private ArrayList<GlyphLayout> active_skills_glyphs,passive_skills_glyphs,enemy_skills_glyphs;
    private ArrayList<String> description_active,description_passive,description_enemy;

    public SkillScreen() {
        super();

        // render handles three categories by count1, matching page_max1 of 3. page_max2 is
        // replaced on every render with the size of the selected list, so this 7 only holds until
        // the first frame.
        page_max1 = 3;
        page_max2 = 7;
        option3 = false;

        /* Glyphs */

        AssetLoader.font.getData().setScale(0.15f,-0.15f);
        // The font is set to 0.15 first because each layout keeps the width measured at that
        // scale, and render draws the names at the same scale, so centering stays correct.
        active_glyph = new GlyphLayout();
        active_glyph.setText(AssetLoader.font,"Active");
        passive_glyph = new GlyphLayout();
        passive_glyph.setText(AssetLoader.font,"Passive");
        enemy_glyph =new GlyphLayout();
        enemy_glyph.setText(AssetLoader.font,"Enemy");

        // Index i here must match index i of description_active; adding a skill means adding to
        // both lists and raising the matching page_max2 in render.
        active_skills_glyphs = new ArrayList<GlyphLayout>();
        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(0).setText(AssetLoader.font,"Fireball");
        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(1).setText(AssetLoader.font,"Heal");
        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(2).setText(AssetLoader.font,"Thunder");
        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(3).setText(AssetLoader.font,"Kakaport");
        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(4).setText(AssetLoader.font,"Lazor");
        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(5).setText(AssetLoader.font,"Scarab");
        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(6).setText(AssetLoader.font,"Slowmo");
        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(7).setText(AssetLoader.font,"Icebolt");
        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(8).setText(AssetLoader.font,"Inferno");

        passive_skills_glyphs = new ArrayList<GlyphLayout>();
        passive_skills_glyphs.add(new GlyphLayout());
        passive_skills_glyphs.get(0).setText(AssetLoader.font,"Phoenix");
        passive_skills_glyphs.add(new GlyphLayout());
        passive_skills_glyphs.get(1).setText(AssetLoader.font,"Luck");


        // Enemy entries follow the same index pairing with description_enemy.
        enemy_skills_glyphs = new ArrayList<GlyphLayout>();
        enemy_skills_glyphs.add(new GlyphLayout());
        enemy_skills_glyphs.get(0).setText(AssetLoader.font,"Charge");
        enemy_skills_glyphs.add(new GlyphLayout());
        enemy_skills_glyphs.get(1).setText(AssetLoader.font,"Fireball");
        enemy_skills_glyphs.add(new GlyphLayout());
        enemy_skills_glyphs.get(2).setText(AssetLoader.font,"Sleeping");

        description_active = new ArrayList<String>();
        // Line breaks are written into each string because the text is drawn as it is, with no
        // wrapping; each newline starts a new line below the previous one.
        description_active.add("Shoots a fireball with\n3x ATK of the item.");
        description_active.add("Heals the kakapos HP by\n1x HP of the item.");
        description_active.add("The kakapo jumps into the\nair and crashes down with\nthe force of thunder\n(100x ATK).");
        description_active.add("The kakapo projects its\nsoul a small distance forward.\nGrants invulnerability until\nbody and soul are united again.");
        description_active.add("Deals 2.5x the items ATK\nas damage per second.\nCombine 2 for 1.5x the total\ndamage and 3 for 2x the total\ndamage.");
        description_active.add("Call down the wrath of the\nancient kakapo gods!");
        description_active.add("Slows down the time for\nyour enemies.");
        description_active.add("Shoots an icebolt which\ndamages and freezes the movement_ref.\nFrozen enemies deal less dmg\nand take 10x dmg from\nadditional projectiles.");
        description_active.add("Charges up an inferno bolt.\nSize and dmg increase with\ncharging time.");

        description_passive = new ArrayList<String>();
        description_passive.add("Rise from the ashes at\nthe cost of half of the items\nstats. Prevents GameOver.");
        description_passive.add("Doubles the chance for\nlegendary, epic and blue items.");

        description_enemy = new ArrayList<String>();
        description_enemy.add("Sometimes increases speed\ntremendously.");
        description_enemy.add("Shoots up to 2 fireballs\nwith 2x ATK as damage.");
        description_enemy.add("Deals half the damage when\nasleep.\nDeals double the damage when\nawake.");
    }

    @Override
    public void buildStage() {
        super.buildStage();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(55/255F,80/255F,100/255F,1);
        shapeRenderer.rect(0,0, ScreenManager.getInstance().getGameWidth(),ScreenManager.getInstance().getGameHeight());

        shapeRenderer.end();

        batcher.begin();
        batcher.draw(AssetLoader.bg3,0,getHeight()-55,136,55);

        ArrayList<GlyphLayout> skill_glyphs;
        ArrayList<String> description;

        /* Category glyphs for switching between active, passive and enemy skills */

        if(count1 == 0){
            AssetLoader.font.getData().setScale(.15F,-.15F);
            AssetLoader.font.draw(batcher,active_glyph,(ScreenManager.getInstance().getGameWidth()-active_glyph.width)/2,1);
            // page_max2 is set to the size of the selected list in each branch: 9 active, 2
            // passive, 3 enemy.
            page_max2 = 9;
            skill_glyphs = active_skills_glyphs;
            description = description_active;
        }
        else if(count1 == 1){
            AssetLoader.font.getData().setScale(.15F,-.15F);
            AssetLoader.font.draw(batcher,passive_glyph,(ScreenManager.getInstance().getGameWidth()-passive_glyph.width)/2,1);
            page_max2 = 2;
            skill_glyphs = passive_skills_glyphs;
            description = description_passive;
        }
        else{
            AssetLoader.font.getData().setScale(.15F,-.15F);
            AssetLoader.font.draw(batcher,enemy_glyph,(ScreenManager.getInstance().getGameWidth()-enemy_glyph.width)/2,1);
            page_max2 = 3;
            skill_glyphs = enemy_skills_glyphs;
            description = description_enemy;
        }

        // Wrapping count2 keeps it a valid index after a category switch. At active entry 5,
        // moving to passive gives 5 % 2 = 1, which shows Luck. This relies on count2 not being
        // negative, since Java's % keeps the sign of the left operand.
        count2 = count2 % page_max2;

        AssetLoader.font.getData().setScale(.15F,-.15F);
        AssetLoader.font.draw(batcher,skill_glyphs.get(count2),(ScreenManager.getInstance().getGameWidth()-skill_glyphs.get(count2).width)/2,23);
        // Descriptions use a smaller 0.08 scale. The next frame resets the scale to 0.15 before it
        // draws any title.
        AssetLoader.font.getData().setScale(.08F,-.08F);
        // Descriptions start at a fixed x, 35 units left of center, instead of being centered, so
        // lines of different lengths align on the left.
        AssetLoader.font.draw(batcher,description.get(count2),getWidth()/2-35,45);
        batcher.end();
        // The stage is advanced and drawn only after batcher.end(), so its actors appear over the
        // text.
        super.act(delta);
        super.draw();
    }
}
