/*
 * A scene2d Image that also carries an integer fixed at construction, readable through getNum.
 */
package com.talritia.Helpers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class NumImage extends Image {
    private int num;

    public NumImage(TextureRegion texture, int num) {
        super(texture);
        this.num = num;
    }

    public int getNum(){
        return num;
    }
}
