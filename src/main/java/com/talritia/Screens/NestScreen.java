/*
 * Builds a hub menu of navigation buttons on a stage whose camera points y downward. buildStage
 * first resets a tutorial preference value of 3, lays a full-size background, then adds five
 * 400x100 buttons in two columns plus a smaller back button. Three buttons are gated on the
 * highest unlocked stage read from SaveDataManager. They are tinted gray when the stage is built,
 * and on release they either open a CustomDialog naming the requirement or switch screens through
 * ScreenManager.
 */
package com.talritia.Screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Custom.CustomDialog;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

public class NestScreen extends AbstractScreen {

	/**
	 * Initialized after the superclass constructor has run, so getCamera() already returns the
	 * stage camera, cast to the orthographic type the constructor configures.
	 */
	private OrthographicCamera cam = (OrthographicCamera) getCamera();
	/**
	 * Holds this screen as a Stage because inside the anonymous listeners "this" means the
	 * listener, and Dialog.show needs the stage.
	 */
	private Stage stage;
	
	public NestScreen() {
		// Passing true makes y grow downward across the game width and height supplied by
		// ScreenManager.
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(),
				ScreenManager.getInstance().getGameHeight());
		stage = this;
	}

	@Override
	public void buildStage() {
		// A tutorial value of exactly 3 is reset to 0 each time the menu is built; any other value
		// is left as it is.
		if(SaveDataManager.getInstance().getTutorialPref() == 3) {
			SaveDataManager.getInstance().setTutorialPref(0);
		}
		
		Image bg = new Image(AssetLoader.bg_menu);
		bg.setSize(getWidth(), getHeight());
		bg.setPosition(0,0);
		addActor(bg);
		
		final TextureRegion button = AssetLoader.button_red;
		final TextureRegion button_down = AssetLoader.button_red_pressed;
		
		ImageButton btnShop = UIFactory.createTextButton(button, button_down, 400, 100, "SHOP", AssetLoader.font_kabel, 0.75F);
		// x = width/4 - 200 centers the 400-wide button on the first quarter of the stage, so a
		// width of 800 gives x = 0. Rows step by 110, which is a 100-high button plus a 10 gap.
		btnShop.setPosition(getWidth()/4 - 200, 50);
		addActor(btnShop);
		
		btnShop.addListener(new InputListener(){
			// Returning true claims the touch; scene2d only delivers touchUp to a listener whose
			// touchDown returned true, so navigation happens on release.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				ScreenManager.getInstance().showScreen(ScreenEnum.SHOP);
			}	
		});
		
		ImageButton btnForge = UIFactory.createTextButton(button, button_down, 400, 100, "FORGE", AssetLoader.font_kabel, 0.75F);
		btnForge.setPosition(getWidth()/4 - 200, 160);
		addActor(btnForge);
		// The gray tint reflects the unlock state only at build time, while touchUp reads the
		// stage count again, so the gate holds even if the tint is stale.
		if(SaveDataManager.getInstance().getStageUnlocked() < 3) {
			btnForge.getImage().setColor(Color.GRAY);
		}
		btnForge.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(SaveDataManager.getInstance().getStageUnlocked() < 3) {
					// Below stage 3, a 600x180 info dialog is shown on this screen and the screen
					// does not change; at 3 or above the forge screen opens.
					Dialog dialog = new CustomDialog("info", 600, 180);
					dialog.text("forge unlocks after STAGE 3");
					dialog.button("OK", true);
					dialog.show(stage);
				} else {
					ScreenManager.getInstance().showScreen(ScreenEnum.FORGE);
				}
			}	
		});
		
		ImageButton btnChallenges = UIFactory.createTextButton(button, button_down, 400, 100, "CHALLENGES", 
				AssetLoader.font_kabel, 0.75F);
		btnChallenges.setPosition(getWidth()/4 - 200, 270);
		addActor(btnChallenges);
		if(SaveDataManager.getInstance().getStageUnlocked() < 9) {
			btnChallenges.getImage().setColor(Color.GRAY);
		}
		btnChallenges.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				// Same gate as the forge, with a threshold of 9.
				if(SaveDataManager.getInstance().getStageUnlocked() < 9) {
					Dialog dialog = new CustomDialog("info", 600, 180);
					dialog.text("challenges unlock after STAGE 9");
					dialog.button("OK", true);
					dialog.show(stage);
				} else {
					ScreenManager.getInstance().showScreen(ScreenEnum.CHALLENGES);
				}
			}	
		});
		
		ImageButton btnLoothunter = UIFactory.createTextButton(button, button_down, 400, 100, "LOOTHUNTER", 
				AssetLoader.font_kabel, 0.75F);
		btnLoothunter.setPosition(getWidth()/4 - 200, 380);
		addActor(btnLoothunter);
		if(SaveDataManager.getInstance().getStageUnlocked() < 18) {
			btnLoothunter.getImage().setColor(Color.GRAY);
		}
		btnLoothunter.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				// Same gate again, with a threshold of 18.
				if(SaveDataManager.getInstance().getStageUnlocked() < 18) {
					Dialog dialog = new CustomDialog("info", 600, 180);
					dialog.text("loothunter unlocks after STAGE 18");
					dialog.button("OK", true);
					dialog.show(stage);
				} else {
					ScreenManager.getInstance().showScreen(ScreenEnum.LOOTHUNTER);
				}
			}	
		});
		
		ImageButton btnSkins = UIFactory.createTextButton(button, button_down, 400, 100, "SKINS", AssetLoader.font_kabel, 0.75F);
		// 3*width/4 - 200 centers the button on the third quarter, so a width of 800 gives x =
		// 400, on the same row as the shop.
		btnSkins.setPosition(3*getWidth()/4 - 200, 50);
		addActor(btnSkins);
		
		btnSkins.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				ScreenManager.getInstance().showScreen(ScreenEnum.SKINS);
			}	
		});
		
		// The width is the stage width cast to int and then divided by four, so 799 gives 199; the
		// button is 50 high and uses a smaller 0.5 text scale.
		ImageButton btnBack = UIFactory.createTextButton(button, button_down, ((int) getWidth())/4, 50, "BACK", AssetLoader.font_kabel, 0.5F);
		// Placed at x 0 and at y = height - 50 - 1, one unit short of the far end of the y axis.
		btnBack.setPosition(0*getWidth()/4, getHeight()-btnBack.getHeight()-1);
		addActor(btnBack);
		
		btnBack.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				// Back leads to the STATS screen, not the main menu.
				ScreenManager.getInstance().showScreen(ScreenEnum.STATS);
			}	
		});
	}
	
}
