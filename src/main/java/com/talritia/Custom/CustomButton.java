/*
 * Draws an image button stretched to a given pixel size, with one line of text centered over it in
 * a supplied BitmapFont at a fixed scale. The constructor and resize both size the actor and its
 * image cell, then invalidate so the layout is recomputed. setText lays the text out again, and
 * draw paints the image before the text. A separate activated flag starts true and is only read or
 * changed through its accessors and the toggle.
 */
package com.talritia.Custom;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

public class CustomButton extends ImageButton {
    private BitmapFont font;
    private GlyphLayout glyph;
    private float font_size;
    private boolean activated;

    public CustomButton(TextureRegion texture, int w, int h, String text, BitmapFont font, float font_size) {
        super(new TextureRegionDrawable(texture));
        // The scale is stored on the font's data rather than on this button, so it is set again
        // before every layout and draw; the negative y value flips the glyphs vertically.
        font.getData().setScale(font_size,-font_size);
        this.font = font;
        this.glyph = new GlyphLayout();
        this.glyph.setText(this.font,text);
        this.font_size = font_size;

        setHeight(h);
        getImageCell().height(h);
        setWidth(w);
        getImageCell().width(w);

        getImage().setScaling(Scaling.stretch);
        invalidate();
        activated = true;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        font.getData().setScale(font_size,-font_size);
        // For example, a 200 by 60 button with text 80 wide and 20 high puts the text at x + 60
        // and y + 40.
        font.draw(batch,glyph,getX()+ (getWidth() - glyph.width)/2,getY()+(getHeight() + glyph.height)/2);
    }
    public void setText(String text){
        font.getData().setScale(font_size,-font_size);
        glyph.setText(font,text);
    }
    public void resize(int w, int h){
        setHeight(h);
        getImageCell().height(h);
        setWidth(w);
        getImageCell().width(w);

        getImage().setScaling(Scaling.stretch);
        invalidate();
    }

    public void activate(){
        activated = !activated;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }
}
