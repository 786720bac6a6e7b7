/*
 * Moves an object by its velocity on each update and flags it once it is fully past x 0. reset
 * places it at a new x and clears that flag. stop and resume zero the horizontal velocity and
 * restore it from scrollSpeed, so a new scrollSpeed only takes effect at the next resume.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * Anything that moves with the level: it starts moving left at scrollSpeed and counts as scrolled
 * left once its tail has passed the left edge.
 */
public class Scrollable {
    protected Vector2 position;
    protected Vector2 velocity;
    protected int width;
    protected int height;
    protected float scrollSpeed;
    protected boolean isScrolledLeft;

    public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
        position = new Vector2(x, y);
        velocity = new Vector2(scrollSpeed, 0);
        this.width = width;
        this.height = height;
        this.scrollSpeed = scrollSpeed;
        isScrolledLeft = false;
    }

    public void update(float delta) {
        // cpy keeps velocity itself unscaled, because scaling it in place would shrink it on every
        // frame. Example: velocity -60 and delta 0.5 move x by -30.
        position.add(velocity.cpy().scl(delta));

        // The flag is set only here and cleared only by reset, so it stays true even if the object
        // later moves back. Example: width 100 at x -101 gives a tail of -1 and is flagged, while
        // x -100 gives a tail of 0 and is not.
        if (position.x + width < 0) {
            isScrolledLeft = true;
        }
    }

    public void reset(float newX) {
        position.x = newX;
        isScrolledLeft = false;
    }

    public void stop() {
        velocity.x = 0;
    }

    public void resume() {
        velocity.x = scrollSpeed;
    }

    public boolean isScrolledLeft() {
        return isScrolledLeft;
    }

    public float getTailX() {
        return position.x + width;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getScrollSpeed() {
        return scrollSpeed;
    }

    public void setScrollSpeed(float scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    public float getVelocityX() {
        return velocity.x;
    }

    public void setVelocityX(float velocityX) {
        velocity.x = velocityX;
    }

    public void setVelocityY(float velocityY) {
        velocity.y = velocityY;
    }

    public void setVelocity(float velocityX, float velocityY) {
        velocity.set(velocityX, velocityY);
    }
}
