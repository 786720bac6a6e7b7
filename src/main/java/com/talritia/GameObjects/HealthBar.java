/*
 * Builds two 1x1 solid-colour textures, forest green and pure red, that can be stretched to draw
 * the filled and empty parts of a health bar.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class HealthBar {
	Texture greenHB;
	Texture redHB;

	public HealthBar(){
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(34/255f, 139/255f, 34/255f, 1);
		pixmap.fill();

		Pixmap pixmap2 = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap2.setColor(1, 0, 0, 1);
		pixmap2.fill();

		greenHB = new Texture(pixmap);
		redHB = new Texture(pixmap2);	
		// Each Pixmap is disposed only after its Texture has been created from it.
		pixmap.dispose();
		pixmap2.dispose();

	}
	
	public Texture getRedHB(){ return redHB; }
	public Texture getGreenHB(){ return greenHB; }
	
}
