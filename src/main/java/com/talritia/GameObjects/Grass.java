/*
 * Adds nothing to Scrollable, so it moves, stops and resets exactly as its parent does.
 */
package com.talritia.GameObjects;

/**
 * A strip of ground that scrolls under the level.
 */
public class Grass extends Scrollable {

    public Grass(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
    }
}
