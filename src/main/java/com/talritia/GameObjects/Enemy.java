/*
 * Models one scrolling enemy: its stats, the damage it takes, its status effects, its respawn
 * countdown and its item drop. Each frame, update advances the timers (run time, pickup, immunity,
 * trap, burn, poison, damage display) and eases the horizontal velocity back toward the scroll
 * speed after knockback. It then defers to Scrollable.update. Hits enter through getDashed,
 * getGhosted, getAttacked or getHit and funnel into getHitRoutine and reduceHP; at zero HP the
 * enemy is marked destroyed, dropItem may turn it into a pickup and a kill is counted. A new enemy
 * starts destroyed and passed until reset places it and levelUp rescales it from the travelled
 * distance. BirdManager supplies the bird, crit values, stage and world scroller.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ItemGenerator;
import com.talritia.Helpers.ItemModelEnum;
import com.talritia.Helpers.SaveDataManager;

import java.util.Random;

/**
 * Scrollable supplies the position, velocity, width, height and scrollSpeed used throughout;
 * collision uses either the hitbox rectangle or the bounding circle, chosen by round_hitbox.
 */
public class Enemy extends Scrollable {
	/*	enemy_type enables special effects.
	 *  PUSHING: pushes the Bird into the air when attacked (if not frozen).
	 *  TRAP: triggers on contact and attacks the Bird after a short delay.
	 *  TRAP and CRATE cannot burn, be poisoned or be frozen.
	 */
	public enum EnemyType {
		/**
		 * FLYING and JUMPING are only reported through isFlying and isJumping; BOSS only changes
		 * whether reset levels the enemy up; FALLEN_KAKAPO selects the special drop path in
		 * dropItem and requires the object to be an EnemyFallenKakapo.
		 */
		NORMAL, PUSHING, TRAP, FLYING, JUMPING, CRATE, BOSS, FALLEN_KAKAPO;
	}
		
	
	public enum EnemyBehaviorEnum {
		/**
		 * Stored by setBehavior and read back by getBehavior; the main constructor defaults to
		 * NORMAL.
		 */
		NORMAL, SHOOTING;
	}
	
	
	/**
	 * Deceleration per second that update applies while the enemy moves faster than its scroll
	 * speed, e.g. a knockback 500 above scroll speed fades in a third of a second.
	 */
	public static final int BREAK_FORCE = 1500;
	/**
	 * Knockback speed for a hit whose weight impact equals this enemy's weight; getHitRoutine
	 * scales it by weightImpact / weight, so impact 2 against weight 4 gives 500.
	 */
	public static final float PUSH_FORCE = 1000;
	public static final float DISPLAY_TIME = 1.0F; // Display time in seconds.
	/**
	 * Seconds between burn ticks; burn stores dmg_per_sec times this value as the damage of one
	 * tick.
	 */
	public static final float BURN_INTERVAL = 0.5F;
	/**
	 * Seconds between poison ticks; each tick removes poison_dmg percent of max HP.
	 */
	public static final float POISON_INTERVAL = 0.1F;
	/**
	 * Only rolled in dropItem after the normal drop roll has failed.
	 */
	public static final float DIAMOND_CHANCE = 0.02F; // Possibility to obtain a diamond item (0.0 to 1.0).
	/**
	 * Stored in accelerationY by the main constructor; the deprecated constructor uses 1000
	 * instead.
	 */
	public static final int GRAVITY = 2000;
	/**
	 * Default item level multiplier: dropItem asks for level (level + 3) times this, truncated, so
	 * enemy level 2 gives item level 7.
	 */
	public static final float ITEM_SCALING = 1.5F;
	
