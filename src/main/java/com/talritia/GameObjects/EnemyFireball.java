package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talritia.Helpers.BirdManager;

import java.util.Random;

/**
 * Two reusable projectiles, each fired when its timer passes 3.5 s and it is not already visible,
 * only while x < 200.
 */
public class EnemyFireball extends Enemy {
	private Random r = new Random();
	private ProjectileOld projectile_Old_1;
	private ProjectileOld projectile_Old_2;
	private float timer_1;
	private float timer_2;

	public EnemyFireball(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int exp, int respawn_distance, int respawns, TextureRegion model, Item item, float drop_chance) {
		super(x, y, width, height, scrollSpeed, hp, dmg, exp, respawn_distance, respawns,  model, item, drop_chance);
		projectile_Old_1 = new ProjectileOld((int) getX() - 8, (int) getY() + height / 2 - 4, 8, 6, -100);
		projectile_Old_1.setEnemyFireball(true);
		projectile_Old_2 = new ProjectileOld((int) getX() - 8, (int) getY() + height / 2 - 4, 8, 6, -100);
		projectile_Old_2.setEnemyFireball(true);
		projectile_Old_1.setDmg(dmg*2);
		projectile_Old_2.setDmg(dmg*2);
		// A start of 0 to 2.99 s puts the first shot after 0.51 to 3.5 s; after a shot the timer
		// restarts at 0 to 1.99.
		timer_1 = r.nextInt(300)/100f;
		timer_2 = r.nextInt(300)/100f;
	}

	@Override
	public void update(float delta) {
		if (!destroyed && position.x < 200f && !frozen) {
			if (BirdManager.getInstance().getBird().isSlowmoActive()) {
				timer_1 += delta * 0.2f;
				timer_2 += delta * 0.2f;
			} else {
				timer_1 += delta;
				timer_2 += delta;
			}
			if (timer_1 > 3.5f && !projectile_Old_1.getVisible()) {
				projectile_Old_1.setX((int) getX() - 8);
				projectile_Old_1.setFired(true);
				timer_1 = r.nextInt(200)/100f;
			} else if (timer_2 > 3.5f && !projectile_Old_2.getVisible()) {
				projectile_Old_2.setX((int) getX() - 8);
				projectile_Old_2.setFired(true);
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
		projectile_Old_1.reset();
		projectile_Old_2.reset();
		timer_1 = r.nextInt(300)/100f;
		timer_2 = r.nextInt(300)/100f;
		super.reset(newX);
	}

	public ProjectileOld getFireball(int fireball_number) {
		switch (fireball_number) {
		// Any number other than 1 returns the first fireball.
		default:
		case 0:
			return projectile_Old_1;
		case 1:
			return projectile_Old_2;
		}
	}
}
