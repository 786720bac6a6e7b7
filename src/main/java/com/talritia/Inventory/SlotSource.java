/*
 * Starts a drag from a slot actor. The slot's whole stack is copied into a detached Slot carried
 * by the payload, and the source slot is emptied, so a target only has to add that stack. If the
 * drag ends over no target, dragStop puts the stack back.
 */
package com.talritia.Inventory;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Payload;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Source;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Target;

/**
 * Drags the item of a slot. The item leaves its slot when the drag starts and the payload holds it
 * in a Slot of its own; it goes back when the drop lands on no target.
 */
public class SlotSource extends Source {
    private Slot sourceSlot;

    public SlotSource(SlotActor actor) {
        super(actor);
        this.sourceSlot = actor.getSlot();
    }

    @Override
    public Payload dragStart(InputEvent event, float x, float y, int pointer) {
        // Returning null starts no drag, so an empty slot cannot be dragged.
        if (sourceSlot.getItem() == null) {
            return null;
        }

        // The copy must come before take, because take sets the item to null once the amount
        // reaches zero.
        Slot payloadSlot = new Slot(sourceSlot.getItem(), sourceSlot.getAmount(), sourceSlot.getNum());
        sourceSlot.take(sourceSlot.getAmount());

        Payload payload = new Payload();
        payload.setObject(payloadSlot);
        Image icon = new Image(payloadSlot.getItem().getTexture());
        // The dragged icon takes the size of the slot actor.
        icon.setSize(getActor().getWidth(), getActor().getHeight());
        payload.setDragActor(icon);
        return payload;
    }

    @Override
    public void dragStop(InputEvent event, float x, float y, int pointer, Payload payload, Target target) {
        Slot payloadSlot = (Slot) payload.getObject();
        if (target == null) {
            sourceSlot.add(payloadSlot.getItem(), payloadSlot.getAmount());
        }
    }
}