	/**
	 * Circle offset and radius recorded by setBoundingCircle.
	 */
	protected float hitbox_x, hitbox_y, radius;
	/**
	 * round_hitbox_original lets reset restore the circle after dropItem switched the enemy to the
	 * rectangle.
	 */
	protected boolean round_hitbox, round_hitbox_original;
	/**
	 * scrollSpeed_original and reset_y are what reset restores; runTime starts at a random offset
	 * in [0, 1).
	 */
	protected float scrollSpeed_original, reset_y, runTime;
	protected float dmg, hp, crit, def, mdef; // Stats of this enemy.
	/**
	 * base_* hold the unscaled stats; levelUp rebuilds hp and dmg from base_hp, base_dmg and
	 * base_stat_scaling.
	 */
	protected float current_hp, base_hp, base_dmg, base_crit, base_def, base_mdef, base_stat_scaling;
	protected float scale_hp, scale_dmg, scale_crit, scale_def, scale_mdef, item_scaling;
	protected float dmg_taken_timer; // Number of seconds for which dmg_taken has been displayed.
	protected Rectangle hitbox;
	protected Circle bounding_circle;
	protected boolean destroyed;
	protected boolean blocked; // True while the enemy collides with a block; hits do not change its velocity then.
	protected boolean blocked_front; // True if higher ground in front of the enemy stopped it.
	protected BlockCol colliding_block_col; // Points to the block the enemy is colliding with, if blocked is true.
	protected int respawn_distance, respawn_distance_tmp, respawn_dist_init; // Respawn distance, its countdown and the initial spawn countdown.
	/**
	 * passed guards passedAlive so an enemy is reported at most once per spawn.
	 */
	protected boolean completed, passed;
	protected Animation animation;
	protected int exp;
	protected float drop_chance;
	protected Item item;
	/**
	 * display_item means the enemy is now shown as a dropped item waiting to be picked up.
	 */
	protected boolean enemy_dropped, display_item;
	/**
	 * frozen stops runTime in update and changes the defense formulas in reduceHP.
	 */
	protected boolean animated, frozen, frozen_flag;
	protected EnemyType enemy_type;
	protected EnemyBehaviorEnum behavior;
	protected Vector2 accelerationY, accelerationX;
	protected int ground, height_original, width_original;
	/**
	 * dmg_taken is the last hit, shown for DISPLAY_TIME seconds; largest_hit keeps the biggest hit
	 * over the object's life and is not cleared by reset.
	 */
	protected int level, dmg_taken, largest_hit;
	protected boolean start_dmg_taken_timer, got_crit;
	protected ItemGenerator item_generator;
	/**
	 * weight divides the knockback in getHitRoutine and must be nonzero whenever a hit carries a
	 * weight impact; dmg_immune_timer blocks regular hits for 0.1 s after each hit.
	 */
	protected float weight, dmg_immune_timer;
	protected float pick_up_timer;
	/**
	 * trap_timer counts down the delay between triggering a trap and its attack on the bird.
	 */
	protected float trap_timer, timer_shooting, shot_intervals, shot_chance;
	protected float mythic_chance;
	/**
	 * mythic_num selects the drop table in dropItem and, when nonzero, makes each respawn depend
	 * on mythic_chance.
	 */
	protected int mythic_num;
	protected boolean burn, poison;
	protected float burn_dmg, poison_dmg;
	protected float burn_timer, poison_timer;
	protected int distance;
	/**
	 * runTime captured at the moment of freezing, returned by getRunTime while frozen.
	 */
	protected float frozen_time;
	protected Projectile.ProjectileType projectile_type;
	
	protected TextureRegion model;
	
	/**
	 * Older constructor taking a static texture region and a preset item; crit, the base stats,
	 * item generator and weight keep their defaults of zero or null, and def and mdef stay zero.
	 */
	@Deprecated
	public Enemy (float x, float y, int width, int height, float scrollSpeed, int hp,
			int dmg, int exp, int respawn_distance, int respawn_dist_init, 
			TextureRegion model, Item item, float drop_chance) {
		super(x, y, width, height, scrollSpeed);
		this.reset_y = y;
		this.hitbox = new Rectangle();
		this.bounding_circle = new Circle();
		this.destroyed = false;
		this.scrollSpeed_original = scrollSpeed;
		this.hp = hp; this.dmg = dmg; this.def = def; this.mdef = mdef;
		this.current_hp = hp;
		this.respawn_distance = respawn_distance;
		this.respawn_distance_tmp = respawn_distance;
		this.respawn_dist_init = respawn_dist_init;
		this.completed = false;
		this.model = model;
		this.exp = exp;
		this.item = item;
		this.drop_chance = drop_chance;
		this.enemy_dropped = false;
		this.display_item = false;
		this.animated = false;
		this.frozen = false; this.frozen_flag = false;
		this.enemy_type = EnemyType.NORMAL;
		this.accelerationY = new Vector2(0, 1000);
		this.accelerationX = new Vector2(-BREAK_FORCE, 0);
	}
	
