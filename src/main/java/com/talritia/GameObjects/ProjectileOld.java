/*
 * An older projectile model driven by flags rather than a type: update does nothing until fired is
 * set, then hands movement to Scrollable and keeps a rectangular hitbox in step. On its first
 * fired update, a player shot takes its start position from the front of the bird; it resets when
 * its 3 s cooldown runs out. Scarab and enemy fireballs skip the cooldown and reset as soon as
 * they leave the screen or run out of damage. dmg_left holds how much damage a shot can still deal
 * before it disappears.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ScreenManager;

public class ProjectileOld extends Scrollable{

	public static enum ProjectileTypeOld{FIREBALL, ICEBOLT, INFERNO};

	protected Rectangle hitbox = new Rectangle();
	protected float dmg = 0;
	protected float dmg_left = 0;

	protected int reset_x;
	protected int reset_y;
	
	protected boolean isScrolledRight;
	
	protected boolean visible;
	protected boolean first_call;
	protected boolean fired;
	protected boolean enemy_fireball;
	
	protected float cooldown;
	protected float cd_left;
	
	protected Item item;
	
	protected ProjectileTypeOld projectile_type;
	protected float rotation;
	protected boolean scarab_fireball;

	public ProjectileOld(int x, int y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
		
		reset_x = x;
		reset_y = y; 
		
		isScrolledRight = false;
		visible = false;
		first_call = true;
		fired = false;
		
		cooldown = 3;
		cd_left = 3;
		projectile_type = ProjectileTypeOld.FIREBALL;
		rotation = 0;
	}

	public void update(float delta){
		
		if(fired){		
			
			// For player shots, cd_left also acts as a lifetime: the shot resets 3 s after firing
			// even if it is still on screen.
			if(!scarab_fireball){
				if(cd_left>0){
					cd_left -= delta;
				}else{
					reset();
					return;
				}	
			}
			
			// A shot that has moved more than 16 units past its starting y is reset.
			if(this.getY() > reset_y + 16){
				reset();
			}else if(isScrolledRight && !enemy_fireball){
				if(scarab_fireball){ reset(); }
				visible = false;
			}else{
				if(first_call && !scarab_fireball){
					position.y = BirdManager.getInstance().getBird().getY() + 4;
					position.x = BirdManager.getInstance().getBird().getX() + BirdManager.getInstance().getBird().getWidth();
					first_call = false;
					visible = true;
				}
				if(first_call && scarab_fireball){
					first_call = false;
					visible = true;
				}
				super.update(delta);
				hitbox.set(position.x, position.y, width, height);
				if(position.x > ScreenManager.getInstance().getGameWidth()){
					isScrolledRight = true;
				}
			}
		}

		
	}
	
	public boolean collides(Enemy enemy){
		
		// Same x pre-check as the bird version, then a rectangle-against-rectangle overlap test.
		return (position.x < enemy.getX() + enemy.getWidth()) ? Intersector.overlaps(enemy.getHitBox(), hitbox) : false;	 
	}
	
	public boolean collides(Bird bird){
		return (position.x < bird.getX() + bird.getWidth() )?  
				Intersector.overlaps(bird.getBoundingCircle(), hitbox) : false;
	}
	
	public void setDmg(float dmg){
		this.dmg = dmg;
		dmg_left = dmg;
	}
	
	public float getDmgLeft(){
		return dmg_left;
	}
	
	public void decreaseDmgLeft(float dmg){
		// Each hit uses up some damage: a shot of 10 hit twice for 6 ends at -2. A scarab shot
		// then resets, while any other shot hides with dmg_left clamped to 0.
		dmg_left -= dmg;
		if(dmg_left <= 0){
			if(scarab_fireball){ 
				reset(); 
			}else{
				visible = false;
				dmg_left = 0;
			}
		}
	}
	
	public void reset(){
		// Only x is restored; y stays where it was, which is why Inferno.reset restores y itself
		// before calling this.
		position.x = reset_x;
		isScrolledRight = false;
		first_call = true;
		dmg_left = dmg;
		visible = false;
		fired = false;
		cd_left = cooldown;		
	}
	
	public boolean isScrolledRight() {return isScrolledRight; }
	public void setVisible(boolean visible){this.visible = visible;}
	public boolean getVisible(){ return visible; }
	
	public void setY(int y) {position.y = y;}
	public void setX(int x) {position.x = x;}
	public void setFired(boolean fired) {
		this.fired = fired;
	}

	public float getCdLeft() { return cd_left; }
	public void setItem(Item item) {this.item = item;}
	
	public void setScarabFireball(boolean scarab_fireball) {this.scarab_fireball = scarab_fireball;}
	/**
	 * Both flags are set, so an enemy fireball also takes every scarab path: no cooldown, and a
	 * reset instead of just hiding.
	 */
	public void setEnemyFireball(boolean enemy_fireball) {this.scarab_fireball = enemy_fireball; this.enemy_fireball = enemy_fireball;}
		
	public void setProjectileType(ProjectileTypeOld projectile_type){ this.projectile_type = projectile_type; }
	public ProjectileTypeOld getProjectileType(){ return projectile_type; }
	public float getRotation(){ return rotation; }
	
}
