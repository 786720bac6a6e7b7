/*
 * Shows a skin picker with five kakapo slots. Invisible touch areas built in buildStage sit over
 * slot art that render draws itself each frame with a SpriteBatch. Tapping a slot does one of
 * three things: it shows info, offers a purchase that spends diamonds and saves the unlock, or
 * makes the slot the current choice and tells AssetLoader which skin to use. The touch handlers
 * and render share the selected index and the unlocked list, so a purchase or a selection shows on
 * the next frame. The back button stores the selection as the skin preference before it switches
 * to the nest screen.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Custom.CustomDialog;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.NumImage;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

import java.util.Vector;

public class SkinsScreen extends AbstractScreen {


	private OrthographicCamera cam;
	private Stage stage;
	private SpriteBatch batcher;
	private GlyphLayout skins_glyph;
	private float runTime;
	private int selected;
	private Vector<Boolean> unlocked;

	/**
	 * Vertical offsets for the selected sprite, indexed in render by key-frame index modulo 5 so
	 * the sprite bobs while it animates. Slot 2 uses the robot table instead.
	 */
	private int[] pixel_offset_y_normal = {20,16,10,-5,-7};
	private int[] pixel_offset_y_robot = {9,11,15,15,12};
	private int[] pixel_offset_y;
	/**
	 * The name, special, cost and animation collections are all indexed by slot 0 to 4 and must
	 * keep five entries to match the five-slot loops.
	 */
	private String[] skin_names = {"NORMAL KAKAPO","FALLEN KAKAPO","TERMINATOR KAKAPO","coming soon","coming soon"};
	private String[] skin_specials = {"","receive -20% dmg","100% increased kill timer","",""};
	/**
	 * Slots 3 and 4 cost -1, so tapping them only shows their name and never reaches the selection
	 * branch.
	 */
	private int[] skin_costs = {0,100,150,-1,-1}; // -1 = unable to buy
	private int kf_count;

	private Vector<Animation<TextureRegion>> skin_animations;
	public SkinsScreen() {
		cam = (OrthographicCamera) this.getCamera();
		// With the y-down projection, y grows from the top, so fonts are given a negative y scale
		// to draw upright.
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

		stage=this;
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
		AssetLoader.font_kabel.getData().setScale(1,-1);
		skins_glyph = new GlyphLayout();
		skins_glyph.setText(AssetLoader.font_kabel, "SKINS");
		skin_animations = new Vector<Animation<TextureRegion>>();
		skin_animations.add(AssetLoader.kakapo_skin_normal_animation);
		skin_animations.add(AssetLoader.kakapo_skin_fallen_animation);
		skin_animations.add(AssetLoader.kakapo_skin_robot_animation);
		// Slots 3 and 4 share the same shadow animation.
		skin_animations.add(AssetLoader.kakapo_skin_shadow_animation);
		skin_animations.add(AssetLoader.kakapo_skin_shadow_animation);
		selected = SaveDataManager.getInstance().getSkinPref();
		initSelectionOffset();
		// Slot 0 counts as unlocked without asking the save data; slots 1 to 4 read their saved
		// unlock state.
		unlocked = new Vector<Boolean>();
		unlocked.add(true);
		for(int i=1;i<5;i++) {
			unlocked.add(SaveDataManager.getInstance().isSkinUnlocked(i));
		}


	}
	
	/**
	 * Picks the offset table for the current selection. Only slot 2 uses the robot offsets; any
	 * other value, including out-of-range ones, falls back to the normal table.
	 */
	private void initSelectionOffset() {
		switch(selected) {
		case 0: pixel_offset_y = pixel_offset_y_normal; break;
		case 1: pixel_offset_y = pixel_offset_y_normal; break;
		case 2: pixel_offset_y = pixel_offset_y_robot; break;
		default: pixel_offset_y = pixel_offset_y_normal; break;
		
		}
		
	}

	@Override
	public void buildStage() {
		
		
		

		TextureRegion button =  AssetLoader.button_red;
		TextureRegion button_down =  AssetLoader.button_red_pressed;

		
		
		for(int i=0;i<5;i++) {
			
			
			// Each slot gets a transparent NumImage that serves only as a touch area; its number
			// is the slot index the handler reads back. With x = width/2 - 480 + i*192, the five
			// 192-wide slots span 960 px centred on screen. For a width of 1280, slot 0 starts at
			// 160 and slot 4 ends at 1120.
			final NumImage btnSkin = new NumImage(AssetLoader.item_bg_blue,i);
			btnSkin.setColor(0, 0, 0, 0);
			btnSkin.setBounds(getWidth()/2-480+i*192, 120,192,192);
			btnSkin.setOrigin(getWidth()/2-480+i*192, 120);
			btnSkin.setTouchable(Touchable.enabled);
			btnSkin.addListener(new InputListener()  {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Tapping the skin already selected shows an owned dialog. The checks below
					// are not chained to this one, so the same tap then falls through to the
					// selection branch and reselects the same slot.
					if(selected==btnSkin.getNum()) {
						Dialog dialog = new CustomDialog("info",480,360) {
							{
								this.text(skin_names[btnSkin.getNum()]+"\nowned\n\n"+skin_specials[btnSkin.getNum()]);
								
								this.button("OK", true);
							}
							
							public void result(Object obj) {
								if ((boolean) obj == true) {
									
								}
							};
						};
						dialog.show(stage);
					}
					// A negative cost marks a slot that cannot be bought, so only its name is
					// shown.
					if(skin_costs[btnSkin.getNum()]<0) {
						Dialog dialog = new CustomDialog("info") {
							{
								this.text(""+skin_names[btnSkin.getNum()]);
								
								this.button("OK", true);
							}
							
							public void result(Object obj) {
								if ((boolean) obj == true) {
									
								}
							};
						};
						dialog.show(stage);
					}
					else if(unlocked.get(btnSkin.getNum())==false) {
						Dialog dialog = new CustomDialog("info",480,360) {
							{
								this.text(skin_names[btnSkin.getNum()]+"\ncost "+skin_costs[btnSkin.getNum()]+" diamonds\n\n"+skin_specials[btnSkin.getNum()]);
								
								this.button("BUY", true);
								this.button("cancel", false);
							}
							
							public void result(Object obj) {
								if ((boolean) obj == true) {
									
									// removeDiamonds decides whether the purchase succeeds. On
									// success, the local unlocked list (which render reads for the
									// lock overlay) and the save data are both updated, and the
									// save is written at once. Buying does not select the skin; a
									// further tap does that.
									if(BirdManager.getInstance().removeDiamonds(skin_costs[btnSkin.getNum()])) {
										unlocked.set(btnSkin.getNum(),true);
										SaveDataManager.getInstance().unlockSkin(btnSkin.getNum());
										SaveDataManager.getInstance().save();
									}
									else {
										Dialog dialog = new CustomDialog("info") {
											{
												this.text("not enough diamonds");
												
												this.button("OK", false);
											}
											
											public void result(Object obj) {
												if ((boolean) obj == true) {
													
												}
											};
										};
										dialog.show(stage);
									}
								}
							};
						};
						dialog.show(stage);
					}
					else {
						// Reached only for unlocked slots with a non-negative cost, that is slots
						// 0 to 2, so the switch below needs no case for 3 or 4.
						selected = btnSkin.getNum();
						initSelectionOffset();
						switch(selected) {
						case 0: AssetLoader.setKakapoSkin(AssetLoader.KakapoSkin.NORMAL); break;
						case 1: AssetLoader.setKakapoSkin(AssetLoader.KakapoSkin.FALLEN); break;
						case 2: AssetLoader.setKakapoSkin(AssetLoader.KakapoSkin.ROBOT); break;
						}
						
						
					}
					
					
					return true;
				
				}
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					
				}

			});
			this.addActor(btnSkin);
		}
		
		
		ImageButton btnBack =  UIFactory.createTextButton(button, button_down, (int)getWidth()/4, 50,"BACK", AssetLoader.font_kabel, 0.5f);
		btnBack.setPosition(getWidth()*0/4, getHeight()-btnBack.getHeight()-1);
		this.addActor(btnBack);

		btnBack.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x,
					float y, int pointer, int button) {

				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The exit runs in touchUp, storing the selection as the preference just before
				// the nest screen replaces this one.
				SaveDataManager.getInstance().setSkinPref(selected);

				ScreenManager.getInstance().showScreen(ScreenEnum.NEST);

			}

		});
		
		
	}
	
	@Override
	public void render(float delta) {
		// runTime drives every animation frame and the robot wheel angle.
		runTime+=delta;


		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

		batcher.begin();
	
		batcher.draw(AssetLoader.bg_menu, 0, 0,ScreenManager.getInstance().getGameWidth(),ScreenManager.getInstance().getGameHeight());
		
		// The flipped scale is set again every frame because the font is a static AssetLoader
		// field whose scale other code can change.
		AssetLoader.font_kabel.getData().setScale(1,-1);

		AssetLoader.font_kabel.draw(batcher, skins_glyph, getWidth()/2-skins_glyph.width/2, 5);
		

		
		
		for(int i=0;i<5;i++) {
			if(i==selected) {
				// The selected sprite's offset follows the key-frame index of the plain kakapo
				// animation, taken modulo 5 to stay inside the five-entry offset tables.
				kf_count = AssetLoader.kakapo_animation.getKeyFrameIndex(runTime);
				batcher.draw(AssetLoader.item_bg_green, getWidth()/2-480+i*192, 120,192,192);
				if(i==2) {
					// The wheel is drawn 88 px right of the slot edge and rotated about its centre
					// (origin 12,12 of a 24x24 quad) at 720 degrees per second. For example,
					// runTime 0.25 gives 180 degrees.
					batcher.draw(AssetLoader.robot_wheel_animation.getKeyFrame(0), getWidth()/2-480+i*192+32+68-12, 256, 12, 12,24,24,1,1,runTime*720%360);
					// A 128 px sprite placed at slot x + 32 sits centred in the 192 px slot.
					batcher.draw(skin_animations.get(i).getKeyFrame(runTime), getWidth()/2-480+i*192+32, pixel_offset_y_robot[kf_count%5]+152, 128, 128);
					
					
				}
				else {
					batcher.draw(skin_animations.get(i).getKeyFrame(runTime), getWidth()/2-480+i*192+32, pixel_offset_y_normal[kf_count%5]+152, 128, 128);

				}
			}
			else {
				
				// Unselected slots show a still first frame with the first offset entry.
				batcher.draw(AssetLoader.item_bg_blue, getWidth()/2-480+i*192, 120,192,192);
				if(i==2) {
					batcher.draw(AssetLoader.robot_wheel_animation.getKeyFrame(0), getWidth()/2-480+i*192+32+68-12, 256, 12, 12,24,24,1,1,0);
					batcher.draw(skin_animations.get(i).getKeyFrame(0), getWidth()/2-480+i*192+32, pixel_offset_y_robot[0]+152, 128, 128);				}
				else {
					batcher.draw(skin_animations.get(i).getKeyFrame(0), getWidth()/2-480+i*192+32, pixel_offset_y_normal[0]+152, 128, 128);

				}
				// The selected slot takes the other branch, so the lock is never drawn over it.
				if(unlocked.get(i)==false) {
					batcher.draw(AssetLoader.item_locked, getWidth()/2-480+i*192, 120,192,192);
				}
			}	
		}

		batcher.end();
		// The stage is acted and drawn after the batch ends, so dialogs appear above the slot art.
		this.act(delta);
		this.draw();
	}

	@Override
	public void dispose() {
		super.dispose();
		batcher.dispose();
	}
}