	/**
	 * Main constructor; the initial ground is y plus height, e.g. y 100 and height 64 give 164.
	 */
	public Enemy (float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int crit, int def, int mdef, 
			int exp, float weight, int respawn_distance, int respawn_dist_init, Animation animation, float drop_chance
			) {
		super(x, y, width, height, scrollSpeed);
		this.height_original = height; this.width_original = width;
		this.reset_y = y;
		this.hitbox = new Rectangle();
		this.bounding_circle = new Circle();
		this.destroyed = false;
		this.scrollSpeed_original = scrollSpeed;
		this.hp = hp; this.dmg = dmg; this.crit = crit; this.def = def; this.mdef = mdef;
		this.current_hp = hp;
		this.base_hp = hp; this.base_dmg = dmg; this.base_crit = crit; this.base_def = def; this.base_mdef = mdef;
		// Each level adds 40 percent of the base stat, see levelUp.
		this.base_stat_scaling = 0.4F;
		this.respawn_distance = respawn_distance;
		this.respawn_distance_tmp = respawn_distance;
		this.respawn_dist_init = respawn_dist_init;
		this.completed = false;
		this.animation = animation;
		this.exp = exp;
		this.drop_chance = drop_chance;
		this.enemy_dropped = false;
		this.display_item = false;
		this.animated = false;
		this.frozen = false; this.frozen_flag = false;
		this.enemy_type = EnemyType.NORMAL;		
		this.behavior = EnemyBehaviorEnum.NORMAL;
		// The enemy type comes from which shared AssetLoader animation object is passed, compared
		// by reference: both rhino animations push, the bear trap is a TRAP and the crate a CRATE.
		if (animation == AssetLoader.rhino_animation || animation == AssetLoader.rhino_cannon_animation) {
			this.enemy_type = EnemyType.PUSHING;
		}
		if (animation == AssetLoader.bear_trap_animation) {
			this.enemy_type = EnemyType.TRAP;
		}
		if (animation == AssetLoader.crate_animation) {
			this.enemy_type = EnemyType.CRATE;
		}
		this.accelerationY = new Vector2(0, GRAVITY);
		this.accelerationX = new Vector2(-BREAK_FORCE, 0);
		this.item_generator = ItemGenerator.getInstance();
		this.ground = (int)(height+y);
		this.weight = weight;
		this.pick_up_timer = 0.0F;
		// Defaults that setScaling can override.
		this.scale_hp = 5.0F; this.scale_dmg = 0.5F; this.scale_def = 0.5F; this.scale_mdef = 0.5F; this.scale_crit = 0.5F;
		this.item_scaling = ITEM_SCALING;
		this.mythic_num = 0;
		Random r = new Random(); this.runTime = 0.0F; this.runTime += r.nextFloat();
		this.colliding_block_col = null;
		// A new enemy counts as destroyed and passed, so it takes no regular hits and passedAlive
		// reports nothing until reset places it.
		this.destroyed = true; this.passed = true;
	}
	
	@Override
	public void update(float delta) {
		if (!frozen)
			runTime = runTime + delta;
		// Counts only while an item is shown, so pickupItem can refuse the first 0.1 s after the
		// drop.
		if (display_item) 
			this.pick_up_timer = this.pick_up_timer + delta;
		// Clamped to zero so isImmune and getHit see exactly 0 once the window ends.
		if (dmg_immune_timer > 0)
			dmg_immune_timer = dmg_immune_timer - delta;
		else
			dmg_immune_timer = 0.0F;
		// When the armed delay runs out the trap is marked destroyed and attacks the bird once;
		// trap_timer is then zero or below, so the else branch sets it to 0 on the next frame and
		// activateTrap can arm again.
		if (trap_timer > 0) {
			trap_timer = trap_timer - delta;
			if (trap_timer <= 0) {
				this.destroyed = true;
				BirdManager.getInstance().getBird().getAttacked(this, false);
			}
		}
		else
			trap_timer = 0.0F;
		// Every BURN_INTERVAL seconds one tick of burn_dmg is dealt as magic damage, never as a
		// crit; 20 damage per second gives 10 per tick, then reduced by mdef.
		if (burn) {
			this.burn_timer = this.burn_timer + delta;
			if (burn_timer > BURN_INTERVAL) {
				this.got_crit = false;
				reduceHP(burn_dmg, true);
				burn_timer = 0.0F;
			}
		}
		// Every POISON_INTERVAL seconds poison removes poison_dmg percent of max HP, ignoring
		// defenses; 5 percent per second gives 0.5 percent per tick.
		if (poison) {
			poison_timer = poison_timer + delta;
			if (poison_timer > POISON_INTERVAL) {
				reduceHPPercentage(poison_dmg);
				poison_timer = 0.0F;
			}
		}
		if (start_dmg_taken_timer) {
			dmg_taken_timer = dmg_taken_timer + delta;
			if (dmg_taken_timer > DISPLAY_TIME) {
				start_dmg_taken_timer = false;
				dmg_taken_timer = 0.0F;
				dmg_taken = 0;
			}
		}
		
		// Leaves the blocked state once the bounding circle no longer touches the block it hit;
		// with no block recorded, blocked stays set.
		if (blocked) {
			if (colliding_block_col != null) {
				if (!colliding_block_col.collides(bounding_circle)) {
					blocked = false;
				}
			}
		}
		// Knockback decay: while velocity.x exceeds scrollSpeed it drops by BREAK_FORCE per second
		// and is clamped at scrollSpeed, e.g. 600 over a 0.1 s frame becomes 450.
		if (velocity.x > scrollSpeed) {
			velocity.add(accelerationX.cpy().scl(delta));
			if (velocity.x <= this.scrollSpeed) {
				velocity.x = this.scrollSpeed;
			}
		}
		
		// Compares the intended speed relative to the world scroll speed with the actual speed
		// relative to the blocks; while the enemy lags behind, it gains 1500 per second toward
		// positive x.
		float scrollSpeedDiff_should = this.scrollSpeed - BirdManager.getInstance().getBird().getWorld().getScroller().getScrollSpeed();
		float scrollSpeedDiff_is = velocity.x - BirdManager.getInstance().getBird().getWorld().getScroller().getBlockVelocityX();
		if (scrollSpeedDiff_is < scrollSpeedDiff_should) {
			velocity.add(new Vector2(1500, 0).cpy().scl(delta));
		}
		
		// Runs after the velocity adjustments above so the parent update sees this frame's
		// velocity.
		super.update(delta);
	}
	
