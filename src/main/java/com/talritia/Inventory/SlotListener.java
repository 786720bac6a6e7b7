/*
 * Callback interface that SlotActor implements to redraw when told its slot changed.
 */
package com.talritia.Inventory;

public interface SlotListener {
    public void hasChanged(Slot slot);
}
