/*
 * Holds a spell effect's run time for its animation and counts down its lifetime. Renderers read
 * the elapsed time back through getExplosionTimer. Position, run time and countdown advance only
 * while visible. With a reference scrollable, the effect borrows that object's current velocity
 * each frame, so it stays attached as the other object moves.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.talritia.Helpers.AssetLoader;

import java.util.Random;

/**
 * One-shot spell animation. It moves along with another scrollable, or else at its own speed, and
 * hides itself once its animation-specific duration runs out.
 */
public class SpellExplosionEffect extends Scrollable {
    protected Animation animation;
    protected float runTime;
    protected boolean visible;
    protected Random r;

    protected float explosion_timer;
    protected float explosion_timer_total;

    protected Circle bounding_circle;
    protected float heal_amount;

    protected float spawn_timer;
    protected boolean spawn_flag;

    /**
     * When set, the effect moves with this object's velocity instead of its own.
     */
    protected Scrollable movement_ref;

    public SpellExplosionEffect(float startX, float startY, int width, int height, int speedX, Animation animation, Scrollable ref) {
        super(startX, startY, width, height, speedX);
        this.animation = animation;
        r = new Random();
        runTime = 0;
        visible = true;
        spawn_timer = 1.5f;
        bounding_circle = new Circle();
        movement_ref = ref;
        startExplosionTimer();
    }

    public SpellExplosionEffect(float startX, float startY, int width, int height, int speedX, Animation animation) {
        super(startX, startY, width, height, speedX);
        this.animation = animation;
        r = new Random();
        runTime = 0;
        visible = true;
        spawn_timer = 1.5f;
        bounding_circle = new Circle();
        movement_ref = null;
        startExplosionTimer();
    }

    @Override
    public void update(float delta) {
        if (visible) {
            if (movement_ref != null)
                position.add(movement_ref.getVelocity().cpy().scl(delta));
            else
                position.add(velocity.cpy().scl(delta));
            runTime += delta;

            // A zero duration skips this block entirely, so such an effect never hides itself.
            if (explosion_timer > 0) {
                explosion_timer -= delta;
                if (explosion_timer < 0) {
                    visible = false;
                }
            }
        }
    }

    /**
     * The duration is chosen by comparing the animation object by identity: 1.5 s for the skull
     * explosion and 1.9 s for the phoenix explosion. Any other animation gets 0.
     */
    public void startExplosionTimer() {
        float timer = 0;
        if (animation == AssetLoader.explosion_skull_animation)
            timer = 1.5f;
        if (animation == AssetLoader.explosion_phoenix_animation)
            timer = 1.9f;
        explosion_timer_total = timer;
        explosion_timer = timer;
    }


    /**
     * Returns elapsed rather than remaining time, which makes it usable as an animation clock.
     * Example: total 1.5 and remaining 0.4 gives 1.1. Once expired, or with zero duration, it
     * returns 0.
     */
    public float getExplosionTimer() {
        return explosion_timer > 0 ? explosion_timer_total - explosion_timer : 0;
    }

    public Animation<TextureRegion> getAnimation() {
        return animation;
    }

    public float getRunTime() {
        return runTime;
    }

    public boolean isVisible() {
        return visible;
    }
}