	/**
	 * Respawns at newX, restoring the original speed, height, size and hitbox shape and clearing
	 * status effects and item state.
	 */
	@Override
	public void reset(float newX) {
		super.reset(newX);
		this.round_hitbox = round_hitbox_original;
		this.passed = false;
		this.pick_up_timer = 0.0F;
		this.destroyed = false;
		this.respawn_distance_tmp = this.respawn_distance;
		this.display_item = false;
		this.enemy_dropped = false;
		this.frozen = false;
		this.burn = false; this.poison = false;
		velocity.x = scrollSpeed_original;
		scrollSpeed = scrollSpeed_original;
		this.position.y = reset_y;
		if (frozen_flag) {
			this.frozen_flag = false;
		}
		// Undoes the 96 or 32 pixel item size that dropItem set.
		this.width = width_original; this.height = height_original;
		this.blocked = false; this.blocked_front = false;
		this.colliding_block_col = null;
		// A boss that respawns more than 1 HP short of full keeps its level and damaged HP; every
		// other enemy is leveled up and healed from the current distance.
		if (this.enemy_type != EnemyType.BOSS || current_hp >= hp-1)
			levelUp();
	}
	
	/**
	 * Level is one plus the distance in steps of 20, e.g. distance 45 gives level 3, and stages
	 * below zero multiply it by 100. Only hp and dmg then grow by base_stat_scaling per level:
	 * base 100 HP at level 3 with scaling 0.4 gives 100 + 100 * 0.4 * 3 = 220, and the enemy is
	 * healed to that.
	 */
	private void levelUp() {
		this.level = (int)(this.distance / 20.0F) + 1;
		if (BirdManager.getInstance().getStage() < 0)
			this.level = this.level * 100;
		this.hp = base_hp + base_hp * base_stat_scaling * level;
		this.dmg = base_dmg + base_dmg * base_stat_scaling * level;
		Gdx.app.debug("Enemy", "HP: " + this.hp);
		this.current_hp = this.hp;
	}
	
	public void setScaling(float sHp, float sDmg, float sCrit, float sDef, float sMDef) {
		this.scale_hp = sHp; this.scale_dmg = sDmg; this.scale_crit = sCrit; this.scale_def = sDef; this.scale_mdef = sMDef;	
	}
	
	/**
	 * Multiplier applied to level + 3 whenever dropItem asks for an item level.
	 */
	public void setItemScaling(float item_scaling) {
		this.item_scaling = item_scaling;
	}
	
	/**
	 * Moves the enemy through Scrollable.reset only, skipping this class's reset, so stats, status
	 * and level stay as they are.
	 */
	public void setPosX(float x) {
		super.reset(x);
	}
	

	public Rectangle getHitBox() {
		return (this.hitbox);
	}
	
	public boolean hasBoundingCircle() {
		return(this.round_hitbox);
	}
	
	/**
	 * Overlap is tested only once the enemy's x is left of the bird's x plus 128; the bird's
	 * circle is then checked against the enemy's circle or rectangle according to round_hitbox,
	 * which dropItem turns off so a dropped item uses the rectangle.
	 */
	public boolean collides(Bird bird) {
		if (this.round_hitbox) {
			if (this.position.x < (bird.getX() + 128)) {
				return(Intersector.overlaps(bird.getBoundingCircle(), this.bounding_circle));
			}
			else {
				return(false);
			}
		}
		else {
			if (this.position.x < (bird.getX() + 128)) {
				return(Intersector.overlaps(bird.getBoundingCircle(), this.hitbox));
			}
			else {
				return(false);
			}
		}
	}
	
	public boolean isDestroyed() {
		return(this.destroyed);
	}
	
	public void setDestroyed(boolean is_destroyed) {
		this.destroyed = is_destroyed;
	}
	
	/**
	 * A dash on a trap only arms it and deals no damage; other enemies take a regular hit with
	 * immunity and destroyed checks.
	 */
	public boolean getDashed(float dmg, float weight) {
		if (!activateTrap()) {
			return(getHit(dmg, weight, false));
		}
		else {
			return false;
		}
	}
	
	/**
	 * Unlike dash and attack, a ghost hit passes a trap without arming it.
	 */
	public boolean getGhosted(float dmg, float weight) {
		if (this.enemy_type != EnemyType.TRAP)
			return(getHit(dmg, weight, false));
		else
			return(false);
	}
	
	/**
	 * Returns true only when damage was applied; a successful hit on an unfrozen PUSHING enemy
	 * also pushes the bird into the air.
	 */
	public boolean getAttacked(float dmg, float weight) {
		if (!activateTrap()) {
			if (getHit(dmg, weight, false)) {
				if (this.enemy_type == EnemyType.PUSHING && !this.frozen) {
					BirdManager.getInstance().getBird().pushIntoAir();
				}
				return true;
			}
		}
		return false; // No dmg dealt.
	}
	
