/*
 * Drives a stationary enemy that owns two reusable ProjectileOld fireballs and fires them in
 * turns. Once the enemy is left of x = 200 and not destroyed or frozen, two timers count up
 * (slower in slow-motion). A fireball is relaunched from the enemy's front edge when its timer
 * passes 3.5 s and it isn't already visible. Reset recalls both fireballs and randomizes the
 * timers again.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talritia.Helpers.BirdManager;

import java.util.Random;

public class EnemyFireball extends Enemy {
	private Random r = new Random();
	private ProjectileOld fireball_1;
	private ProjectileOld fireball_2;
	private float timer_1;
	private float timer_2;

	public EnemyFireball(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int exp, int respawn_distance, int respawns, TextureRegion model, Item item, float drop_chance) {
		super(x, y, width, height, scrollSpeed, hp, dmg, exp, respawn_distance, respawns,  model, item, drop_chance);
		// Each fireball spawns 8 px left of the enemy, 4 px above its vertical middle, and deals
		// twice the enemy's contact damage.
		fireball_1 = new ProjectileOld((int) getX() - 8, (int) getY() + height / 2 - 4, 8, 6, -100);
		fireball_1.setEnemyFireball(true);
		fireball_2 = new ProjectileOld((int) getX() - 8, (int) getY() + height / 2 - 4, 8, 6, -100);
		fireball_2.setEnemyFireball(true);
		fireball_1.setDmg(dmg*2);
		fireball_2.setDmg(dmg*2);
		// The first shot starts at 0 to 2.99 s, so it comes 0.51 to 3.5 s after the enemy becomes
		// active.
		timer_1 = r.nextInt(300)/100f;
		timer_2 = r.nextInt(300)/100f;
	}

	@Override
	public void update(float delta) {
		if (!destroyed && position.x < 200f && !frozen) {
			if (BirdManager.getInstance().getBird().isSlowmoActive()) {
				timer_1 += delta * Bird.BIRD_SLOWMO_SLOW;
				timer_2 += delta * Bird.BIRD_SLOWMO_SLOW;
			} else {
				timer_1 += delta;
				timer_2 += delta;
			}
			// The else-if allows at most one launch per frame; fireball_2 waits a frame if both
			// are ready at once.
			if (timer_1 > 3.5f && !fireball_1.getVisible()) {
				fireball_1.setX((int) getX() - 8);
				fireball_1.setFired(true);
				// After a shot the timer restarts at 0 to 1.99 s, so the next shot from that
				// fireball comes 1.51 to 3.5 s later, once it is no longer visible.
				timer_1 = r.nextInt(200)/100f;
			} else if (timer_2 > 3.5f && !fireball_2.getVisible()) {
				fireball_2.setX((int) getX() - 8);
				fireball_2.setFired(true);
				timer_2 = r.nextInt(200)/100f;
			}
		}

		super.update(delta);
	}

	@Override
	public boolean isAnimated() {
		return animated;
	}

	@Override
	public void reset(float newX) {
		fireball_1.reset();
		fireball_2.reset();
		timer_1 = r.nextInt(300)/100f;
		timer_2 = r.nextInt(300)/100f;
		super.reset(newX);
	}

	/**
	 * Any number other than 1 falls to the default branch and returns the first fireball.
	 */
	public ProjectileOld getFireball(int fireball_number) {
		switch (fireball_number) {
		default:
		case 0:
			return fireball_1;
		case 1:
			return fireball_2;
		}
	}
}
