/*
 * Runs a ground enemy that makes a random shot roll at fixed intervals while in play. Each update
 * adds to a timer, and when it passes shot_intervals the enemy may fire the current projectile
 * type through the world scroller. Each type has its own launch speed. Movement and ground
 * handling come from EnemyNormal afterwards.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.talritia.GameObjects.Projectile.ProjectileType;
import com.talritia.Helpers.BirdManager;

import java.util.Random;

public class EnemyShooting extends EnemyNormal {
	private float timer;
	private Random r = new Random();
	private ProjectileType projectile_type = ProjectileType.CROWSTORM;
	/**
	 * With the defaults the enemy rolls every 0.2 s with a 10 percent chance, about one crowstorm
	 * every 2 s.
	 */
	private float shot_intervals = 0.2f;
	private float shot_chance = 0.1f;

	public EnemyShooting(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int crit, int def, int mdef, int exp, 
			float weight, int respawn_distance, int respawn_dist_init,
			Animation animation, float drop_chance) {
		super(x, y, width, height, scrollSpeed, hp, dmg, crit, def, mdef, exp, weight, respawn_distance, respawn_dist_init, animation, drop_chance);
	}

	@Override
	public void update(float delta) {
		// The timer also runs while the enemy is scrolled off, destroyed or frozen, so the first
		// check once it is back in play shoots at once.
		timer += delta;

		if (!isScrolledLeft() && !destroyed && !frozen && timer > shot_intervals) {
			if (r.nextFloat() < shot_chance) {
				// Crowstorm flies at -200, the weapon cannonball at -1000 and the helmet
				// cannonball at -800; any other type never fires.
				switch (projectile_type) {
				case CROWSTORM:
					BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectileEnemy(this, ProjectileType.CROWSTORM, -200);
					break;
				case CANNONBALL_WEAPON:
					BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectileEnemy(this, ProjectileType.CANNONBALL_WEAPON, -1000);
					break;
				case CANNONBALL_HELMET:
					BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectileEnemy(this, ProjectileType.CANNONBALL_HELMET, -800);
					break;
				default:
					break;
				}
			}
			// Resets after every attempt whether or not a shot was fired.
			timer = 0;
		}

		super.update(delta);
	}

	public void setProjectileType(ProjectileType type) {
		projectile_type = type;
	}
	
	public ProjectileType getProjectileType() {
		return projectile_type;
	}
	
	public void setShots(float intervals, float chance) {
		shot_intervals = intervals;
		shot_chance = chance;
	}
	
}
