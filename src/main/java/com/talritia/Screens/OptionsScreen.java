/*
 * Builds a settings menu with three toggle buttons on the left, four action buttons on the right
 * and a back button. Each toggle is a CustomButton whose label and activated state are seeded from
 * SaveDataManager. Its touchDown handler relabels it, calls activate(), then writes isActivated()
 * back as the stored preference. The account, rating, feedback and patch-note buttons delegate on
 * release to the platform object held by PlayServicesManager, and back returns to the main menu.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Custom.CustomButton;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.PlayServicesManager;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

public class OptionsScreen extends AbstractScreen {

	private OrthographicCamera cam = (OrthographicCamera) getCamera();
	
	public OptionsScreen() {
		// Passing true makes y grow downward across the game-size viewport.
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(),
				ScreenManager.getInstance().getGameHeight());
	}

	@Override
	public void buildStage() {
		Image bg = new Image(AssetLoader.bg_menu);
		bg.setSize(getWidth(), getHeight());
		bg.setPosition(0,0);
		addActor(bg);
		
		final TextureRegion button = AssetLoader.button_red;
		final TextureRegion button_down = AssetLoader.button_red_pressed;
		
		// One label variable is reused for all three toggles; each label is chosen from its stored
		// preference just before that button is built.
		String text = "";
		if(SaveDataManager.getInstance().getMusicPref()) text = "MUSIC: ON";
		else text = "MUSIC: OFF";
		final CustomButton btnMusic = new CustomButton(button, 400, 100, text, 
				AssetLoader.font_kabel, 0.75F);
		btnMusic.setPosition(getWidth()/4 - 200, 50);
		// Seeding the activated flag from the same preference keeps the label and the state tested
		// by the handler in step on first display.
		btnMusic.setActivated(SaveDataManager.getInstance().getMusicPref());
		addActor(btnMusic);
		
		btnMusic.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				// The label is picked from the state before activate() runs, and the preference is
				// read after it, so whatever state activate() leaves is what gets saved.
				if(btnMusic.isActivated()) {
					btnMusic.setText("MUSIC: OFF");
					// Turning music off stops both music tracks at once; turning it on starts
					// nothing here and only changes the stored preference.
					AssetLoader.robotunicorn_music.stop();
					AssetLoader.sailormoon_music.stop();
				}
				else btnMusic.setText("MUSIC: ON");
				btnMusic.activate();
				
				SaveDataManager.getInstance().setMusicPref(btnMusic.isActivated());
				// Returning false means this listener gets no touchUp, so the toggle acts on press
				// rather than on release, unlike the action buttons below.
				return false;
			}
		});
		
		if(SaveDataManager.getInstance().getSoundPref()) text = "SOUND: ON";
		else text = "SOUND: OFF";
		final CustomButton btnSound = new CustomButton(button, 400, 100, text, 
				AssetLoader.font_kabel, 0.75F);
		btnSound.setPosition(getWidth()/4 - 200, 160);
		btnSound.setActivated(SaveDataManager.getInstance().getSoundPref());
		addActor(btnSound);
		
		btnSound.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				if(btnSound.isActivated()) btnSound.setText("SOUND: OFF");
				else btnSound.setText("SOUND: ON");
				btnSound.activate();
				// Saved right after activate(), the same way as music, so the stored sound flag
				// always matches the button state.
				SaveDataManager.getInstance().setSoundPref(btnSound.isActivated());
				return false;
			}
		});
		
		
		if(SaveDataManager.getInstance().getVibrationPref()) text = "VIBRATION: ON";
		else text = "VIBRATION: OFF";
		final CustomButton btnVibrate = new CustomButton(button, 400, 100, text,
				AssetLoader.font_kabel, 0.75F);
		btnVibrate.setPosition(getWidth()/4 - 200, 270);
		btnVibrate.setActivated(SaveDataManager.getInstance().getVibrationPref());
		addActor(btnVibrate);
		
		btnVibrate.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				if(btnVibrate.isActivated()) btnVibrate.setText("VIBRATION: OFF");
				else {
					btnVibrate.setText("VIBRATION: ON");
					// Switching vibration on gives a 200 millisecond pulse as feedback; switching
					// it off is silent.
					Gdx.input.vibrate(200);
				}
				btnVibrate.activate();
				SaveDataManager.getInstance().setVibrationPref(btnVibrate.isActivated());
				return false;
			}
		});
		
		ImageButton btnAccount = UIFactory.createTextButton(button, button_down, 400, 100, "ACCOUNT", AssetLoader.font_kabel, 0.75F);
		btnAccount.setPosition(getWidth()/4 - 200, 380);
		addActor(btnAccount);
		
		btnAccount.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				// Returning true is what lets touchUp fire for this listener.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				// The screen does not change here; the call goes to the current PlayServices
				// implementation.
				PlayServicesManager.getInstance().getPlayServices().showAccount();
			}	
		});
		
		ImageButton btnRateApp = UIFactory.createTextButton(button, button_down, 400, 100, "RATE APP", AssetLoader.font_kabel, 0.75F);
		// Right column: 3*width/4 - 200 centers the 400-wide button on the third quarter, using
		// the same 50/160/270 rows as the left column.
		btnRateApp.setPosition(3*getWidth()/4 - 200, 50);
		addActor(btnRateApp);
		
		btnRateApp.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				PlayServicesManager.getInstance().getPlayServices().rateGame();
			}	
		});
		
		ImageButton sendFeedback = UIFactory.createTextButton(button, button_down, 400, 100, "SEND FEEDBACK", AssetLoader.font_kabel, 0.75F);
		sendFeedback.setPosition(3*getWidth()/4 - 200, 160);
		addActor(sendFeedback);
		
		sendFeedback.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				PlayServicesManager.getInstance().getPlayServices().sendFeedback();
			}	
		});
		
		ImageButton showPatchNotes = UIFactory.createTextButton(button, button_down, 400, 100, "PATCH NOTES", AssetLoader.font_kabel, 0.75F);
		showPatchNotes.setPosition(3*getWidth()/4 - 200, 270);
		addActor(showPatchNotes);
		
		showPatchNotes.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				PlayServicesManager.getInstance().getPlayServices().showPatchNotes();
			}	
		});
		
		// The width is the int-cast stage width divided by four, with a height of 50 and a 0.5
		// text scale, matching the back button on other menus.
		ImageButton btnBack = UIFactory.createTextButton(button, button_down, ((int) getWidth())/4, 50, "BACK", AssetLoader.font_kabel, 0.5F);
		// Placed at x 0 and at y = height - 50 - 1.
		btnBack.setPosition(0*getWidth()/4, getHeight()-btnBack.getHeight()-1);
		addActor(btnBack);
		
		btnBack.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				// Back leads to MAIN_MENU.
				ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);
			}
		});
	}
	
}