	/**
	 * Returns true for every trap so callers skip damage; the first call while trap_timer is 0
	 * empties HP and starts the 0.3 s delay after which update attacks the bird, and calls during
	 * the delay change nothing.
	 */
	private boolean activateTrap() {
		if (this.enemy_type != EnemyType.TRAP) {
			return false;
		}
		if (trap_timer == 0)
		{
			this.current_hp = 0.0F;
			trap_timer = 0.3F;
		}
		return true;
	}
	
	/**
	 * alwaysHit bypasses both the immunity window and the destroyed check.
	 */
	public boolean getHit(float dmg, float weightImpact, boolean magic, boolean alwaysHit) {
		if (alwaysHit) {
			return(getHitRoutine(dmg, weightImpact, magic));
		}
		else {
			return(getHit(dmg, weightImpact, magic));
		}
	}
	
	/**
	 * Rejects hits during the 0.1 s after the previous hit and on destroyed enemies.
	 */
	public boolean getHit(float dmg, float weightImpact, boolean magic) {
		if ((this.dmg_immune_timer > 0) || this.destroyed)
			return(false);
		else {
			return(getHitRoutine(dmg, weightImpact, magic));
		}
	}
	
	
	/**
	 * Traps never take hit damage. For other enemies a random value from 0 to 100 is compared with
	 * the bird's crit percentage; a crit shakes the screen and multiplies damage by the crit
	 * factor before defenses apply.
	 */
	private boolean getHitRoutine(float dmg, float weightImpact, boolean magic) {
		if (this.enemy_type != EnemyType.TRAP) {
			float velX = this.velocity.x;
			// A weightImpact of 0 keeps the current horizontal velocity.
			if (weightImpact != 0) {
				velX = ((weightImpact / this.weight) * PUSH_FORCE);
			}
			Random r = new Random();
			this.got_crit = false;
			if (r.nextFloat()*100 < BirdManager.getInstance().getCrit()) {
				this.got_crit = true;
				BirdManager.getInstance().getBird().getWorld().getGameRenderer().shake(20.0F, 0.3F, 10.0F);
				dmg = dmg * BirdManager.getInstance().getCritDmg();
			}
			reduceHP(dmg, magic);
			// A blocked enemy takes the damage but is not knocked back.
			if (!blocked) 
				this.velocity.x = velX;
			this.dmg_immune_timer = 0.1F;
			return(true);
		}
		else {
			return(false);
		}
	}
	
	/**
	 * Defense divides damage by (defense + 100) / 100: a physical 100 against def 50 deals 100 *
	 * 100 / 150 = 66.7. Freezing halves mdef for magic but adds 100 to physical defense, so the
	 * same physical hit on a frozen enemy deals 100 * 100 / 250 = 40.
	 */
	public boolean reduceHP(float dmg, boolean magic) {
		float real_dmg;
		if (magic) {
			float def_modifier = 1.0F;
			if (this.frozen) {
				def_modifier = 0.5F;
			}
			real_dmg = dmg * (100 / (this.mdef*def_modifier+100));
		}
		else {
			float def_modifier = 0.0F;
			if (this.frozen) {
				def_modifier = 100;
			}
			real_dmg = dmg * (100 / (this.def+100+def_modifier));
		}
		// Both largest_hit and dmg_taken hold truncated whole numbers; each positive hit restarts
		// the damage display timer.
		if (real_dmg > largest_hit) {
			largest_hit = (int)real_dmg;
		}
		if (real_dmg > 0) {
			this.dmg_taken = (int)real_dmg; this.start_dmg_taken_timer = true; this.dmg_taken_timer = 0.0F;
		}
		this.current_hp = this.current_hp - real_dmg;
		// The item drop and kill count happen only on the transition to destroyed, so more damage
		// to a dead enemy returns true without a second drop or kill.
		if (this.current_hp <= 0) {
			this.current_hp = 0.0F;
			if (!this.destroyed) {
				dropItem();
		    	BirdManager.getInstance().getBird().getWorld().getScroller().addKill();
				Gdx.app.debug("Enemy", "Enemy killed! Lvl: " + this.level + " Type: " + this.enemy_type.name());
			}
			this.destroyed = true;
			return true; // Enemy dead.
		}
		return false; // Enemy not dead.
	}
	
	/**
	 * Percent of max HP with no defenses, e.g. 0.5 against 220 HP removes 1.1; death is handled as
	 * in reduceHP.
	 */
	public void reduceHPPercentage(float percentage) {
		this.current_hp = this.current_hp - ((percentage / 100.0F) * this.hp);
		if (this.current_hp <= 0) {
			this.current_hp = 0.0F;
			if (!this.destroyed) {
				dropItem();
				BirdManager.getInstance().getBird().getWorld().getScroller().addKill();
			}
			this.destroyed = true;
		}
	}
	
	public boolean isImmune() {
		return (this.dmg_immune_timer > 0);
	}
	
