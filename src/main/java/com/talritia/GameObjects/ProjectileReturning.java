/*
 * A thrown projectile that flies out, slows down, then homes back to the bird and hides itself
 * when it reaches the bird. It declares its own visible, runTime and r fields, which shadow the
 * parent's, and overrides update, getRunTime and isVisible to use them. The parent's gravity,
 * steering and right-edge hiding therefore don't run for it.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;

import java.util.Random;

public class ProjectileReturning extends Projectile{

	protected float heal_amount;
	protected Bird bird ;
	protected Random r ;
	protected float runTime;
	protected boolean visible;

	protected float spawn_timer;
	protected boolean return_flag;
	protected float return_speed;
	
	public ProjectileReturning(float startX, float startY, int width, int height, int speedX, ProjectileType type, Bird bird) {
		super(startX, startY, width, height, speedX, type);

		this.bird = bird;
		r = new Random();
		runTime = 0;
		runTime += r.nextFloat();
		visible = true;
		spawn_timer = 0.5f;
		return_flag = false;
		return_speed = 100;
	}

	public void update(float delta){
		
		if(visible){
			runTime += delta;
			if(spawn_timer > 0){
				spawn_timer -= delta;
			}

			if(!return_flag){
				// Outward speed drops 5% each frame regardless of delta: 400 falls below 20 after
				// about 59 frames. A launch speed already under 20 returns on the first frame.
				velocity.x *= 0.95f;
				if(velocity.x < 20){
					return_flag = true;
				}
			}else{
				// The homing target is 64 units right of and 128 units beyond the bird's origin.
				// Homing speed is return_speed times runTime cubed, plus the scroller's block
				// speed on x: at a runTime of 2, that is 800 units a second toward the bird.
				float delta_x = (bird.getX() + 64 - (position.x + width/2));
				float delta_y = (bird.getY() + 128 - (position.y + height/2));

				float norm =(float)Math.sqrt(Math.pow(delta_x, 2)+Math.pow(delta_y, 2));

				velocity.x = bird.getWorld().getScroller().getBlockVelocityX() + (delta_x/norm) * return_speed * (float)Math.pow(runTime,3);
				velocity.y = (delta_y/norm) * return_speed *(float)Math.pow(runTime,3);
			}

			position.add(velocity.cpy().scl(delta));

			bounding_circle.set(position.x + width/2, position.y + height/2, width/2);

			// A catch only counts after the 0.5 s spawn delay, so the projectile can't be caught
			// at launch while it still overlaps the bird.
			if(spawn_timer < 0 && collidesWithBird()){
				visible = false;
			}

		}

	}

	public float getRotation(){
		// Spins 1080 degrees per second of runTime, wrapped into 0 to 360.
		return 360*3 * runTime % 360;

	}

	private boolean collidesWithBird(){
		boolean hit = false;
		if(visible &&(position.x < bird.getX() + bird.getWidth())){
			Circle return_circle = bird.getBoundingCircle();
			// The catch test uses the bird's bounding circle with its radius set to 10.
			return_circle.setRadius(10f);
			hit = Intersector.overlaps(return_circle, bounding_circle);
		}
		return hit;
	}

	public float getRunTime(){ return runTime; }

	public void setHealAmount(float healAmount) {heal_amount = healAmount;}
	public boolean isVisible() {return visible;}
}
