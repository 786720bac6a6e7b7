/*
 * A companion sprite that sits just below the bird, follows the bird's X every frame and fires up
 * to five pooled fireballs, at most one every half second, while visible. startScarab binds the
 * item whose energy drains while the scarab is active and slowly refills while it is not.
 * stopScarab, or an empty energy bar, reverses the vertical velocity. The scarab then drifts until
 * it passes the bird's Y minus 8 and hides. Fireball damage is fixed on the first startScarab, and
 * other code reaches the fireballs through getFireball.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;

public class Scarab extends Scrollable {

    private int start_y;
    private boolean scarab_active;
    /**
     * Energy source. It stays null until the first startScarab, so no energy is drained or
     * refilled before that.
     */
    private Item item;

    /**
     * Seconds since the last fireball was launched. It is reset to 0 only when a fireball actually
     * fires.
     */
    private float timer;

    /**
     * Five projectiles allocated once and reused. A fireball counts as free for relaunch whenever
     * it is not visible.
     */
    private ProjectileOld fireball_1;
    private ProjectileOld fireball_2;
    private ProjectileOld fireball_3;
    private ProjectileOld fireball_4;
    private ProjectileOld fireball_5;

    private boolean visible;
    private Rectangle hitbox = new Rectangle();

    public Scarab(int x, int y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
        start_y = y;
        timer = 0;

        // Scarab Projectiles
        fireball_1 = new ProjectileOld((int)getX(), (int)getY(), 8, 6, 59);
        fireball_1.setVelocityY(25);
        fireball_1.setScarabFireball(true);
        fireball_2 = new ProjectileOld((int)getX(), (int)getY(), 8, 6, 59);
        fireball_2.setVelocityY(25);
        fireball_2.setScarabFireball(true);
        fireball_3 = new ProjectileOld((int)getX(), (int)getY(), 8, 6, 59);
        fireball_3.setVelocityY(25);
        fireball_3.setScarabFireball(true);
        fireball_4 = new ProjectileOld((int)getX(), (int)getY(), 8, 6, 59);
        fireball_4.setVelocityY(25);
        fireball_4.setScarabFireball(true);
        fireball_5 = new ProjectileOld((int)getX(), (int)getY(), 8, 6, 59);
        fireball_5.setVelocityY(25);
        fireball_5.setScarabFireball(true);
    }

    @Override
    public void update(float delta) {
        if (item != null) {
            if (scarab_active) {
                // Drains one unit of energy per second of active time. Hitting zero stops the
                // scarab in the same frame.
                item.setEnergyLeft(item.getEnergyLeft() - delta);
                if (item.getEnergyLeft() <= 0) {
                    item.setEnergyLeft(0);
                    stopScarab();
                }
            }
            // Because stopScarab has just cleared scarab_active, recharging can begin in the same
            // frame energy ran out. Refill runs at a third of real time and snaps to full once
            // within one delta. Example: energy 6, left 3, delta 0.1 gives 3.033.
            if (!scarab_active && item.getEnergyLeft() < item.getEnergy()) {
                if (item.getEnergyLeft() + delta >= item.getEnergy()) {
                    item.setEnergyLeft(item.getEnergy());
                } else {
                    item.setEnergyLeft(item.getEnergyLeft() + delta / 3);
                }
            }
        }

        if (visible) {
            timer += delta;

            // Launches the first free fireball from the scarab's position. If all five are in
            // flight the timer keeps growing, so a shot fires in the first frame any one frees up.
            if (timer > 0.5f) {
                if (!fireball_1.getVisible()) {
                    fireball_1.setY((int)getY());
                    fireball_1.setX((int)getX());
                    fireball_1.setFired(true);
                    timer = 0;
                } else if (!fireball_2.getVisible()) {
                    fireball_2.setY((int)getY());
                    fireball_2.setX((int)getX());
                    fireball_2.setFired(true);
                    timer = 0;
                } else if (!fireball_3.getVisible()) {
                    fireball_3.setY((int)getY());
                    fireball_3.setX((int)getX());
                    fireball_3.setFired(true);
                    timer = 0;
                } else if (!fireball_4.getVisible()) {
                    fireball_4.setY((int)getY());
                    fireball_4.setX((int)getX());
                    fireball_4.setFired(true);
                    timer = 0;
                } else if (!fireball_5.getVisible()) {
                    fireball_5.setY((int)getY());
                    fireball_5.setX((int)getX());
                    fireball_5.setFired(true);
                    timer = 0;
                }
            }
        }

        // Once the scarab reaches or passes the bird's Y minus 8, it hides and deactivates. The
        // shot timer also resets, so the next appearance waits a full half second before firing.
        if (position.y > BirdManager.getInstance().getBird().getY() - 8) {
            visible = false;
            scarab_active = false;
            timer = 0;
        }

        position.add(velocity.cpy().scl(delta));
        // Only Y follows velocity, because X is overwritten to stay locked on the bird.
        position.x = BirdManager.getInstance().getBird().getX();
        hitbox.set(position.x, position.y, width, height);
    }

    public void startScarab(Item item) {
        velocity.set(0, -15);

        // Damage is computed only while no item is bound, so later calls with a different item
        // keep the first damage. Example: item atk 10, PHARAOH helmet atk 4 and non-PHARAOH ring
        // gives 14.
        if (this.item == null) {
            float atk = item.getAtk();
            if (BirdManager.getInstance().getHelmet() != null) {
                if (BirdManager.getInstance().getHelmet().getItemSet() == Item.ItemSet.PHARAOH) {
                    atk += BirdManager.getInstance().getHelmet().getAtk();
                }
            }
            if (BirdManager.getInstance().getRing() != null) {
                if (BirdManager.getInstance().getRing().getItemSet() == Item.ItemSet.PHARAOH) {
                    atk += BirdManager.getInstance().getRing().getAtk();
                }
            }
            fireball_1.setDmg(atk);
            fireball_2.setDmg(atk);
            fireball_3.setDmg(atk);
            fireball_4.setDmg(atk);
            fireball_5.setDmg(atk);
        }

        // A hidden scarab respawns at the bird's Y minus 8. One still visible, for example
        // drifting away after stopScarab, resumes from where it is.
        if (!visible) {
            position.y = BirdManager.getInstance().getBird().getY() - 8;
            position.x = BirdManager.getInstance().getBird().getX();
        }

        this.item = item;
        visible = true;
        scarab_active = true;
    }

    public void stopScarab() {
        velocity.set(0, 30);
        scarab_active = false;
    }

    public boolean collides(Enemy e) {
        // A cheap X check comes first, and the rectangle overlap test runs only when it passes.
        if (position.x < e.getX() + e.getWidth()) {
            return (Intersector.overlaps(e.getHitBox(), hitbox));
        }
        return false;
    }

    public Animation<TextureRegion> getAnimation() {
        return AssetLoader.scarabAnimation;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Indices run from 0 to 4. Any other value falls back to the first fireball.
     */
    public ProjectileOld getFireball(int fireball_number) {
        switch (fireball_number) {
            case 0:
                return fireball_1;
            case 1:
                return fireball_2;
            case 2:
                return fireball_3;
            case 3:
                return fireball_4;
            case 4:
                return fireball_5;
        }
        return fireball_1;
    }
}
