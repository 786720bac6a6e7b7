/*
 * Draws one inventory slot as an image, using the item's texture when the slot holds an item and a
 * background region when it is empty. It listens to the slot, so each change swaps the region and
 * reapplies the item's alpha.
 */
package com.talritia.Inventory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talritia.Helpers.AssetLoader;

public class SlotActor extends Image implements SlotListener {
    private Slot slot;

    public SlotActor(Slot slot) {
        // createRegion is static because it runs inside the super call, before this.slot is set.
        super(createRegion(slot));
        this.slot = slot;
        slot.addListener(this);
        applyAlpha();
    }

    public Slot getSlot() {
        return slot;
    }

    private static TextureRegion createRegion(Slot slot){
        TextureRegion image;
        if(slot.getItem() != null){
            image = slot.getItem().getTexture();
        } else {
            image = AssetLoader.item_bg_blue;
        }

        return image;
    }

    private void applyAlpha() {
        // An empty slot leaves the color, including its alpha, as it was.
        if(slot.getItem() != null){
            Color color = getColor();
            setColor(color.r, color.g, color.b, slot.getItem().getAlpha());
        }
    }

    @Override
    public void hasChanged(Slot slot) {
        ((TextureRegionDrawable)getDrawable()).setRegion(createRegion(slot));
        applyAlpha();
    }
}