	/**
	 * Projectile damage ignores defenses and is multiplied by 10 against frozen enemies; unlike
	 * reduceHP it neither drops an item, counts a kill nor updates the damage display.
	 */
	public void projectileHit(float dmg) {
		float real_dmg = dmg;
		if (this.frozen)
			real_dmg = dmg * 10;
		this.current_hp = this.current_hp - real_dmg;
		if (this.current_hp <= 0) {
			this.destroyed = true;
			this.current_hp = 0.0F;
		}
	}
	
	/**
	 * Raw damage with no defense, freeze bonus, item drop or kill count.
	 */
	public void beamHit(float dmg) {
		this.current_hp = this.current_hp - dmg;
		if (this.current_hp <= 0) {
			this.destroyed = true;
			this.current_hp = 0.0F;
		}
	}
	
	public float getHP() {
		return(hp);
	}
	
	public float getCurrHP() {
		return(this.current_hp);
	}
	
	public void setRespawnDistance(int dist) {
		this.respawn_distance = dist;
	}
	
	/**
	 * Returns the remaining initial respawn countdown, not a respawn count.
	 */
	public int getRespawns() {
		return(this.respawn_dist_init);
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}
	
	public boolean getCompleted() {
		return(this.completed);
	}
	
	public TextureRegion getModel() {
		return(model);
	}
	
	public int getExp() {
		return(exp);
	}
	
    /**
     * Turns a dying enemy into a pickup; the enemy grows to the item size and uses its rectangle
     * hitbox, and the item level is (level + 3) * item_scaling truncated.
     */
    public void dropItem() {
    	// With the tutorial preference at 1, only an enemy whose mythic_num is -69 may drop.
    	if (!((SaveDataManager.getInstance().getTutorialPref() == 1) && (this.mythic_num != -69))) {
	    	// Nothing drops in stages below zero.
	    	if ((BirdManager.getInstance().getStage() >= 0)) {
		    	// An item already on display is kept, so a second death call cannot replace it.
		    	if (this.display_item) {
		    		return;
		    	}
		    	Random r = new Random();
		    	// drop_chance runs from 0.0 to 1.0; at 1.0 every roll succeeds because nextFloat
		    	// stays below 1.
		    	if (r.nextFloat() <= this.drop_chance) {
		    			this.width = 96;
		    			this.height = 96;
		    			this.display_item = true;
		    			this.round_hitbox = false;
		    			if (this.mythic_num == 1) { // Rune helmet or rune sword.
		    				// nextInt(2) yields only 0 or 1, so the default branch just repeats
		    				// case 0.
		    				int select = r.nextInt(2);
		    				switch (select) {
		    				case 0:
		    					this.item = this.item_generator.getMythicItem(ItemModelEnum.HELMET_RUNE, (int)((level+3)*item_scaling));
		    					break;
		    				case 1:
		    					this.item = this.item_generator.getMythicItem(ItemModelEnum.SWORD_RUNE, (int)((level+3)*item_scaling));
		    					break;
		    				default:
		    					this.item = this.item_generator.getMythicItem(ItemModelEnum.HELMET_RUNE, (int)((level+3)*item_scaling));
		    					break;
		    				}
		    			}
		    			else if (this.mythic_num == 2) { // Special weapon
		    				this.item = this.item_generator.getMythicItem(ItemModelEnum.STAFF_RAVEN, (int)((level+3)*item_scaling));
		    			}
		    			else if (this.mythic_num ==3) { // Special weapon cannon
		    				this.item = this.item_generator.getMythicItem(ItemModelEnum.STEAMCANNON , (int)((level+3)*item_scaling));
		    			}
		    			else if (this.mythic_num == -1) {
		    				if (r.nextFloat() <= 0.04F) {
		    					if (r.nextFloat() < 0.3F ) {
				    				this.item = this.item_generator.getMythicItem(ItemModelEnum.STEAMCANNON , (int)((level+3)*item_scaling));
		    					}
		    					else {
		    						this.item = this.item_generator.getMythicItem(ItemModelEnum.HELMET_CANNON , (int)((level+3)*item_scaling));
		    					}
		    				}
		    				else {
		    					this.item = this.item_generator.getNewItem(0.001F, 0.5F, 0.8F, 1.0F, (int)((level+3)*item_scaling), BirdManager.getInstance().getStage());
		    				}
		    			}
		    			else if (this.mythic_num == -69) { // Tutorial mode.
		    				this.item = this.item_generator.getTutorialItem();	
		    			}
		    			else if (this.enemy_type == EnemyType.FALLEN_KAKAPO) { // Special bosses.
		    				int selector = r.nextInt(3);
		    				int tries = 3;
		    				while (true) {
								switch(selector) {
								case 0:
									this.item = ((EnemyFallenKakapo)this).getHelmet();
									break;
								case 1:
									this.item = ((EnemyFallenKakapo)this).getWeapon();
									break;
								case 2:
									this.item = ((EnemyFallenKakapo)this).getRing();
									break;
								default:
									break;
								}
								tries--;
								if (this.item != null) {
									return;
								}
								if (tries == 0) {
									this.display_item = false;
									return;
								}
								selector = (selector + 1) % 3;
		    				}
		    			}
		    			else {
			    			this.item = this.item_generator.getNewItem(0.001F, 0.03F, 0.15F, 0.5F, (int)((level+3)*item_scaling), BirdManager.getInstance().getStage());
		    			}
				} 	
				else {
					// When the drop roll fails a diamond roll may still succeed, creating a 32 by
					// 32 item from the no-argument Item constructor; with drop_chance 0.1 that is
					// 0.9 * 0.02 = 1.8 percent.
					if (r.nextFloat() < DIAMOND_CHANCE) {
	    				this.width = 32;
	    				this.height = 32;
	    				this.display_item = true;
	    				this.round_hitbox = false;
	    				this.item = new Item();
					}
		    	}
	    	}
    	}
    }
    
    
    /**
     * Hands the item over once and then clears display_item, so later calls return null;
     * pick_up_timer is zeroed by reset.
     */
    public Item pickupItem() {
    	// Do not pick up the item too early.
    	if (this.pick_up_timer < 0.1F) {
    		return(null);
    	}
    	if (this.display_item) {
    		this.display_item = false;
    		return(this.item);
    	}
    	else {
    		return(null);
    	}
    }
    
