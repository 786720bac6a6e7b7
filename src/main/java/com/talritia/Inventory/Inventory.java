/*
 * Holds one shared inventory of twenty slots, built on the first getInstance call with each slot
 * empty and tagged with its index 0 to 19. Storing fills the first empty slot, while counting,
 * listing and clearing walk every slot in order.
 */
package com.talritia.Inventory;

import com.badlogic.gdx.utils.Array;
import com.talritia.GameObjects.Item;

import java.util.Iterator;
import java.util.Vector;

public class Inventory {
    private static Inventory instance = null;
    private Array<Slot> slots = new Array<Slot>(20);

    public static Inventory getInstance(){
        if(instance == null){
            instance = new Inventory();
        }
        return instance;
    }

    private Inventory(){
        for(int i = 0; i < 20; i++){
            slots.add(new Slot(null, 0, i ));
        }
    }
    /*
        Check the amount of item stored inside the inventory
     */

    public int checkInventory(Item item) {
        int amount = 0;
        for(Slot s : slots){
                // Matches by reference, not equals, so only slots holding this same Item object
                // are summed; passing null sums the amounts of the empty slots.
                if(s.getItem() == item){
                    amount += s.getAmount();
                }
        }
       return amount;
    }

    /*
        Add an item to the next available slot
     */
    public boolean store(Item item, int amount){
       boolean stored  = false;
       if(item != null){
           // Looks for the first slot whose item is null, so a stored item never joins a slot
           // already holding it; the method returns false when the item is null or no empty slot
           // is left.
           Slot slot = firstSlotWithItem(null);
           if(slot != null){
               slot.add(item, amount);
               stored = true;
           }
       }
       return stored;
    }
    /*
        Remove items from all slots
     */
    public void clearAll(){
        for(Slot s : slots){
            s.take(s.getAmount());
        }
    }
    /*
        Count all the used slots
     */
    public int getNumUsedSlots(){
        int count = 0;
        for(Slot s : slots){
            if(s.getItem() != null){
                count++;
            }
        }
        return count;
    }
    /*
        List all the Slots
     */
    public Array<Slot> getSlots(){
        // Hands out the live array, so changes made by the caller change this inventory.
        return slots;
    }


    public Vector<Item> getAllItems(){
        Vector<Item> items = new Vector<Item>();
        for(Slot s : slots){
            if(s.getItem() != null){
                items.add(s.getItem());
            }
        }
        return items;
    }

    private Slot firstSlotWithItem(Item item) {
        Iterator<Slot> iterator = slots.iterator();
        while(iterator.hasNext()){
            Slot slot = iterator.next();
            if(slot.getItem() == item){
                return slot;
            }
        }
        return null;
    }
}
