/*
 * Keeps one inventory place with its item, its count and a fixed index num. It calls every
 * registered SlotListener after add or take changes it. Items are compared by identity, so two
 * distinct item objects never stack.
 */
package com.talritia.Inventory;

import com.badlogic.gdx.utils.Array;
import com.talritia.GameObjects.Item;

/**
 * One place of the Inventory: an item and how many of it, or nothing. Every change is told to the
 * listeners.
 */
public class Slot {
    private Item item;
    private int amount;
    private int num;
    private Array<SlotListener> slotListeners = new Array<SlotListener>();

    public Slot(Item item, int amount, int num) {
        this.item = item;
        this.amount = amount;
        this.num = num;
    }

    /*
        Fills an empty slot, or adds to the item it already holds
     */
    public void add(Item item, int amount) {
        // Adding an item that differs from the held one changes nothing and notifies nobody, so a
        // caller that swaps must empty the slot first. Example: a slot holding A with 2, given B,
        // keeps A with 2.
        if (this.item == item || this.item == null) {
            this.item = item;
            this.amount += amount;
            notifyListeners();
        }
    }

    /*
        Takes items out; the item goes once none is left
     */
    public void take(int amount) {
        // Taking more than is held changes nothing and notifies nobody, while taking all of it
        // empties the slot. Example: with 3 held, take 3 leaves 0 and a null item, and take 4 does
        // nothing.
        if (this.amount >= amount) {
            this.amount -= amount;
            if (this.amount == 0) {
                item = null;
            }
            notifyListeners();
        }
    }

    public void addListener(SlotListener slotListener) {
        slotListeners.add(slotListener);
    }

    private void notifyListeners() {
        for (SlotListener slotListener : slotListeners) {
            slotListener.hasChanged(this);
        }
    }

    public Item getItem() {
        return item;
    }

    public int getAmount() {
        return amount;
    }

    public int getNum() {
        return num;
    }
}
