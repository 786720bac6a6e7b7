/*
 * A scene2d Image that carries an integer fixed at construction and can swap its picture in place.
 */
package com.talritia.Helpers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ItemImage extends Image {
    private int num;

    public ItemImage(TextureRegion texture, int num) {
        super(texture);
        this.num = num;
    }

    public int getNum(){
        return num;
    }

    /**
     * The Image(TextureRegion) constructor installs a TextureRegionDrawable, which this cast
     * relies on.
     */
    public void setTexture(TextureRegion texture){
        ((TextureRegionDrawable) getDrawable()).setRegion(texture);
    }
}
