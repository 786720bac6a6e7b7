/*
 * A projectile whose flight, sprite, knock-back weight, damage multiplier and magic flag are all
 * chosen from its ProjectileType. The constructor gives the lobbed types an upward launch speed.
 * update then applies per-type steering, moves the projectile by its velocity and re-centres the
 * bounding circle that both collides methods test. A projectile moving right hides itself once it
 * passes the game width. Only GASGRENADE uses the explosion timer, during which it keeps moving
 * even while hidden.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.ScreenManager;

import java.util.Random;

public class Projectile extends Scrollable{

	public static enum ProjectileType{
		FIREBALL, CROWSTORM, CANNONBALL_WEAPON, CANNONBALL_HELMET, CANNONBALL_WARMACHINE, 
		JUDGEMENT, ICEBOLT, GASGRENADE,	FIRESTORM, BLIZZARD, FLASHFROST, MOONBLADE, FIREBALL_BOSS, FIREBALL_BOSS_AIMED, FIREBALL_GREEN, FIREBALL_BLUE,
		ARROW, BLACK_ARROW, CELESTIAL_ARROW, CELESTIAL_ARROW_DRILLSHOT
	};

	/**
	 * Set only by startExplosionTimer; explosion_timer counts down to zero from
	 * explosion_timer_total.
	 */
	protected float explosion_timer;
	protected float explosion_timer_total;
	protected float rotation;
	protected float timer;
	protected boolean visible = true;
	protected Circle bounding_circle = new Circle();
	protected ProjectileType projectile_type;
	protected Random r ;
	protected float runTime;
	protected Enemy enemy;

	protected float dmg_multiplier;

	/**
	 * Positive y acts as downward here: lobbed types start with a negative velocity.y, and gravity
	 * adds +GRAVITY to bring them back.
	 */
	protected Vector2 fly_down;
	protected Vector2 fly_up;
	protected Vector2 fly_neutral;
	protected Vector2 flyY;

	protected Vector2 gravity_projectile;

	protected float explosion_radius_x;
	protected float explosion_radius_y;

	protected float spawn_timer;

	/**
	 * Offset of the circle's centre from position, and its radius. By default the circle sits in
	 * the middle of the sprite with a radius of width/2; setBoundingCircle replaces these values.
	 */
	protected float bc_x;
	protected float bc_y;
	protected float bc_radius;

	public static final int GRAVITY = 2000;

	public Projectile(float startX, float startY, int width, int height, int speedX, ProjectileType type) {
		super(startX, startY, width, height, speedX);

		projectile_type = type;

		r = new Random();
		runTime = 0;
		// runTime starts at a random value in [0,1), so projectiles created in the same frame
		// don't share the same animation time.
		runTime += r.nextFloat();
		enemy = null;

		dmg_multiplier = initDmgMultiplier();

		fly_down = new Vector2(0,1200);
		fly_up = new Vector2(0,-1200);
		fly_neutral = new Vector2(0,0);
		flyY = fly_up;

		gravity_projectile = new Vector2(0,GRAVITY);

		if(type == ProjectileType.GASGRENADE){
			velocity.y = -1000;
			explosion_radius_x = 180;
			explosion_radius_y = 90;
		}

		if(type == ProjectileType.FIRESTORM){
			// nextInt(400) returns 0 to 399, so FIRESTORM launches with velocity.y between -800
			// and -1199; BLIZZARD uses -1000 to -1399, and the arrows use -1000 to -1499.
			velocity.y = -800 - r.nextInt(400);
		}

		if(type == ProjectileType.BLIZZARD){
			velocity.y = -1000 - r.nextInt(400);
		}

		if(type == ProjectileType.BLACK_ARROW || type == ProjectileType.CELESTIAL_ARROW || type == ProjectileType.ARROW){
			velocity.y = -1000 - r.nextInt(500);
		}

		spawn_timer = 1;

		// These use integer division: a width of 25 gives an offset and radius of 12.
		bc_x = width/2; bc_y = height/2; bc_radius = width/2;

	}

	public void update(float delta){

		// The explosion step moves the projectile even while it is hidden; if it is still visible,
		// the block below adds a second move in the same frame.
		if(explosion_timer > 0){
			explosion_timer -= delta;
			position.add(velocity.cpy().scl(delta));
		}

		if(visible){

			runTime += delta;		

			specialBehaviour(delta);

			// Turns the velocity direction into degrees: (100, -100) gives -45.
			rotation = (float)(Math.atan2(velocity.y, velocity.x)/Math.PI*180);

			position.add(velocity.cpy().scl(delta));

			// Only projectiles moving right are hidden past the right edge; one leaving to the
			// left, top or bottom stays visible.
			if(position.x > ScreenManager.getInstance().getGameWidth() && velocity.x > 0){
				visible = false;
			}

			bounding_circle.set(position.x + bc_x, position.y + bc_y, bc_radius);

		}

	}

	private void specialBehaviour(float delta){

		// Every 0.2 s, vertical speed is zeroed and a new vertical push is drawn: up 30%, down
		// 30%, none 40%. During the first second (spawn_timer), chance_down is 1, so the push is
		// down 70% of the time and never neutral.
		if(projectile_type == ProjectileType.CROWSTORM){
			timer += delta;
			float chance_down = 0.6f;

			if(spawn_timer > 0){
				spawn_timer -= delta;
				chance_down = 1;
			}

			if(timer > 0.2f){
				timer = 0f; 
				velocity.y = 0;

				float rnd = r.nextFloat();
				if(rnd < 0.3f){
					flyY = fly_up;
				}else if(rnd < chance_down){
					flyY = fly_down;
				}else{
					flyY = fly_neutral;
				}

			}
			velocity.add(flyY.cpy().scl(delta));

		}

		// These types fall under constant gravity; all but FIREBALL_BOSS_AIMED got their upward
		// launch in the constructor.
		if(projectile_type == ProjectileType.GASGRENADE || projectile_type == ProjectileType.FIRESTORM
				|| projectile_type == ProjectileType.FIREBALL_BOSS_AIMED || projectile_type == ProjectileType.BLIZZARD
				|| projectile_type == ProjectileType.ARROW || projectile_type == ProjectileType.CELESTIAL_ARROW
				|| projectile_type == ProjectileType.BLACK_ARROW ){
			velocity.add(gravity_projectile.cpy().scl(delta));
		}

	}

	/**
	 * Overlap is tested only while the projectile's x is left of the enemy's right edge. The
	 * enemy's circle is used if it has one, otherwise its hitbox rectangle.
	 */
	public boolean collides(Enemy enemy) {
		boolean hit = false;

		if(visible){
			if(enemy.hasBoundingCircle()){
				if (position.x < enemy.getX() + enemy.getWidth()) {
					hit = Intersector.overlaps(enemy.getBoundingCircle(), bounding_circle);
				}
			}else{
				if (position.x < enemy.getX() + enemy.getWidth()) {
					hit = Intersector.overlaps(bounding_circle, enemy.getHitBox());
				}
			}
		}

		return hit;
	}

	public boolean collides(Bird bird) {
		// && binds tighter than ?:, so the overlap is tested only when the projectile is visible
		// and left of the bird's right edge.
		return visible && (position.x < bird.getX() + bird.getWidth()) ? 
				Intersector.overlaps(bird.getBoundingCircle(), bounding_circle) : 
					false;
	}

	public boolean isVisible() {return visible;}
	public void setVisible(boolean visible){this.visible = visible;}

	public Animation<TextureRegion> getAnimation(){
		Animation animation;
		switch(projectile_type){
		case FIREBALL: case FIRESTORM: animation = AssetLoader.fireball_animation; break;
		case FIREBALL_GREEN: animation = AssetLoader.fireball_green_animation; break;
		case FIREBALL_BLUE: case FIREBALL_BOSS: case FIREBALL_BOSS_AIMED: animation = AssetLoader.fireball_blue_animation; break;
		case ICEBOLT: case BLIZZARD: animation = AssetLoader.icebolt_animation; break;
		case FLASHFROST: animation = AssetLoader.flashfrost_animation; break;
		case CROWSTORM: animation = AssetLoader.raven_animation; break;
		case CANNONBALL_WEAPON: case CANNONBALL_HELMET: animation = AssetLoader.cannonball_animation; break;
		case CANNONBALL_WARMACHINE: animation = AssetLoader.cannonball_orange_animation; break;
		case JUDGEMENT: animation = AssetLoader.judgement_animation; break;
		case MOONBLADE: animation = AssetLoader.weapon_moonblade_animation; break;
		case GASGRENADE: animation = AssetLoader.grenade_gas_animation; break;
		case BLACK_ARROW: animation = AssetLoader.black_arrow_animation; break;
		case CELESTIAL_ARROW: animation = AssetLoader.celestial_arrow_animation; break;
		case CELESTIAL_ARROW_DRILLSHOT: animation = AssetLoader.celestial_arrow_drillshot_animation; break;
		case ARROW: animation = AssetLoader.arrow_animation; break;
		default: animation = AssetLoader.fireball_animation;
		}
		
		return animation;	
	}

	public float getWeight(){
		// Types not listed, such as fireballs, ICEBOLT, GASGRENADE and the arrows, keep the
		// default of 100.
		float weight = 100;
		switch(projectile_type){
		case FIRESTORM: case BLIZZARD: weight = 0; break;
		case FLASHFROST: weight = 0; break;
		case CROWSTORM:	weight = 300; break;
		case CANNONBALL_WEAPON: weight = 800; break;
		case CANNONBALL_HELMET: case CANNONBALL_WARMACHINE: weight = 1000; break;	
		case JUDGEMENT: case MOONBLADE: weight = 200; break;	
		}

		return weight;
	}

	private float initDmgMultiplier(){
		// Called once from the constructor. ICEBOLT, CANNONBALL_HELMET and CANNONBALL_WARMACHINE
		// break early and keep 1.5, while unlisted types such as the boss and coloured fireballs
		// fall to the default of 1.
		float multiplier = 1.5f;
		switch(projectile_type){
		case FIREBALL:  	multiplier = 2f; break;
		case FIRESTORM: 	multiplier = 0.35f; break;
		case ICEBOLT:   break;
		case BLIZZARD:   multiplier = 0.25f; break;
		case FLASHFROST:   multiplier = 0.5f; break;
		case CROWSTORM:    multiplier = 1f; break;
		case CANNONBALL_WEAPON: multiplier = 1f; break;
		case CANNONBALL_HELMET: case CANNONBALL_WARMACHINE: break;
		case JUDGEMENT: multiplier = 1f; break;
		case MOONBLADE: multiplier = 1f; break;
		case GASGRENADE: multiplier = 1f; break;
		case BLACK_ARROW: multiplier = 0.75f; break;
		case CELESTIAL_ARROW: multiplier = 1f; break;
		case CELESTIAL_ARROW_DRILLSHOT: multiplier = 1f; break;
		case ARROW: multiplier = 0.5f; break;
		default: multiplier = 1f;
		}

		return multiplier;
	}

	public float getDmgMultiplier(){	return dmg_multiplier; }
	public void setDmgMultiplier(float multiplier){ dmg_multiplier = multiplier; }

	public Circle getBoundingCircle(){	return bounding_circle; }

	public ProjectileType getProjectileType(){ return projectile_type; }

	public float getRunTime(){ return runTime; }

	public void setEnemy(Enemy enemy){ this.enemy = enemy; }

	public Enemy getEnemy(){ return enemy;  }

	public void setBoundingCircle(float x, float y, float radius){
		bc_radius = radius;
		bc_x = x;
		bc_y = y;
	}

	public boolean isMagicDmg(){
		boolean magic;
		// Boss fireballs, cannonballs, MOONBLADE, GASGRENADE and every arrow type fall to the
		// default, so they count as non-magic.
		switch(projectile_type){
		case FIREBALL: case FIRESTORM:  case FIREBALL_GREEN: case FIREBALL_BLUE:  
		case ICEBOLT: 	case BLIZZARD:  case FLASHFROST:  case CROWSTORM: case JUDGEMENT: 
			magic=true; break;
		default: magic=false;
		}

		return magic;
	}

	public float getRotation(){
		// JUDGEMENT is always drawn at 45 degrees and the listed types at 0; every other type
		// follows the angle update computed from its velocity.
		float angle = 0;
		if(projectile_type == ProjectileType.JUDGEMENT){
			angle = 45;
		}else if(projectile_type == ProjectileType.CANNONBALL_HELMET  //Just use 0 rotation
				|| projectile_type == ProjectileType.CANNONBALL_WARMACHINE
				|| projectile_type == ProjectileType.CANNONBALL_WEAPON
				|| projectile_type == ProjectileType.CELESTIAL_ARROW_DRILLSHOT
				|| projectile_type == ProjectileType.FLASHFROST
				|| projectile_type == ProjectileType.CROWSTORM){
			angle = 0f;
		}else{
			angle = rotation;
		}
		return angle;
	}

	public float getExplosionRadiusX(){ return explosion_radius_x; }
	public float getExplosionRadiusY(){ return explosion_radius_y; }

	public void startExplosionTimer(){
		// Types other than GASGRENADE leave the timer at 0, so getExplosionTimer keeps returning
		// -1 for them.
		switch(projectile_type){
		case GASGRENADE: explosion_timer_total = 1.2f; explosion_timer = 1.2f; break;
		}
	}

	public float getExplosionTimer(){
		// Returns the seconds elapsed since the explosion began (0.3 s into 1.2 s returns 0.3), or
		// -1 when no explosion is running.
		return explosion_timer > 0 ? explosion_timer_total - explosion_timer  : -1f;
	}

}
