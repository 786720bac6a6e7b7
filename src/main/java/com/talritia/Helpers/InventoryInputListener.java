/*
 * Equips an item from the loot inventory. Each listener is built with one inventory index, and a
 * touch adds the item at that index to BirdManager's equipment, then removes it from the
 * inventory.
 */
package com.talritia.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class InventoryInputListener extends InputListener {
    private int src;

    public InventoryInputListener(int src) {
        this.src = src;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        Gdx.app.debug("Inventory", "Button: " + src);
        if(!BirdManager.getInstance().getInventoryLoot().isEmpty()) {
            // An empty inventory or an index past its end makes the touch do nothing; returning
            // false leaves the event unhandled.
            if(BirdManager.getInstance().getInventoryLoot().size() > src) {
                BirdManager.getInstance().addItem(BirdManager.getInstance().getInventoryLoot().get(src));
                BirdManager.getInstance().removeItemFromInventory(src);
            }
        }

        return false;
    }

}