    public boolean isItemToDisplay() {
    	return(this.display_item);
    }
    
    public Item getItem() {
    	return(this.item);
    }
    
    public void setAnimated(boolean animated) {
    	this.animated = animated;
    }
    
    public boolean isAnimated() {
    	return(this.animated);
    }
    
    public void setAnimation(Animation animation) {
    	this.animation = animation;
    }
    
    public Animation<TextureRegion> getAnimation() {
    	return(this.animation);
    }

	public void setEnemyType(EnemyType enemy_type) {
		this.enemy_type = enemy_type;
	}
	
	public EnemyType getEnemyType() {
		return(enemy_type);
	}
	
	public void setFrozen(boolean frozen) {
    	this.frozen = frozen;
    }
    
    public boolean isFrozen() {
    	return(this.frozen);
    }
    
    public float getDmg() {
    	return(this.dmg);
    }
    
    /**
     * Positive x velocity means a hit knocked the enemy toward positive x.
     */
    public boolean isBouncingBack() {
    	if (this.velocity.x > 0.0F) {
    		return(true);
    	}
    	return(false);
    }

    /**
     * For NORMAL or frozen enemies moving left, a new ground value more than 32 below the current
     * one counts as higher ground: the enemy is slowed to block speed, blocked_front is set and
     * ground is kept, e.g. 400 against 360; while blocked_front stays set, later calls accept the
     * new ground.
     */
    public void setGround(int pos_ground) {
    	if (this.enemy_type == EnemyType.NORMAL || this.frozen) {
    		if (this.isMovingLeft() && this.ground > pos_ground + 32 && !blocked_front) { // Higher ground in front of the enemy.
    			this.blocked_front = true;
    			setVelocityX(BirdManager.getInstance().getBird().getWorld().getScroller().getBlockVelocityX());
    			return;
    		}
    	}
    	this.ground = pos_ground;
    }
    
    public int getGround() {
    	return(this.ground);
    }
    
    /**
     * Matches the enemy's speed to the given scroll speed and remembers the block, which update
     * uses to clear blocked once the bounding circle stops touching it.
     */
    public void setBlocked(float scroll_speed, BlockCol blockCol) {
    	colliding_block_col = blockCol;
    	setVelocityX(scroll_speed);
    	blocked = true;
    }
    
    public boolean isBlocked() {
    	return(this.blocked);
    }

	public void setY(float newY) {
		this.position.y = newY;
	}
	
	/**
	 * Only stores offset and radius and switches to the round hitbox for this and every later
	 * reset; bounding_circle itself is not moved here.
	 */
	public void setBoundingCircle(float x, float y, float radius) {
		this.radius = radius;
		this.round_hitbox = true;
		this.round_hitbox_original = true;
		this.hitbox_x = x; this.hitbox_y = y;
	}
	
	public Circle getBoundingCircle() {
		return(this.bounding_circle);
	}
	
	/**
	 * First uses up respawn_dist_init, then counts respawn_distance_tmp down to 0, where
	 * isReadyToRespawn turns true. When a mythic enemy reaches 0 the countdown restarts unless the
	 * random value is at most mythic_chance, so a chance of 0.1 lets about one in ten countdowns
	 * end in a respawn.
	 */
	public void reduceRespawnDistance() {
		if (this.respawn_dist_init > 0) {
			this.respawn_dist_init--; // Only after all first respawns are initialized, this start counting towards the respawn.
		}
		else {
			if (this.respawn_distance_tmp > 0) {
				this.respawn_distance_tmp--;
				if (this.respawn_distance_tmp == 0 && this.mythic_num != 0) {
					Random r = new Random();
					if (r.nextFloat() > this.mythic_chance) {
						this.respawn_distance_tmp = this.respawn_distance;
					}

				}
			}
		}
	}
	
