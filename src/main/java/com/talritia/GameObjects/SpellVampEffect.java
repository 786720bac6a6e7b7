/*
 * A healing orb that bursts off in a random direction during its first second. It then homes in on
 * a point offset from the bird with a speed that grows with the cube of its run time. On contact
 * it heals the bird by heal_amount and hides, so each orb heals at most once. The bird reference
 * supplies both the target and, through its world's scroller, the horizontal block velocity the
 * orb moves relative to.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;

import java.util.Random;

public class SpellVampEffect extends Scrollable {
    protected Bird bird;
    protected Animation animation;
    protected float runTime;
    protected boolean visible;
    protected Random r;

    protected Circle bounding_circle;
    protected float heal_amount;

    protected float spawn_timer;
    protected boolean spawn_flag;

    public SpellVampEffect(float startX, float startY, int width, int height, int speedX, Animation animation, Bird bird) {
        super(startX, startY, width, height, speedX);
        this.animation = animation;
        this.bird = bird;
        r = new Random();
        runTime = 0;
        // A random start of 0 to 1 s desynchronizes animation frames and homing speed between orbs
        // spawned together.
        runTime += r.nextFloat();
        visible = true;
        spawn_timer = 1.0f;
        bounding_circle = new Circle();
    }

    @Override
    public void update(float delta) {
        if (visible) {
            runTime += delta;

            if (spawn_timer > 0) {
                spawn_timer -= delta;

                // random burst trajectory while the spawn timer runs
                if (!spawn_flag) {
                    spawn_flag = true;
                    velocity.x = bird.getWorld().getScroller().getBlockVelocityX() - 100 + r.nextInt(200);
                    velocity.y = r.nextInt(2000) - 1000;
                }

                // Damps vertical speed by 10% per frame, so the burst slows at a frame-rate
                // dependent rate.
                velocity.y *= 0.9;

            } else { // afterwards home in on the bird
                // The target point is offset from the bird's position by (64, 128).
                float delta_x = (bird.getX() + 64) - position.x;
                float delta_y = (bird.getY() + 128) - position.y;
                float norm = (float) Math.sqrt(Math.pow(delta_x, 2) + Math.pow(delta_y, 2));

                // Homing speed is 20 × runTime³ on top of the scroll velocity. Example: runTime 2
                // gives 160 units/s along the unit direction.
                velocity.x = bird.getWorld().getScroller().getBlockVelocityX() + (delta_x / norm) * 20 * (float)(Math.pow(runTime, 3));
                velocity.y = (delta_y / norm) * 20 * (float)(Math.pow(runTime, 3));
            }

            position.add(velocity.cpy().scl(delta));
            bounding_circle.set(position.x + width/2, position.y + height/2, width/2);

            // Hiding before healing makes later updates and collides calls no-ops, so the heal is
            // applied once.
            if (collides(bird)) {
                visible = false;
                bird.heal(heal_amount);
            }
        }
    }

    public boolean collides(Bird bird) {
        if (visible && position.x < bird.getX() + bird.getWidth()) {
            return (Intersector.overlaps(bird.getBoundingCircle(), bounding_circle));
        }
        return false;
    }

    public Animation<TextureRegion> getAnimation() {
        return animation;
    }

    public float getRunTime() {
        return runTime;
    }

    public void setHealAmount(float healAmount) { this.heal_amount = healAmount; }

    public boolean isVisible() {
        return visible;
    }
}
