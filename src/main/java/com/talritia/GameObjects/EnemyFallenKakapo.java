/*
 * Builds a ground enemy that rolls random gear on creation and on each reset. Each item slot
 * (weapon, helmet, ring) draws generator items until it gets one of the wanted type, then keeps it
 * only half the time. A kept weapon raises base damage and a kept helmet raises both defences, by
 * an amount set by rarity. Hits flip an up/down animation no more than once every 0.3 s.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.talritia.GameObjects.Item.ItemType;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ItemGenerator;

import java.util.Random;

public class EnemyFallenKakapo extends EnemyNormal{
	protected boolean hit_up;
	protected Random r;
	/**
	 * These hold the stats from before any item bonus. Reset restores them first, so bonuses from
	 * earlier rolls don't pile up.
	 */
	protected float naked_dmg, naked_def, naked_mdef; // for resetting the enemy

	// equipment visualization variables
	protected Item weapon, helmet, ring; // null if not equipped
	protected float hit_animation_timer;

	public EnemyFallenKakapo(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int crit, int def, int mdef,
			int exp, float weight, int respawn_distance, int respawn_dist_init, Animation animation, float drop_chance) {
		super(x, y, width, height, scrollSpeed, hp, dmg, crit, def, mdef, exp, weight, respawn_distance, respawn_dist_init, animation,
				drop_chance);
		enemy_type = EnemyType.FALLEN_KAKAPO;
		r = new Random();
		naked_dmg = dmg;
		naked_def = def;
		naked_mdef = mdef;
		// get new random items
		weapon = getNewItem(ItemType.WEAPON);
		helmet = getNewItem(ItemType.HELMET);
		ring = getNewItem(ItemType.RING);
		// Starts above the 0.3 s threshold, so the first hit always flips the animation.
		hit_animation_timer = 1f;
	}

	private Item getNewItem(ItemType type) {
		// The item level is ((int)(distance/20) + 4) * item_scaling; at distance 45 that is 6 *
		// item_scaling.
		Item item = ItemGenerator.getInstance().getNewItem(0.05f, 0.25f, 0.5f, 0.8f, (int)(((int)(distance / 20f)+4)*item_scaling), BirdManager.getInstance().getStage());
		// This loops until the generator returns the requested type, so the number of draws is
		// unbounded.
		while(item.getType()!=type) {
			item = ItemGenerator.getInstance().getNewItem(0.05f, 0.25f, 0.5f, 0.8f, (int)(((int)(distance / 20f)+4)*item_scaling), BirdManager.getInstance().getStage());
		}
		// increase dmg, def or mdef by item rarity
		if (r.nextFloat() < 0.5f) { // fallen kakapo has 50% chance to not have a specific item
			item = null;
		} else {
			int stat_inc = 0;
			// The cases fall through on purpose, so MYTHIC adds 2+1+1+1+1 = 6, LEGENDARY 4, EPIC
			// 3, RARE 2 and NORMAL 1. A kept EPIC weapon adds 15 base damage, and a kept EPIC
			// helmet adds 30 to def and mdef.
			switch (item.getRarity()) {
			case MYTHIC:
				stat_inc += 2;
			case LEGENDARY:
				stat_inc += 1;
			case EPIC:
				stat_inc += 1;
			case RARE:
				stat_inc += 1;
			case NORMAL:
				stat_inc += 1;
				break;
			default:
				break;
			}		
			// A ring gets no bonus here; it is only rolled and kept for display.
			if (type == ItemType.WEAPON) base_dmg += stat_inc*5;
			if (type == ItemType.HELMET) {
				def += stat_inc*10;
				mdef += stat_inc*10;
			}
		}
		return item;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		hit_animation_timer += delta;
	}

	@Override
	public void reset(float newX) {
		// reset stats
		base_dmg = naked_dmg;
		def = naked_def;
		mdef = naked_mdef;
		
		// get new random items
		weapon = getNewItem(ItemType.WEAPON);
		helmet = getNewItem(ItemType.HELMET);
		ring = getNewItem(ItemType.RING);
		
		// The new gear and stats are set before the superclass reset runs.
		super.reset(newX);
	}

	@Override
	public boolean getAttacked(float dmg, float weight) {
		// Hits within 0.3 s of the last flip keep the current pose, so rapid hits don't make the
		// animation flicker.
		if (hit_animation_timer > 0.3f) {
			hit_up = !hit_up; // when hit, switch up and down animation
			hit_animation_timer = 0;
		}
		return super.getAttacked(dmg, weight);
	}

	public boolean isHitUpAnimation() {
		return hit_up;
	}

	public float getHitAnimationTimer() { // needed for particle effects
		return hit_animation_timer;
	}

	public Item getHelmet() {
		return helmet;
	}

	public Item getWeapon() {
		return weapon;
	}

	public Item getRing() {
		return ring;
	}
}
