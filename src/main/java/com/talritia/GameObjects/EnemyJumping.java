/*
 * Runs a ground enemy that jumps when told to and can fire green fireballs. Each update applies
 * gravity while it is above ground, may shoot, moves through the superclass and then snaps to the
 * ground. Landing sets ground_touched again, which is needed before the next jump. A destroyed,
 * frozen or item-showing enemy switches once to the scroller's speed and can no longer jump.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.talritia.GameObjects.Projectile.ProjectileType;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;

import java.util.Random;

public class EnemyJumping extends Enemy {
	protected boolean ground_touched;
	protected Random r;

	public EnemyJumping(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int crit, int def, int mdef, int exp, float weight, 
			int respawn_distance, int respawn_dist_init, Animation animation, float drop_chance) {
		super(x, y, width, height, scrollSpeed, hp, dmg, crit, def, mdef, exp, weight, respawn_distance, respawn_dist_init, animation, drop_chance);
		enemy_type = EnemyType.JUMPING;
		ground_touched = true;
		r = new Random();
		
		projectile_type = ProjectileType.FIREBALL_GREEN;
		shot_intervals = 1.5f;
		shot_chance = 0.5f;
	}

	@Override
	public void update(float delta) {
		// The first time the enemy is taken out of play it takes on the world scroll speed;
		// enemy_dropped then blocks jump.
		if (display_item || destroyed || frozen) {
			if (!enemy_dropped) {
				enemy_dropped = true;
				scrollSpeed = BirdManager.getInstance().getBird().getWorld().getScroller().getScrollSpeed();
			}
		}
		if (position.y < ground - height) {
			velocity.add(accelerationY.cpy().scl(delta));
		}
		
		// update shooting
		if (behavior == EnemyBehaviorEnum.SHOOTING) {
			if (position.x > 128f) {
				timer_shooting += delta;
				// Shots are attempted only when behavior is SHOOTING and x > 128, once per 1.5 s
				// by default, with a 50 percent chance each time.
				if (!isScrolledLeft() && !destroyed && !frozen && timer_shooting > shot_intervals) {
					if (r.nextFloat() < shot_chance) {
						switch (projectile_type) {
						case FIREBALL_GREEN:
							BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectileEnemy(this, ProjectileType.FIREBALL_GREEN, -500);
							break;
						default:
							break;
						}
					}
					timer_shooting = 0;
				}
			}
		}

		super.update(delta);
		// Landing stops vertical motion and allows jumping again.
		if (position.y >= ground - height) {
			position.y = ground - height;
			ground_touched = true;
			velocity.y = 0;
		}

		hitbox.set(position.x, position.y, width, height);
		bounding_circle.set(position.x + hitbox_x, position.y + hitbox_y, radius);
	}

	/**
	 * 
	 * @param height of jump, 0 for low jump, 3 or 4 for high jump
	 */
	public void jump(int height) { 
		// The jump needs the enemy to be in play, a non-negative height, within 10 px of the
		// ground, landed since the last jump, and moving left. Height 0 gives -600, 3 gives -1100,
		// 4 gives -1200, and any other value, such as 1 or 2, gives -1000.
		if (!enemy_dropped && height >= 0 && !isAirborne() && ground_touched && velocity.x<0) {
			switch(height) {
			case 0:
				velocity.y = -600f;
				break;
			case 3:
				velocity.y = -1100f;
				break;
			case 4:
				velocity.y = -1200;
				break;
			default:
				velocity.y = -1000f;
				break;
			}
			ground_touched = false;
		}
	}

	public boolean isAirborne() {
		// The 10 px allowance counts an enemy just above the ground as not airborne.
		return position.y + height + 10f < ground;
	}

	@Override
	public float getRunTime() {
		// In the air, ram and lion animations show the frame at 0.2 s and all others show frame 0;
		// on the ground, the normal run time is used.
		float f = 0.2f;
		if (isAirborne()) {
			if (animation != AssetLoader.ram_animation && animation != AssetLoader.lion_animation) {
				f = 0f; // frame 0 falling
			}
		} else {
			f = runTime;
		}
		return f;
	}

}
