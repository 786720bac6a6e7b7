/*
 * Builds a boss enemy that walks like an EnemyNormal and fires fireballs at random. On every
 * update it first recomputes its level, damage and enrage state from distance and HP, and then may
 * fire before the inherited movement runs. About half of its shots are aimed: the launch velocity
 * is worked out so the fireball lands on the bird's current x. Freeze, poison and percentage-HP
 * damage do nothing to it.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.talritia.GameObjects.Projectile.ProjectileType;
import com.talritia.Helpers.BirdManager;

import java.util.Random;

public class EnemyBoss extends EnemyNormal {
	/**
	 * Becomes true once HP drops below 30 percent, and nothing shown ever sets it back to false.
	 */
	protected boolean enraged;
	/**
	 * Seconds since the last shot attempt. It keeps growing while the boss is scrolled off or
	 * destroyed, so the first check after that fires at once.
	 */
	private float timer;
	private Random r = new Random();
	/**
	 * Only FIREBALL_BOSS leads to a shot in update; any other type set through setProjectileType
	 * makes the boss stop shooting.
	 */
	private ProjectileType projectile_type = ProjectileType.FIREBALL_BOSS;
	private float shot_intervals;
	private float shot_chance;
	protected boolean aimed;

	public EnemyBoss(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int crit, int def, int mdef, int exp, 
			float weight, int respawn_distance, int respawn_dist_init, 
			Animation animation, float drop_chance) {
		super(x, y, width, height, scrollSpeed, hp, dmg, crit, def, mdef, exp, weight, respawn_distance, respawn_dist_init, animation, drop_chance);
		enemy_type = EnemyType.BOSS;
		// Before enrage the boss gets a roll every 0.5 s with a 25 percent chance to shoot, so
		// about one shot every 2 s.
		shot_intervals = 0.5f;
		shot_chance = 0.25f;
		aimed = false;
	}

	@Override
	public void update(float delta) {
		timer += delta;
		// Runs before the shot check, so enraged timing takes effect in the same frame.
		updateStats();

		if (!isScrolledLeft() && !destroyed && timer > shot_intervals) {
			if (r.nextFloat() < shot_chance) {
				// This coin flip also chooses the projectile type below, FIREBALL_BOSS_AIMED or
				// plain FIREBALL_BOSS.
				aimed = r.nextFloat() < 0.5f;
				Projectile projectile = null;
				switch (projectile_type) {
				case FIREBALL_BOSS:
					if (aimed) projectile = BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectileEnemy(this, ProjectileType.FIREBALL_BOSS_AIMED, -300);
					else projectile = BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectileEnemy(this, ProjectileType.FIREBALL_BOSS, -300);
					break;
				default:
					break;
				}
				if (aimed && projectile!=null) {
					// launch speed from the range formula: v0 = sqrt(dist * g / sin(2*angle))
					int angle = 75;
					float dist_to_bird = position.x - BirdManager.getInstance().getBird().getX();
					// GRAVITY stands in for g. sin(150°) = 0.5, so v0 = sqrt(4000 * |dist|); dist 100
					// gives v0 ≈ 632, vx ≈ -164, vy ≈ -611 (negative y is upward). A boss left of
					// the bird throws to the right.
					double v0 = Math.sqrt( Projectile.GRAVITY*Math.abs(dist_to_bird) / Math.sin(2*angle*Math.PI/180) );
					projectile.setVelocityX( -Math.signum(dist_to_bird)*(float) (v0*Math.cos(angle*Math.PI/180)) );
					projectile.setVelocityY( -(float) (v0*Math.sin(angle*Math.PI/180)) );
				}
			}
			// The timer resets after every attempt, hit or miss, so each interval gets exactly one
			// roll.
			timer = 0;
		}
		// The shot spawns from the position before this frame's movement, because movement happens
		// in the superclass update after it.
		super.update(delta);
	}

	private void updateStats() {
		// One level per 20 distance units, then scaled by 100: distance 45 gives (2 + 1) * 100 =
		// 300.
		level = (int) (distance / 20f) + 1;
		level *= (100); 

		dmg = base_dmg + (base_dmg * base_stat_scaling * level);

		// Enraging cuts the interval to 0.25 s and raises the chance to 50 percent, about two
		// shots a second. It is reapplied every frame, so it overrides any values passed to
		// setShots.
		if (current_hp / hp < 0.3f) {
			enraged = true;
			shot_intervals = 0.25f;
			shot_chance = 0.5f;
		}
	}

	public void setProjectileType(ProjectileType type) {
		projectile_type = type;
	}
	
	public ProjectileType getProjectileType() {
		return projectile_type;
	}
	
	/**
	 * Enrage overwrites these values once HP is below 30 percent.
	 */
	public void setShots(float intervals, float chance) {
		shot_intervals = intervals;
		shot_chance = chance;
	}

	@Override
	public void freeze(float chance) {
		// immune to freezing
	}

	@Override
	public void poison(float chance, float dmg_per_sec_percentage) {
		// immune to poison
	}

	@Override
	public void reduceHPPercentage(float percentage) {
		// immune
	}
	
	public boolean isEnraged() {
		return enraged;
	}
	
}
