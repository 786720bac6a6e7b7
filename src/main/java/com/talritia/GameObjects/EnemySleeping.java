/*
 * A variant of Enemy that starts asleep three times in four and wakes when a projectile or beam
 * hits it. While asleep or frozen, the damage it deals through getAttacked is half its base
 * damage; while awake and not frozen, it is double. getAnimation shows the inherited animation
 * while it sleeps and the awake one afterwards. reset draws the sleep state again and restores the
 * base damage.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class EnemySleeping extends Enemy{

	private Animation awake_animation;
	Random r = new Random();
	/**
	 * nextFloat returns a value in [0,1), so the test is true three times in four.
	 */
	private boolean sleeping = (r.nextFloat()<0.75);

	private float base_dmg;
	
	
	public EnemySleeping(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int exp, int respawn_distance, int respawns, TextureRegion model, Item item, float drop_chance) {
		super(x, y, width, height, scrollSpeed, hp, dmg, exp, respawn_distance, respawns, model, item, drop_chance);	
	
		base_dmg = dmg;

	}
	
	
public void projectileHit(float dmg){
		super.projectileHit(dmg);
		sleeping = false;
	}

	public void beamHit(float dmg){
		super.beamHit(dmg);
		sleeping = false;
	}
	
	public boolean getAttacked(float dmg, float weight){
		// dmg is recomputed from base_dmg on every call, so doubling or halving never builds up:
		// with a base of 10, an awake enemy deals 20 and a sleeping or frozen one deals 5.
		if(!sleeping && !frozen){
			this.dmg = base_dmg * 2;
		}else{
			this.dmg = base_dmg / 2;
		}
		
		return super.getAttacked(this.dmg, weight);
		
	}
	

	

	public void update(float delta){
		super.update(delta);
		
	}

	public boolean isAnimated(){ return animated; }

	public Animation getAnimation(){ return sleeping ? animation : awake_animation; }
	
	public void setAwakeAnimation(Animation awake_animation){ this.awake_animation = awake_animation; }

	
	public void reset(float newX){	
		sleeping = (r.nextFloat()<0.75);
		dmg = base_dmg;
		super.reset(newX);	
	}


}
