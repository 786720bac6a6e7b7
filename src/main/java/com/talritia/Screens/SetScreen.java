/*
 * Shows a four-page book of item sets over a solid background, with the page chosen by the
 * inherited count1 index. Page 0 is general info, and pages 1 to 3 each show one set. The
 * constructor measures the page titles at a large font scale, stores four descriptions indexed by
 * page and takes each set's weapon, helmet and ring images. render clears the screen, paints the
 * background, and draws the current page's title, item images and description with the shared
 * font. It then acts and draws the stage actors on top.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.ScreenManager;

import java.util.ArrayList;

public class SetScreen extends BookScreen {
	
	private GlyphLayout info_glyph;
	private GlyphLayout warrior_glyph;
	private GlyphLayout pharaoh_glyph;
	private GlyphLayout dragon_glyph;
	private ArrayList<String> description;
	private ArrayList<TextureRegion> warrior_textures;
	private ArrayList<TextureRegion> pharaoh_textures;
	private ArrayList<TextureRegion> dragon_textures;

	public SetScreen() {
		super();
		// Four pages, matching the four entries in description and the four branches in render.
		page_max1 = 4;
		option2 = false;
		option3 = false;
		
		// GlyphLayout measures width at the font scale in force when setText runs, so titles are
		// measured at the 0.15 title scale. The font is shared, so its scale is set back to 0.08
		// afterwards.
		AssetLoader.font.getData().setScale(0.15F, -0.15F);
		info_glyph = new GlyphLayout();
		info_glyph.setText(AssetLoader.font, "Info");
		warrior_glyph = new GlyphLayout();
		warrior_glyph.setText(AssetLoader.font, "Warrior");
		pharaoh_glyph = new GlyphLayout();
		pharaoh_glyph.setText(AssetLoader.font, "Pharaoh");
		dragon_glyph = new GlyphLayout();
		dragon_glyph.setText(AssetLoader.font, "Dragon");
		AssetLoader.font.getData().setScale(0.08F, -0.08F);
		
		// Entry i holds the text for page i, so count1 indexes this list directly.
		description = new ArrayList<String>();
		description.add("If you equip 2 items of the\nsame set, those items will\nget +20% stats.\nThis bonus is increased to\n+50% stats if you manage to\n" +
				"collect all 3.");
		description.add("Made for the warrior within\nthe kakapo. If you equip 2\nor more items, passive health\n" +
				"regeneration will be granted.");
		description.add("The ancient kakapo gods watch\n over the wearer of this set.\nThe staff holds the power of\n" +
				"the unique 'SCARAB' ability.");
		description.add("How to tame your dragon -\nfor kakapos.\nThe sword hols the power of\n" +
				"the unique 'INFERNO' ability.");

		// Each set is a weapon, a helmet and a ring.
		warrior_textures = setTextures(AssetLoader.weapon_axe_e_animation, AssetLoader.helmet_knight_e_animation, 1);
		pharaoh_textures = setTextures(AssetLoader.weapon_staff_e_animation, AssetLoader.helmet_sunlord_animation, 2);
		dragon_textures = setTextures(AssetLoader.weapon_sword_e_animation, AssetLoader.helmet_viking_e_animation, 3);
	}

	/**
	 * Returns weapon, helmet and ring in that order, and render uses indexes 0, 1 and 2 for left,
	 * middle and right. Only the first key frame of each animation is used, and the cast is needed
	 * because Animation is used raw.
	 */
	private ArrayList<TextureRegion> setTextures(Animation weapon, Animation helmet, int ring) {
		ArrayList<TextureRegion> textures = new ArrayList<TextureRegion>();
		textures.add((TextureRegion) weapon.getKeyFrame(0));
		textures.add((TextureRegion) helmet.getKeyFrame(0));
		textures.add(AssetLoader.rings.get(ring));
		return textures;
	}

	@Override
	public void buildStage() {
		super.buildStage();
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Draw background color
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(55 / 255.0f, 80 / 255.0f, 100 / 255.0f, 1); // 55, 80, 100
		shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
		shapeRenderer.end();
		this.batcher.begin();

		ArrayList<TextureRegion> items_textures;
		// Any count1 other than 0, 1 or 2 falls through to the dragon page.
		if(count1 == 0) {
			AssetLoader.font.getData().setScale(0.15F, -0.15F);
			// Title x = (gameWidth - width)/2 centers it; with a game width of 200 and a title 40
			// wide, x is 80.
			AssetLoader.font.draw(this.batcher, info_glyph, (ScreenManager.getInstance().getGameWidth() - info_glyph.width)/2, 1);
			// Page 0 assigns the warrior list only so the variable is definitely assigned; no
			// items are drawn on this page.
			items_textures = warrior_textures;
			batcher.draw(AssetLoader.bg3, 0, getHeight()-55, 136, 55);
			AssetLoader.font.getData().setScale(0.08F, -0.08F);
			// On the info page the description sits higher, at y 20, because no item row is drawn.
			AssetLoader.font.draw(this.batcher, description.get(count1), getWidth()/2-40, 20);
		} else if(count1 == 1){
			AssetLoader.font.getData().setScale(0.15F, -0.15F);
			AssetLoader.font.draw(this.batcher, warrior_glyph, (ScreenManager.getInstance().getGameWidth() - warrior_glyph.width)/2, 1);
			items_textures = warrior_textures;
			batcher.draw(AssetLoader.bg3, 0, getHeight()-55, 136, 55);
		} else if(count1 == 2) {
			AssetLoader.font.getData().setScale(0.15F, -0.15F);
			AssetLoader.font.draw(this.batcher, pharaoh_glyph, (ScreenManager.getInstance().getGameWidth() - pharaoh_glyph.width)/2, 1);
			items_textures = pharaoh_textures;
			// Only the pharaoh page uses bg5 for the strip; the other pages use bg3.
			batcher.draw(AssetLoader.bg5, 0, getHeight()-55, 136, 55);
		} else {
			AssetLoader.font.getData().setScale(0.15F, -0.15F);
			AssetLoader.font.draw(this.batcher, dragon_glyph, (ScreenManager.getInstance().getGameWidth() - dragon_glyph.width)/2, 1);
			items_textures = dragon_textures;
			batcher.draw(AssetLoader.bg3, 0, getHeight()-55, 136, 55);
		}
		
		// Draw items
		if(count1 != 0){
			// Each image is drawn at half its region size, using integer halves. The helmet is
			// centered at x = (w - rw/2)/2, and the weapon shifts left and the ring right by their
			// own half widths, so 32-pixel regions sit as three adjacent 16-wide tiles. y = 30 -
			// rh/4 centers a half-height image on y 30, so a 32-high region spans 22 to 38.
			batcher.draw(items_textures.get(0), (getWidth()-(items_textures.get(0).getRegionWidth()/2))/2 - items_textures.get(0).getRegionWidth()/2, 
					16-items_textures.get(0).getRegionHeight()/4+14, items_textures.get(0).getRegionWidth()/2, items_textures.get(0).getRegionHeight()/2);
			batcher.draw(items_textures.get(1), (getWidth()-(items_textures.get(1).getRegionWidth()/2))/2, 16-items_textures.get(1).getRegionHeight()/4+14,
					items_textures.get(1).getRegionWidth()/2, items_textures.get(1).getRegionHeight()/2);
			batcher.draw(items_textures.get(2), (getWidth()-(items_textures.get(2).getRegionWidth()/2))/2 + items_textures.get(2).getRegionWidth()/2,
					16-items_textures.get(2).getRegionHeight()/4+14, items_textures.get(2).getRegionWidth()/2, items_textures.get(2).getRegionHeight()/2);
			// Restores the 0.08 scale for the description, which also leaves the shared font at
			// that scale after the frame.
			AssetLoader.font.getData().setScale(0.08F, -0.08F);
			AssetLoader.font.draw(this.batcher, description.get(count1), getWidth()/2-35, 45);
		}
		
		this.batcher.end();
		// Stage actors are acted and drawn after the batch ends, so they appear above everything
		// drawn here.
		super.act(delta);
		super.draw();
	}
	
}
