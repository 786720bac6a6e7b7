/*
 * A growing flame built on ProjectileOld, armed by startInferno and ended by stopInferno, which is
 * called directly or when the item's energy reaches zero. While active, update drains the item's
 * energy at real time and every 0.1 s adds damage and grows the flame by a pixel. While inactive,
 * it refills that energy at a third of real time. Until the base update clears first_call, which
 * only happens once fired is set, the flame's position tracks the front of the bird.
 */
package com.talritia.GameObjects;

import com.talritia.Helpers.BirdManager;

public class Inferno extends ProjectileOld{

	private boolean inferno_active;
	
	private float total_atk;
	private float base_atk;
	private float timer_charge;
	private int reset_width;
	private int reset_height;
	private int adjust_y;

	public Inferno(int x, int y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
		
		projectile_type = ProjectileTypeOld.INFERNO;
		base_atk = 0;
		timer_charge = 0f;
		
		reset_width = width;
		reset_height = height;
		adjust_y = 0;
		scarab_fireball = true;

	}

	//While active, the flame grows in size and damage and drains the item's energy
	public void update(float delta){

		if(inferno_active){
			timer_charge += delta;
			// Each 0.1 s step adds 20% of base_atk, so a base of 5 deals 5, then 6, 7 and so on.
			// adjust_y lifts the anchor one pixel for each pixel of growth.
			if(timer_charge > 0.1f){
				timer_charge = 0f;
				total_atk += base_atk * 0.2f;
				width+=1;
				height+=1;
				adjust_y++;
			}
			item.setEnergyLeft(item.getEnergyLeft()-delta);
			if(item.getEnergyLeft()<=0){ 
				item.setEnergyLeft(0);
				stopInferno();
			}
		}
		
		if(item != null && !inferno_active && item.getEnergyLeft()<item.getEnergy()){
			// The refill step is delta/3, but the value snaps to full once a whole delta would
			// reach it: with energy 10, 9.99 left and delta 0.016, it becomes 10.
			if(item.getEnergyLeft()+delta>=item.getEnergy()){
				item.setEnergyLeft(item.getEnergy());
			}else{
				item.setEnergyLeft(item.getEnergyLeft() + (delta/3f));
			}
		}
		
		if(first_call){
			position.y = BirdManager.getInstance().getBird().getY() + 4 - adjust_y;
			position.x = BirdManager.getInstance().getBird().getX() + BirdManager.getInstance().getBird().getWidth();

		}
		
		super.update(delta);
	}

	
	public void startInferno(Item item){
		// Arming only happens while the flame is hidden, so a flame still on screen can't be
		// restarted.
		if(!visible){
			this.item = item;
			base_atk = item.getAtk();
			if(BirdManager.getInstance().getHelmet() != null &&
					BirdManager.getInstance().getHelmet().getItemSet() == Item.ItemSet.DRAGON){
				base_atk += BirdManager.getInstance().getHelmet().getAtk();
			}
			if(BirdManager.getInstance().getRing() != null &&
					BirdManager.getInstance().getRing().getItemSet() == Item.ItemSet.DRAGON){
				base_atk += BirdManager.getInstance().getRing().getAtk();
			}
			// Base damage is the item's attack plus the attack of any DRAGON-set helmet and ring,
			// divided by 8: 40 + 8 + 8 gives 7.
			base_atk /= 8f; 

			total_atk = base_atk;
			
			inferno_active = true;
		}
	}
	
	public void stopInferno(){
		fired = true;
		inferno_active = false;
	}
	 
	public float getDmg(){
		return total_atk;
	}

	public void reset(){
		position.y = reset_y;
		width = reset_width;
		height = reset_height;
		adjust_y = 0;
		super.reset();
	}

	public boolean isInfernoActive(){ return inferno_active; }
	
}