	public boolean isReadyToRespawn() {
		return(this.respawn_distance_tmp == 0);
	}
		
	public int getDmgTaken() {
		return(this.dmg_taken);
	}
	
	public float getDmgTakenTimer() {
		return(this.dmg_taken_timer);
	}
	
	public boolean gotCrit() {
		return(this.got_crit);
	}
	
	public float getCrit() {
		return(this.crit);
	}
	
	public float getDef() {
		return(this.def);
	}
	
	public float getMDef() {
		return(this.mdef);
	}
	
	public int getLvl() {
		return(this.level);
	}
	
	/**
	 * num selects the drop table in dropItem and, when nonzero, chance gates each respawn.
	 */
	public void setMythic(float chance, int num) {
		this.mythic_num = num;
		this.mythic_chance = chance;
	}
	
	/**
	 * Traps and crates are immune. Success starts burning, or replaces the per-tick damage while
	 * the timer keeps running; burning lasts until reset, and 30 per second stores 15 per 0.5 s
	 * tick.
	 */
	public void burn(float chance, float dmg_per_sec) {
		if (this.enemy_type != EnemyType.TRAP && this.enemy_type != EnemyType.CRATE) {
	    	Random r = new Random();
	    	if (r.nextFloat() < chance) {
	    		this.burn = true;
	    		this.burn_dmg = BURN_INTERVAL*dmg_per_sec;
	    	}
		}
	}
	
	/**
	 * Same immunity as burn; 2 percent per second stores 0.2 percent per 0.1 s tick, lasting until
	 * reset.
	 */
	public void poison(float chance, float dmg_per_sec_percentage) {
		if (this.enemy_type != EnemyType.TRAP && this.enemy_type != EnemyType.CRATE) {
	    	Random r = new Random();
	    	if (r.nextFloat() < chance) {
	    		this.poison = true;
	    		this.poison_dmg = POISON_INTERVAL*dmg_per_sec_percentage;
	    	}
		}
	}
	
	/**
	 * Records the current runTime for getRunTime; the frozen state ends only through setFrozen or
	 * reset.
	 */
	public void freeze(float chance) {
		if (this.enemy_type != EnemyType.TRAP && this.enemy_type != EnemyType.CRATE) {
	    	Random r = new Random();
	    	if (r.nextFloat() < chance) {
	    		this.frozen = true;
	    		this.frozen_time = runTime;
	    	}
		}
	}
	
	public boolean isBurning() {
		return(this.burn);
	}
	
	public boolean isPoisoned() {
		return(this.poison);
	}

	/**
	 * distance sets the level that levelUp computes at the next reset.
	 */
	public void increaseDistance() {
		distance++;
	}
	
	public void setDistance(int value) {
		this.distance = value;
	}
	
	/**
	 * Non-trap enemies return runTime, or while frozen the value captured at freezing; traps
	 * return 0 until triggered and then the elapsed part of the 0.3 s delay, e.g. trap_timer 0.1
	 * gives 0.2.
	 */
	public float getRunTime() {
		float runtime = 0.0F;
		if (this.enemy_type != EnemyType.TRAP) {
			if (this.frozen) {
				runtime = frozen_time;
			}
			else
				runtime = this.runTime;
		}
		else {
			if (trap_timer > 0) {
				runtime = 0.3F - trap_timer;
			}
		}

		return(runtime);
	}
	
	public boolean isFlying() {
		if (this.enemy_type == EnemyType.FLYING)
			return(true);
		else
			return(false);
	}
	
	public boolean isJumping() {
		if (this.enemy_type == EnemyType.JUMPING)
			return(true);
		else
			return(false);
	}
	
	/**
	 * Compares against the world scroll speed, not this enemy's own scrollSpeed.
	 */
	public boolean isMovingLeft() {
    	if (this.velocity.x < BirdManager.getInstance().getBird().getWorld().getScroller().getScrollSpeed()) {
    		return (true);
    	}
    	else {
    		return(false);
    	}
	}
	
	public void setBaseStatScaling(float scaling) {
		this.base_stat_scaling = scaling;
	}
	
    public int getWidthOriginal() {
    	return width_original;
    }
    
    public int getHeightOriginal() {
    	return height_original;
    }

    public void setBehavior(EnemyBehaviorEnum behavior) {
    	this.behavior = behavior;
    }
    
    public EnemyBehaviorEnum getBehavior() {
    	return behavior;
    }
    
    /**
     * Returns true at most once per spawn, for a live enemy that is neither trap nor crate, then
     * latches passed until reset clears it.
     */
    public boolean passedAlive() {
    	if (!passed && !destroyed && enemy_type != EnemyType.TRAP && enemy_type != EnemyType.CRATE) {
    		passed = true;
    		return true;
    	}
    	else {
    		return false;
    	}
    }
    
    /**
     * Largest truncated hit since construction; reset does not clear it.
     */
    public int getLargestHit() {
    	return largest_hit;
    }
	
} // Class Enemy.
