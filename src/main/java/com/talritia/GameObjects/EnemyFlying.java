/*
 * Runs a flying enemy that wobbles up and down at random and drops to the ground once it is
 * destroyed or frozen. Every 0.2 s it picks upward, downward or no vertical acceleration. The
 * height is held between y = 15 and its spawn y, where larger y is lower. Enemies using the
 * vulture staff animation also fire the configured projectile type at intervals while they are
 * right of x = 128.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Vector2;
import com.talritia.GameObjects.Projectile.ProjectileType;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;

import java.util.Random;

public class EnemyFlying extends Enemy {
	private float timer;
	private float block_height_max;
	private Random r;
	private Vector2 fly_down, fly_up, fly_neutral, flyY;

	public EnemyFlying(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int crit, int def, int mdef, 
			int exp, float weight, int respawn_distance, int respawns, Animation animation, float drop_chance) {
		super(x, y, width, height, scrollSpeed, hp, dmg, crit, def, mdef, exp, weight, respawn_distance, respawns, animation, drop_chance);
		enemy_type = EnemyType.FLYING;
		// The bottom edge at spawn: the clamp below never lets the enemy sink past where it
		// started.
		block_height_max = height + y;
		r = new Random();
		fly_down = new Vector2(0, 800f);
		fly_up = new Vector2(0, -800f);
		fly_neutral = new Vector2(0, 0);
		// Starts out accelerating upward, because negative y is up.
		flyY = fly_up;

		projectile_type = ProjectileType.FIREBALL;
		behavior = EnemyBehaviorEnum.NORMAL;
		shot_intervals = 1;
		shot_chance = 0.5f;
		if (animation == AssetLoader.vulture_staff_animation) {
			behavior = EnemyBehaviorEnum.SHOOTING;
		}
	}

	/**
	 * The first call switches scrollSpeed to the world scroller's speed, so the falling body moves
	 * with the scenery. After that, gravity pulls it down until it rests at ground - height.
	 */
	private void updateDrop(float delta) {
		if (!enemy_dropped) {
			enemy_dropped = true;
			scrollSpeed = BirdManager.getInstance().getBird().getWorld().getScroller().getScrollSpeed();
		}
		if (position.y < ground - height) {
			velocity.add(accelerationY.cpy().scl(delta));
		} else {
			velocity.y = 0;
		}
		super.update(delta);
		// The clamp comes after the move, so an overshoot from the last gravity step is snapped to
		// the ground.
		if (position.y >= ground - height) {
			position.y = ground - height;
		}
		hitbox.set(position.x, position.y, width, height);
		bounding_circle.set(position.x + hitbox_x, position.y + hitbox_y, radius);
	}

	@Override
	public void update(float delta) {
		if (!display_item && !destroyed && !frozen) {
			// update different behaviors
			if (behavior == EnemyBehaviorEnum.SHOOTING) {
				// Shooting happens only while the enemy is right of x = 128.
				if (position.x > 128f) {
					timer_shooting += delta;
					if (!isScrolledLeft() && !destroyed && timer_shooting > shot_intervals) {
						if (r.nextFloat() < shot_chance) {
							// Each type has its own launch speed: fireballs -500, cannonball
							// -1000, crowstorm -200. Other types don't fire.
							switch (projectile_type) {
							case FIREBALL:
								BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectileEnemy(this, ProjectileType.FIREBALL, -500);
								break;
							case FIREBALL_BLUE:
								BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectileEnemy(this, ProjectileType.FIREBALL_BLUE, -500);
								break;
							case CANNONBALL_WEAPON:
								BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectileEnemy(this, ProjectileType.CANNONBALL_WEAPON, -1000);
								break;
							case CROWSTORM:
								BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectileEnemy(this, ProjectileType.CROWSTORM, -200);
								break;
							default:
								break;
							}
						}
						// Resets after every attempt, so each interval gets one roll; with the
						// defaults of 1 s and 0.5, that is about one shot every 2 s.
						timer_shooting = 0;
					}
				}
			}

			// random height every .2 secs
			timer += delta;
			if (timer > 0.2f) {
				timer = 0;
				// Clearing the vertical velocity at each pick keeps the wobble from building up
				// speed across intervals.
				velocity.y = 0;
				float rnd = r.nextFloat();
				// The picks come out as 30 percent up, 30 percent down and 40 percent neutral.
				if (rnd < 0.3f) {
					flyY = fly_up;
				} else if (rnd < 0.6f) {
					flyY = fly_down;
				} else {
					flyY = fly_neutral;
				}

			}

			velocity.add(flyY.cpy().scl(delta));
			super.update(delta);
			if (position.y >= block_height_max - height) {
				position.y = block_height_max - height;
			}
			if (position.y <= 15f) {
				position.y = 15f;
			}
			// The hitbox and circle are synced after clamping, so collisions use the corrected
			// position.
			hitbox.set(position.x, position.y, width, height);
			bounding_circle.set(position.x + hitbox_x, position.y + hitbox_y, radius);
		} else { // enemy destroyed or frozen, bring it to the ground
			updateDrop(delta);
		}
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
