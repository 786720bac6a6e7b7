/*
 * Builds scene2d ImageButtons with their image stretched to a fixed width and height, optionally
 * with one line of text centred over the image, and builds input listeners that switch screens.
 * The text buttons share the BitmapFont passed in and keep a GlyphLayout measured once at
 * creation, so the text cannot change after the button is built.
 */
package com.talritia.Helpers;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

//Factory class for UI stuff
public class UIFactory {
	
	public static ImageButton createButton( TextureRegion texture ) {
		return new ImageButton( new TextureRegionDrawable( texture ) );
	}
	
	/**
	 * Use this to resize an existing button. Both the button and its image cell must get the size,
	 * because the image is laid out inside its cell. Stretch scaling lets the image ignore its
	 * aspect ratio, and invalidate forces a new layout.
	 */
	public static void resizeButton( ImageButton button, int width, int height ) {
		button.setHeight( height );
		button.getImageCell().height( height );
		button.setWidth( width );
		button.getImageCell().width( width );
		button.getImage().setScaling( Scaling.stretch );
		button.invalidate();
	}
	
	public static ImageButton createTextButton( TextureRegion texture, int width, int height, String text, 
			BitmapFont font, float font_size ) {
		
		// The scale must be set before setText, because GlyphLayout measures with the font's
		// current scale. The negative y scale flips glyphs vertically.
		font.getData().setScale( font_size, -font_size );
		final BitmapFont final_font = font;
		final GlyphLayout final_glyph = new GlyphLayout();
		final_glyph.setText(final_font, text);
		final float final_font_size = font_size;
		
		final ImageButton button = new ImageButton( new TextureRegionDrawable( texture ) ) {
			// Glyph layout for the text
			private GlyphLayout glyph = final_glyph;
			
			@Override
		    public void draw(Batch batch, float parentAlpha) {
		        super.draw(batch, parentAlpha);

		        // Draw the text
		        final_font.getData().setScale( final_font_size, -final_font_size );
		        // For example, a button 200 wide with text 80 wide draws the text at getX() + 60.
		        // A height of 100 with a text height of 20 gives getY() + 60.
		        final_font.draw(batch, glyph, getX() + ( getWidth() - glyph.width ) / 2f, 
		        		getY() + ( getHeight() + glyph.height ) / 2f );
		    }
		};
		
		button.setHeight( height );
		button.getImageCell().height( height );
		button.setWidth( width );
		button.getImageCell().width( width );
		button.getImage().setScaling( Scaling.stretch );
		button.invalidate();
		
		return button;
	}
	
	/**
	 * The second drawable is the pressed image. Otherwise this works exactly like the
	 * single-texture version above.
	 */
	public static ImageButton createTextButton( TextureRegion texture_up, TextureRegion texture_down, int width, 
			int height, String text, BitmapFont font, float font_size ) {
		
		font.getData().setScale( font_size, -font_size );
		final BitmapFont final_font = font;
		final GlyphLayout final_glyph = new GlyphLayout();
		final_glyph.setText(final_font, text);
		final float final_font_size = font_size;
		
		final ImageButton button = new ImageButton( new TextureRegionDrawable( texture_up ), 
				new TextureRegionDrawable( texture_down ) ) {
					// Glyph layout for the text
					private GlyphLayout glyph = final_glyph;
					
					@Override
				    public void draw(Batch batch, float parentAlpha) {
				        super.draw(batch, parentAlpha);

				        // Draw the text
				        final_font.getData().setScale( final_font_size, -final_font_size );
				        final_font.draw(batch, glyph, getX() + ( getWidth() - glyph.width ) / 2f, 
				        		getY() + ( getHeight() + glyph.height ) / 2f );
				    }
				};
		
		button.setHeight( height );
		button.getImageCell().height( height );
		button.setWidth( width );
		button.getImageCell().width( width );
		button.getImage().setScaling( Scaling.stretch );
		button.invalidate();
		
		return button;
	}
	
	/**
	 * The params are captured once and reused on every touch.
	 */
	public static InputListener createListener( final ScreenEnum dstScreen, final Object ... params ) {
		return new InputListener(){
			// Switches to the destination screen on touch down
			@Override
			public boolean touchDown( InputEvent event, float x, float y, int pointer, int button) {
				// The screen switches on touch down, not on release.
				ScreenManager.getInstance().showScreen( dstScreen, params );
				// Returning false means the listener does not take the touch, so it will not
				// receive later touchUp or touchDragged events for it.
				return false;
			}
		};
	}
}
