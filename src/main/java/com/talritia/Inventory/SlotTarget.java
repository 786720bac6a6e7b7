/*
 * Accepts every drag over a slot actor and, on drop, fills its slot with the payload's stack. If
 * the slot holds a different item, that item first goes to the source slot, which SlotSource
 * emptied when the drag started, so the two items swap.
 */
package com.talritia.Inventory;

import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Payload;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Source;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Target;

/**
 * Takes a dragged item into a slot. An item already there goes back to the slot the drag came
 * from.
 */
public class SlotTarget extends Target {
    private Slot targetSlot;

    public SlotTarget(SlotActor actor) {
        super(actor);
        this.targetSlot = actor.getSlot();
    }

    @Override
    public boolean drag(Source source, Payload payload, float x, float y, int pointer) {
        // Returning true accepts every payload, so any drop over a slot reaches drop.
        return true;
    }

    @Override
    public void drop(Source source, Payload payload, float x, float y, int pointer) {
        Slot payloadSlot = (Slot) payload.getObject();
        Slot sourceSlot = ((SlotActor) source.getActor()).getSlot();

        // The same item simply stacks instead. Here the target must be emptied by take before the
        // add below, because add ignores an item that differs from the held one.
        if (targetSlot.getItem() != null && targetSlot.getItem() != payloadSlot.getItem()) {
            sourceSlot.add(targetSlot.getItem(), targetSlot.getAmount());
            targetSlot.take(targetSlot.getAmount());
        }
        targetSlot.add(payloadSlot.getItem(), payloadSlot.getAmount());
    }
}
