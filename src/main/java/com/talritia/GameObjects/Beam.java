/*
 * Models a beam fired from the bird and fed by up to three equipped items (weapon, helmet, ring),
 * each acting as a slot with its own energy. beamStart records an item and switches its slot on,
 * with a quarter of the item's attack as damage. beamStop, or running out of energy, switches the
 * slot off and zeroes that damage. Each update pins the beam to the bird, rebuilds the hitbox,
 * drains active slots and recharges idle ones. getDmg and getAnimation then scale the damage and
 * choose the visuals by how many slots are on.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;

public class Beam extends Scrollable {
    /**
     * Damage per slot: every path that turns a slot off sets its value to 0, so the sum in getDmg
     * only counts active slots.
     */
    private float beam_dmg_weapon, beam_dmg_helmet, beam_dmg_ring;
    private Item weapon, helmet, ring;
    private boolean weapon_active, helmet_active, ring_active;
    /**
     * Reused every frame; collides reads the box left by the last update, so update should run
     * first in a frame.
     */
    private Rectangle hitbox = new Rectangle();
    public Beam (int x, int y, int width, int height, float scroll_speed) {
        super(x,y,width,height,scroll_speed);
    }
    @Override
    public void update (float delta) {
        // The position is taken from the bird each frame, 6 above its y and at its right edge,
        // instead of scrolling; the superclass update is not called.
        position.y = BirdManager.getInstance().getBird().getY() + 6;
        position.x = BirdManager.getInstance().getBird().getX() + BirdManager.getInstance().getBird().getWidth();
        hitbox.set(position.x,position.y,width,height);
        for (int idx = 0; idx < 3; idx++) {
            Item item;
            // This value is read before draining, so a slot that empties this frame skips
            // recharging until the next update.
            boolean item_activity;
            switch (idx){
                case 0:
                    item = weapon; item_activity = weapon_active; break;
                case 1:
                    item = helmet; item_activity = helmet_active; break;
                case 2:
                    item = ring; item_activity = ring_active; break;
                default:
                    item = null; item_activity = false; break;
            }
            if (item != null) {
                // Active slots drain one energy unit per second. At zero the slot switches itself
                // off and stops adding its damage.
                if (item_activity) {
                    item.setEnergyLeft(item.getEnergyLeft() - delta);
                    if (item.getEnergyLeft() <= 0) {
                        item.setEnergyLeft(0);
                        switch (idx) {
                            case 0: beam_dmg_weapon = 0; weapon_active = false; break;
                            case 1: beam_dmg_helmet = 0; helmet_active = false; break;
                            case 2: beam_dmg_ring = 0; ring_active = false; break;
                            default: break;
                        }
                    }
                }
                // inactive beams recharge at half speed
                if (!item_activity) {
                    if (item != null && item.getEnergyLeft() < item.getEnergy()) {
                        // A gap no larger than delta snaps straight to full: energy 5, left 4.8
                        // and delta 0.25 give 5. Otherwise half of delta is added, so left 3 and
                        // delta 0.1 give 3.05.
                        if (item.getEnergyLeft() + delta >= item.getEnergy()) {
                            item.setEnergyLeft(item.getEnergy());
                        } else {
                            item.setEnergyLeft(item.getEnergyLeft() + delta / 2);
                        }
                    }
                }
            }
        }
    }

    public boolean collides (Enemy enemy) {
        // Quick reject when the beam starts at or to the right of the enemy's right edge;
        // otherwise the two rectangles are tested for overlap.
        if (position.x < enemy.getX() + enemy.getWidth()) {
            return Intersector.overlaps(enemy.getHitBox(),hitbox);
        }
        return false;
    }
    public void beamStart (Item item) {
        switch (item.getType()) {
            case WEAPON:
                // Starting a slot again replaces its item and resets its damage without touching
                // its energy.
                beam_dmg_weapon = item.getAtk()/4f; weapon = item; weapon_active = true; break;
            case HELMET:
                beam_dmg_helmet = item.getAtk()/4f; helmet = item; helmet_active = true; break;
            case RING:
                beam_dmg_ring = item.getAtk()/4f; ring = item; ring_active = true; break;
            default:
                break;
        }
    }
    public void beamStop (Item item){
        switch (item.getType()) {
            case WEAPON:
                beam_dmg_weapon = 0; weapon_active = false; break;
            case HELMET:
                beam_dmg_helmet = 0; helmet_active = false; break;
            case RING:
                beam_dmg_ring = 0; ring_active = false; break;
            default:
                break;
        }
    }

    public float getDmg () {
        // For example, weapon atk 40 and helmet atk 20 give 10 + 5 = 15, and two active slots
        // multiply that by 1.5 to get 22.5; with all three slots on, the sum is doubled.
        int counter = (weapon_active? 1:0) + (helmet_active? 1:0) + (ring_active? 1:0);
        float total = beam_dmg_helmet + beam_dmg_ring + beam_dmg_weapon;
        switch (counter) {
            case 1:
                break;
            case 2:
                total *= 1.5f; break;
            case 3:
                total *= 2f; break;
            default:
                break;
        }
        return total;
    }

    public boolean isBeamActive () {
        return weapon_active || helmet_active || ring_active;
    }

    public Animation<TextureRegion> getAnimation() {
        int counter = (weapon_active? 1:0) + (helmet_active? 1:0) + (ring_active? 1:0);
        Animation animation;
        // Zero or one active slot uses the base animation, two use the purple one and three use
        // the orange one.
        switch (counter) {
            case 0:
                animation = AssetLoader.beamAnimation;
                break;
            case 1:
                animation = AssetLoader.beamAnimation;
                break;
            case 2:
                animation = AssetLoader.beamPurpleAnimation;
                break;
            case 3:
                animation = AssetLoader.beamOrangeAnimation;
                break;
            default:
                animation = AssetLoader.beamAnimation;
                break;
        }
        return animation;
    }

}
