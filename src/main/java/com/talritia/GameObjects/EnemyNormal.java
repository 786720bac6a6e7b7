/*
 * Moves a ground enemy under gravity. While it is above ground - height, vertical acceleration is
 * added to its velocity; on the ground its vertical velocity is zeroed. After the inherited update
 * moves it, the position is snapped to the ground and the hitbox and bounding circle are synced to
 * it. Several enemy types here extend it and add their own behavior before calling this update.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;

public class EnemyNormal extends Enemy {

	public EnemyNormal(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int crit, int def, int mdef, int exp, float weight, 
			int respawn_distance, int respawn_dist_init, Animation animation, float drop_chance) {
		super(x, y, width, height, scrollSpeed, hp, dmg, crit, def, mdef, exp, weight, respawn_distance, respawn_dist_init, animation, drop_chance);
	}

	@Override
	public void update(float delta) {
		if (position.y < ground - height) {
			velocity.add(accelerationY.cpy().scl(delta));
		} else {
			velocity.y = 0;
		}
		super.update(delta);
		// The snap runs after the move, so a fall that overshoots in one frame still ends exactly
		// on the ground.
		if (position.y >= ground - height) {
			position.y = ground - height;
		}
		
		hitbox.set(position.x, position.y, width, height);
		bounding_circle.set(position.x + hitbox_x, position.y + hitbox_y, radius);
	}

}
