/*
 * Holds a decoration that moves with the level. It keeps the texture region to draw and an enabled
 * flag that starts false, and lets its position be set directly so it can be placed again.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A scrolling decoration drawn from its model, with y at its bottom edge. It is drawn only once
 * enabled.
 */
public class DecoObject extends Scrollable {
    private TextureRegion model;
    private boolean enabled;

    public DecoObject(float x, float y, int width, int height, float scrollSpeed, TextureRegion model) {
        super(x, y, width, height, scrollSpeed);
        this.model = model;
        enabled = false;
    }

    public TextureRegion getModel() {
        return model;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Moves only the position: unlike reset in Scrollable, this leaves the scrolled-left flag as
     * it was.
     */
    public void setX(float x) {
        position.x = x;
    }

    public void setY(float y) {
        position.y = y;
    }
}
