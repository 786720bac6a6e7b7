/*
 * Runs an enemy that switches between normal scrolling and charges at double its base scroll
 * speed. Update counts down a cooldown, then a charge, and each timer draws the other's random
 * length when it ends. Both timers run slower while the bird's slow-motion is active. Reset puts
 * the enemy back into its first short cooldown.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talritia.Helpers.BirdManager;

import java.util.Random;

public class EnemyCharge extends Enemy {
	private boolean charging;
	Random r = new Random();
	private float charge_time_left = 0f;
	private float charge_cd_left = 0.1f;

	public EnemyCharge(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int exp, int respawn_distance, int respawns,
					   TextureRegion model, Item item, float drop_chance) {
		super(x, y, width, height, scrollSpeed, hp, dmg, exp, respawn_distance, respawns, model, item, drop_chance);
	}

	@Override
	public void update(float delta) {
		float speed_scaling = 1f;
		// Slow-motion shortens the timer steps and the velocity set at each phase change.
		if (BirdManager.getInstance().getBird().isSlowmoActive()) speed_scaling = Bird.BIRD_SLOWMO_SLOW;
		
		if (!destroyed && !frozen) {
			// charge
			if (!charging && charge_cd_left > 0) {
				charge_cd_left -= delta * speed_scaling;
				if (charge_cd_left <= 0) {
					// nextInt(100)/50f lies between 0 and 1.98, so a charge lasts 0.25 to 2.23 s
					// unscaled.
					charge_time_left = (r.nextInt(100)/50f) + 0.25f;
					scrollSpeed = scrollSpeed_original*2f;
					setVelocityX(scrollSpeed * speed_scaling);
					charging = true;
				}
			}
			// stop charging
			if (charging && charge_time_left > 0) {
				charge_time_left -= delta * speed_scaling;
				if (charge_time_left <= 0) {
					// The cooldown uses the same 0.25 to 2.23 s range.
					charge_cd_left = (r.nextInt(100)/50f) + 0.25f;
					scrollSpeed = scrollSpeed_original;
					setVelocityX(scrollSpeed * speed_scaling);
					charging = false;
				}
			}
		}

		super.update(delta);
	}

	@Override
	public boolean isAnimated() {
		// The animation plays only while charging.
		return charging;
	}

	@Override
	public void reset(float newX) {
		// The speed is restored before super.reset, so a reset in the middle of a charge doesn't
		// carry the double speed over.
		scrollSpeed = scrollSpeed_original;
		setVelocityX(scrollSpeed);
		charging = false;
		charge_cd_left = 0.1f;
		charge_time_left = 0f;
		super.reset(newX);
	}

}
