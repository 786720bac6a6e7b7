/*
 * Builds and draws a settings screen for automatic loot filtering. It has one on/off switch, five
 * rarity tick boxes, and plus/minus buttons for seven minimum stat values, each read from and
 * written back to the SaveDataManager singleton on every touch. buildStage creates every actor
 * once and wires listeners that persist a change at the moment it happens, so there is no separate
 * save step. render keeps no copy of the values: each frame it reads the current numbers from
 * SaveDataManager and draws them beside the buttons, so a listener's change shows on the next
 * frame. The camera is y-down, which is why positions grow downward and the font is scaled with a
 * negative y.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Custom.CustomButton;
import com.talritia.Custom.CustomDialog;
import com.talritia.GameObjects.Item;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

/**
 * The `stage = this` assignment compiles, so this screen is itself a Stage and acts as the
 * container and input target for every widget added below; the fields are created in the
 * constructor and released in dispose.
 */
public class LoothunterScreen extends AbstractScreen {

	/**
	 * Cast from the Stage camera because setToOrtho with a y-down flag is an OrthographicCamera
	 * method.
	 */
	private OrthographicCamera cam;
	private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;
	private Stage stage;
	
	/**
	 * Step used by plus and minus for STR, INT, AGI, DEF and MDEF only; CRIT moves by 1 and HP by
	 * 500 instead.
	 */
	public static final int STAT_INC = 50;
	
	public LoothunterScreen () {
		this.cam = (OrthographicCamera) this.getCamera();
		// yDown is true, so (0,0) is the top-left corner and larger y values sit lower on screen;
		// every position in this class relies on that.
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
		batcher = new SpriteBatch();
		// Projection matrices are set once here from the camera and render does not refresh them.
		batcher.setProjectionMatrix(cam.combined);
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);
		// Kept so the anonymous Help listener can pass the screen to dialog.show, since `this`
		// inside those listeners is the listener, not the screen.
		stage = this;
	}

	@Override
	public void buildStage() {		
		// Final locals assigned in exactly one branch each, so the compiler guarantees every label
		// is set before its button is built.
		final String text;
		final String tick_normal_text;
		final String tick_rare_text;
		final String tick_epic_text;
		final String tick_legendary_text;
		final String tick_mythic_text;
		
		// Every button uses the red texture; only the bottom-bar buttons also get the pressed
		// texture.
		TextureRegion button = AssetLoader.button_red;
		TextureRegion button_down = AssetLoader.button_red_pressed;
		
		if (SaveDataManager.getInstance().getLoothunterPref()) {
			text = "LOOTHUNTER: ON";
		}
		else {
			text = "LOOTHUNTER: OFF";
		}
		
		// Width 500 placed at half the screen width minus 250, so it is centred horizontally; y of
		// 5 puts it at the top because the view is y-down.
		final CustomButton btnLoothunter = new CustomButton(button, 500, 95, text, AssetLoader.font_kabel, 0.75f);
		btnLoothunter.setPosition(getWidth()/2 - 250, 5);
		btnLoothunter.setActivated(SaveDataManager.getInstance().getLoothunterPref());
		addActor(btnLoothunter);
		btnLoothunter.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The label is chosen from isActivated() before activate() is called, while the
				// saved flag is read only after activate(), so the preference stores whatever
				// state activate() leaves behind.
				if (btnLoothunter.isActivated()) {
					btnLoothunter.setText("LOOTHUNTER: OFF");
				}
				else {
					btnLoothunter.setText("LOOTHUNTER: ON");
				}
				btnLoothunter.activate();
				
				SaveDataManager.getInstance().setLoothunterPref(btnLoothunter.isActivated());
				// Returning false means this listener gets no touchUp for the touch, so the toggle
				// happens on press rather than release.
				return false;
			}
		});
		
		if (SaveDataManager.getInstance().getLoothunterNormalPref()) {
			tick_normal_text = "x";
		}
		else {
			tick_normal_text = "";
		}
		
		// Tick boxes are 50x50 and stacked 60 px apart at y 110, 170, 230, 290 and 350, the same
		// rows render uses for the NORMAL to MYTHIC labels; x is 3*getWidth()/4+110, which is 1070
		// for a width of 1280.
		final CustomButton btnTickNormal = new CustomButton(button, 50, 50, tick_normal_text, AssetLoader.font_kabel, 0.75f);
		btnTickNormal.setPosition(3*getWidth()/4+110, 110);
		btnTickNormal.setActivated(SaveDataManager.getInstance().getLoothunterNormalPref());
		addActor(btnTickNormal);
		
		btnTickNormal.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Same pattern as the main switch: "x" marks a ticked rarity and an empty label an
				// unticked one, and the saved flag is read after activate().
				if (btnTickNormal.isActivated()) {
					btnTickNormal.setText("");
				}
				else {
					btnTickNormal.setText("x");
				}
				
				btnTickNormal.activate();
				
				SaveDataManager.getInstance().setLoothunterNormalPref(btnTickNormal.isActivated());
				return false;
			}
		});
		
		// RARE, EPIC, LEGENDARY and MYTHIC repeat the NORMAL block with their own preference
		// getter and setter, each one row (60 px) lower.
		if (SaveDataManager.getInstance().getLoothunterRarePref()) {
			tick_rare_text = "x";
		}
		else {
			tick_rare_text = "";
		}
		
		final CustomButton btnTickRare = new CustomButton(button, 50, 50, tick_rare_text, AssetLoader.font_kabel, 0.75f);
		btnTickRare.setPosition(3*getWidth()/4+110,170);
		btnTickRare.setActivated(SaveDataManager.getInstance().getLoothunterRarePref());
		addActor(btnTickRare);
		
		btnTickRare.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (btnTickRare.isActivated()) {
					btnTickRare.setText("");
				}
				else {
					btnTickRare.setText("x");
				}
				
				btnTickRare.activate();
				
				SaveDataManager.getInstance().setLoothunterRarePref(btnTickRare.isActivated());
				return false;
				}
		});
		
		if (SaveDataManager.getInstance().getLoothunterEpicPref()) {
			tick_epic_text = "x";
		}
		else {
			tick_epic_text = "";
		}
		
		final CustomButton btnTickEpic = new CustomButton(button, 50, 50, tick_epic_text, AssetLoader.font_kabel, 0.75f);
		btnTickEpic.setPosition(3*getWidth()/4+110, 230);
		btnTickEpic.setActivated(SaveDataManager.getInstance().getLoothunterEpicPref());
		addActor(btnTickEpic);
		
		btnTickEpic.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (btnTickEpic.isActivated()) {
					btnTickEpic.setText("");
				}
				else {
					btnTickEpic.setText("x");
				}
				
				btnTickEpic.activate();
				
				SaveDataManager.getInstance().setLoothunterEpicPref(btnTickEpic.isActivated());
				
				return false;
				}
		});
		
		if (SaveDataManager.getInstance().getLoothunterLegendaryPref()) {
			tick_legendary_text = "x";
		}
		else {
			tick_legendary_text = "";
		}
		
		final CustomButton btnTickLegendary = new CustomButton(button, 50, 50, tick_legendary_text, AssetLoader.font_kabel, 0.75f);
		btnTickLegendary.setPosition(3*getWidth()/4+110, 290);
		btnTickLegendary.setActivated(SaveDataManager.getInstance().getLoothunterLegendaryPref());
		addActor(btnTickLegendary);
		
		btnTickLegendary.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (btnTickLegendary.isActivated()) {
					btnTickLegendary.setText("");
				}
				else {
					btnTickLegendary.setText("x");
				}
				
				btnTickLegendary.activate();
				
				SaveDataManager.getInstance().setLoothunterLegendaryPref(btnTickLegendary.isActivated());
				return false;
				}
		});
		
		if (SaveDataManager.getInstance().getLoothunterMythicPref()) {
			tick_mythic_text = "x";
		}
		else {
			tick_mythic_text = "";
		}
		
		final CustomButton btnTickMythic = new CustomButton(button, 50, 50, tick_mythic_text, AssetLoader.font_kabel, 0.75f);
		btnTickMythic.setPosition(3*getWidth()/4+110, 350);
		btnTickMythic.setActivated(SaveDataManager.getInstance().getLoothunterMythicPref());
		addActor(btnTickMythic);
		
		btnTickMythic.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (btnTickMythic.isActivated()) {
					btnTickMythic.setText("");	
				}
				else {
					btnTickMythic.setText("x");
				}
				
				btnTickMythic.activate();
				
				SaveDataManager.getInstance().setLoothunterMythicPref(btnTickMythic.isActivated());
				return false;
				}
		});
		
		// Plus buttons sit at getWidth()/4-50 and minus buttons at getWidth()/4+110, either side
		// of the value text render draws at getWidth()/4+20. Rows run from y 110 to 470 in steps
		// of 60, ending with MDEF. For a width of 1280 that gives x 270, 340 and 430.
		final ImageButton btnIncSTR = UIFactory.createTextButton(button, 50, 50, "+", AssetLoader.font_kabel, 0.8f);
		btnIncSTR.setPosition(getWidth()/4 - 50 , 110);
		addActor(btnIncSTR);
		
		btnIncSTR.addListener(new InputListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Read-modify-write on the saved value, applied on press; returning true also
				// routes later touchUp for this touch to this listener, which does nothing with
				// it.
				int old_value = SaveDataManager.getInstance().getLoothunterSTRPref();
				
				SaveDataManager.getInstance().setLoothunterSTRPref(old_value + STAT_INC);
				return true;
			}
			
		});
		
		final ImageButton btnIncINT = UIFactory.createTextButton(button, 50, 50, "+", AssetLoader.font_kabel, 0.8f);
		btnIncINT.setPosition(getWidth()/4 - 50 , 170);
		addActor(btnIncINT);
		
		btnIncINT.addListener(new InputListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterINTPref();
				SaveDataManager.getInstance().setLoothunterINTPref(old_value + STAT_INC);
				return true;
			}
			
		});
		
		final ImageButton btnIncAGI = UIFactory.createTextButton(button, 50, 50, "+", AssetLoader.font_kabel, 0.8f);
		btnIncAGI.setPosition(getWidth()/4 - 50 , 230);
		addActor(btnIncAGI);
		
		btnIncAGI.addListener(new InputListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterAGIPref();
				SaveDataManager.getInstance().setLoothunterAGIPref(old_value + STAT_INC);
				return true;
			}
			
		});
		
		final ImageButton btnIncCRIT = UIFactory.createTextButton(button, 50, 50, "+", AssetLoader.font_kabel, 0.8f);
		btnIncCRIT.setPosition(getWidth()/4 - 50 , 290);
		addActor(btnIncCRIT);
		
		btnIncCRIT.addListener(new InputListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterCRITPref();
				// CRIT is capped at 15 and moves by 1; a press at 15 or above changes nothing and
				// returns false.
				if (old_value >= 15) {
					return false;
				}
				SaveDataManager.getInstance().setLoothunterCRITPref(old_value + 1);
				return true;
			}
			
		});
		
		final ImageButton btnIncHP = UIFactory.createTextButton(button, 50, 50, "+", AssetLoader.font_kabel, 0.8f);
		btnIncHP.setPosition(getWidth()/4 - 50 , 350);
		addActor(btnIncHP);
		
		btnIncHP.addListener(new InputListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterHPPref();
				// HP moves by 500 per press rather than by STAT_INC.
				SaveDataManager.getInstance().setLoothunterHPPref(old_value + 500);
				return true;
			}
			
		});
		
		final ImageButton btnIncDEF = UIFactory.createTextButton(button, 50, 50, "+", AssetLoader.font_kabel, 0.8f);
		btnIncDEF.setPosition(getWidth()/4 - 50 , 410);
		addActor(btnIncDEF);
		
		btnIncDEF.addListener(new InputListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterDEFPref();
				SaveDataManager.getInstance().setLoothunterDEFPref(old_value + STAT_INC);
				return true;
			}
			
		});
		
		final ImageButton btnIncMDEF = UIFactory.createTextButton(button, 50, 50, "+", AssetLoader.font_kabel, 0.8f);
		btnIncMDEF.setPosition(getWidth()/4 - 50 , 470);
		addActor(btnIncMDEF);
		
		btnIncMDEF.addListener(new InputListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterMDEFPref();
				SaveDataManager.getInstance().setLoothunterMDEFPref(old_value + STAT_INC);
				return true;
			}
			
		});
		
		//MINUS
		
		final ImageButton btnDecSTR = UIFactory.createTextButton(button, 50, 50, "-", AssetLoader.font_kabel, 0.8f);
		btnDecSTR.setPosition(getWidth()/4 + 110 , 110);
		addActor(btnDecSTR);
		
		btnDecSTR.addListener(new InputListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterSTRPref();
				// Only an exact 0 blocks the decrement. When STR changes only through these
				// buttons and Reset, it moves in steps of 50 from 0, so presses go 100, 50, 0 and
				// then stop instead of reaching -50.
				if (old_value == 0) {
					return false;
				}
				SaveDataManager.getInstance().setLoothunterSTRPref(old_value - STAT_INC);
				return true;
			}
			
		});
		
		final ImageButton btnDecINT = UIFactory.createTextButton(button, 50, 50, "-", AssetLoader.font_kabel, 0.8f);
		btnDecINT.setPosition(getWidth()/4 + 110 , 170);
		addActor(btnDecINT);
		
		btnDecINT.addListener(new InputListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterINTPref();
				if (old_value == 0) {
					return false;
				}
				SaveDataManager.getInstance().setLoothunterINTPref(old_value - STAT_INC);
				return true;
			}
			
		});
		
		final ImageButton btnDecAGI = UIFactory.createTextButton(button, 50, 50, "-", AssetLoader.font_kabel, 0.8f);
		btnDecAGI.setPosition(getWidth()/4 + 110 , 230);
		addActor(btnDecAGI);
		
		btnDecAGI.addListener(new InputListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterAGIPref();
				if (old_value == 0) {
					return false;
				}
				SaveDataManager.getInstance().setLoothunterAGIPref(old_value - STAT_INC);
				return true;
			}
			
		});
		
		final ImageButton btnDecCRIT = UIFactory.createTextButton(button, 50, 50, "-", AssetLoader.font_kabel, 0.8f);
		btnDecCRIT.setPosition(getWidth()/4 + 110 , 290);
		addActor(btnDecCRIT);
		
		btnDecCRIT.addListener(new InputListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterCRITPref();
				// With the plus button's cap, these two buttons keep CRIT between 0 and 15 in
				// steps of 1.
				if (old_value == 0) {
					return false;
				}
				SaveDataManager.getInstance().setLoothunterCRITPref(old_value - 1);
				return true;
			}
			
		});
		
		final ImageButton btnDecHP = UIFactory.createTextButton(button, 50, 50, "-", AssetLoader.font_kabel, 0.8f);
		btnDecHP.setPosition(getWidth()/4 + 110 , 350);
		addActor(btnDecHP);
		
		btnDecHP.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterHPPref();
				if (old_value == 0) {
					return false;
				}
				// HP steps down by 500 to mirror its plus button, so values go 1000, 500, 0 and
				// then stop.
				SaveDataManager.getInstance().setLoothunterHPPref(old_value - 500);
				return true;
			}
			
		});
		
		final ImageButton btnDecDEF = UIFactory.createTextButton(button, 50, 50, "-", AssetLoader.font_kabel, 0.8f);
		btnDecDEF.setPosition(getWidth()/4 + 110 , 410);
		addActor(btnDecDEF);
		
		btnDecDEF.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterDEFPref();
				if (old_value == 0) {
					return false;
				}
				SaveDataManager.getInstance().setLoothunterDEFPref(old_value - STAT_INC);
				return true;
			}
			
		});
		
		final ImageButton btnDecMDEF = UIFactory.createTextButton(button, 50, 50, "-", AssetLoader.font_kabel, 0.8f);
		btnDecMDEF.setPosition(getWidth()/4 + 110 , 470);
		addActor(btnDecMDEF);
		
		btnDecMDEF.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				int old_value = SaveDataManager.getInstance().getLoothunterMDEFPref();
				if (old_value == 0) {
					return false;
				}
				SaveDataManager.getInstance().setLoothunterMDEFPref(old_value - STAT_INC);
				return true;
			}
			
		});
		
		// Bottom-bar buttons are each a quarter of the width. The cast binds to getWidth() before
		// the division, so a width of 1281 gives 1281/4 = 320 in integer arithmetic. y =
		// getHeight() - height - 1 places the button one pixel above the bottom edge of the y-down
		// view.
		ImageButton btnBack = UIFactory.createTextButton(button, button_down, (int) getWidth()/4, 50, "BACK", AssetLoader.font_kabel, 0.5f);
		btnBack.setPosition(0*getWidth() / 4, getHeight() - btnBack.getHeight() - 1);
		addActor(btnBack);

		btnBack.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch so that touchUp below is delivered; navigation
				// runs on release.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				ScreenManager.getInstance().showScreen(ScreenEnum.NEST);
			}
		});
		
		ImageButton btnReset = UIFactory.createTextButton(button, button_down, (int) getWidth()/4, 50, "RESET", AssetLoader.font_kabel, 0.5f);
		btnReset.setPosition(1*getWidth() / 4, getHeight() - btnReset.getHeight() - 1);
		addActor(btnReset);

		btnReset.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Sets all seven stat minimums back to 0 but leaves the loothunter switch and the
				// rarity ticks as they are.
				SaveDataManager.getInstance().setLoothunterSTRPref(0);
				SaveDataManager.getInstance().setLoothunterINTPref(0);
				SaveDataManager.getInstance().setLoothunterAGIPref(0);
				SaveDataManager.getInstance().setLoothunterCRITPref(0);
				SaveDataManager.getInstance().setLoothunterHPPref(0);
				SaveDataManager.getInstance().setLoothunterDEFPref(0);
				SaveDataManager.getInstance().setLoothunterMDEFPref(0);
			}
		});
		
		ImageButton btnHelp = UIFactory.createTextButton(button, button_down, (int) getWidth()/4, 50, "?", AssetLoader.font_kabel, 0.5f);
		btnHelp.setPosition(3*getWidth() / 4, getHeight() - btnHelp.getHeight() - 1);
		addActor(btnHelp);

		btnHelp.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// result is empty, so the OK button only closes the dialog through Dialog's
				// default hide after a button press.
				Dialog dialog = new CustomDialog("info", 700, 400) {
						
					@Override
					public void result(Object obj) {
					}
				};
				
				dialog.text("your kakapo has learned to search specific loot!\n\nselect the minimum stats an item has to have\n\nitems which do not match the required stats"
						+ "\nwill be sold automatically");
				dialog.button("OK", true);
				// stage is this screen itself, so the dialog is added on top of the widgets built
				// above.
				dialog.show(stage);
			}
		});
	}

	/**
	 * Draws the background and the text rows with this screen's own batch and closes it before act
	 * and draw, so the stage's widgets are drawn over those rows.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	
		batcher.begin();
		// The background is stretched to the full game size reported by ScreenManager, the same
		// size the camera was set to.
		batcher.draw(AssetLoader.bg_menu, 0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
		
		// The negative y scale counters the y-down camera, which would otherwise draw glyphs
		// upside down; the scale is not restored when render returns.
		AssetLoader.font_kabel.getData().setScale(0.4f, -0.4f);
	
		// Each stat row is a 400x50 background at the row's y, with the label at x 30 and the
		// value 10 px below the row top; values are fetched every frame, so button presses appear
		// without any refresh call.
		batcher.draw(AssetLoader.item_bg, 20, 110,400,50);
		AssetLoader.font_kabel.draw(batcher, "STR: ", 30, 120);
		AssetLoader.font_kabel.draw(batcher, "" + SaveDataManager.getInstance().getLoothunterSTRPref(), getWidth() / 4 + 20, 120);
		
		batcher.draw(AssetLoader.item_bg, 20,170,400,50);
		AssetLoader.font_kabel.draw(batcher, "INT: ", 30, 180);
		AssetLoader.font_kabel.draw(batcher, "" + SaveDataManager.getInstance().getLoothunterINTPref(), getWidth() / 4 + 20, 180);
		
		batcher.draw(AssetLoader.item_bg,20,230,400,50);
		AssetLoader.font_kabel.draw(batcher, "AGI: ", 30, 240);
		AssetLoader.font_kabel.draw(batcher, "" + SaveDataManager.getInstance().getLoothunterAGIPref(), getWidth() / 4 + 20, 240);
		
		batcher.draw(AssetLoader.item_bg,20,290,400,50);
		AssetLoader.font_kabel.draw(batcher, "CRIT: ", 30, 300);
		AssetLoader.font_kabel.draw(batcher, "" + SaveDataManager.getInstance().getLoothunterCRITPref(), getWidth() / 4 + 20, 300);
		
		batcher.draw(AssetLoader.item_bg,20,350,400,50);
		AssetLoader.font_kabel.draw(batcher, "HP: ", 30, 360);
		AssetLoader.font_kabel.draw(batcher, "" + SaveDataManager.getInstance().getLoothunterHPPref(), getWidth() / 4 + 20, 360);
		
		batcher.draw(AssetLoader.item_bg,20,410,400,50);
		AssetLoader.font_kabel.draw(batcher, "DEF: ", 30, 420);
		AssetLoader.font_kabel.draw(batcher, "" + SaveDataManager.getInstance().getLoothunterDEFPref(), getWidth() / 4 + 20, 420);
		
		batcher.draw(AssetLoader.item_bg,20,470,400,50);
		AssetLoader.font_kabel.draw(batcher, "MDEF: ", 30, 480);
		AssetLoader.font_kabel.draw(batcher, "" + SaveDataManager.getInstance().getLoothunterMDEFPref(), getWidth() / 4 + 20, 480);
		
		// Rarity rows start at half the width and use the same y values as the tick boxes, so each
		// label lines up with its box.
		batcher.draw(AssetLoader.item_bg,getWidth()/2 + 20, 110,400,50);
		// setFontColor changes the colour of the shared font object, so it applies to every later
		// draw until changed again.
		setFontColor(Item.ItemRarity.NORMAL);
		AssetLoader.font_kabel.draw(batcher, "NORMAL ", getWidth()/2 + 30, 120);
		
		batcher.draw(AssetLoader.item_bg,getWidth()/2 + 20, 170,400,50);
		setFontColor(Item.ItemRarity.RARE);
		AssetLoader.font_kabel.draw(batcher, "RARE ", getWidth()/2 + 30, 180);
		
		batcher.draw(AssetLoader.item_bg,getWidth()/2 + 20, 230,400,50);
		setFontColor(Item.ItemRarity.EPIC);
		AssetLoader.font_kabel.draw(batcher, "EPIC ", getWidth()/2 + 30, 240);
		
		batcher.draw(AssetLoader.item_bg,getWidth()/2 + 20, 290,400,50);
		setFontColor(Item.ItemRarity.LEGENDARY);
		AssetLoader.font_kabel.draw(batcher, "LEGENDARY ", getWidth()/2 + 30, 300);
		
		batcher.draw(AssetLoader.item_bg,getWidth()/2 + 20, 350,400,50);
		setFontColor(Item.ItemRarity.MYTHIC);
		AssetLoader.font_kabel.draw(batcher, "MYTHIC ", getWidth()/2 + 30, 360);
		
		// Needed because font_kabel is a static shared asset and the MYTHIC row left it in that
		// colour.
		AssetLoader.font_kabel.setColor(Color.WHITE); // reset
		
		batcher.end();
		// act then draw update and render the stage's widgets after the background batch has
		// ended.
		act(delta);
		draw();
	}
	
	/**
	 * Picks the font colour for a rarity; NORMAL uses white, and any rarity not listed falls to
	 * default and leaves the current colour unchanged.
	 */
	private void setFontColor(Item.ItemRarity rarity) {
		switch (rarity) {
			case MYTHIC: {
				AssetLoader.font_kabel.setColor(0.8f, 0.0f, 0.0f, 1);
				break;
			}
			case LEGENDARY: {
				AssetLoader.font_kabel.setColor(1.0f, 0.5019608f, 0.0f, 1);
				break;
			}
			case EPIC: {
				AssetLoader.font_kabel.setColor(0.6f, 0.2f, 1.0f, 1);
				break;
			}
			case RARE: {
				AssetLoader.font_kabel.setColor(0.0f, 0.2f, 1.0f, 1);
				break;
			}
			case NORMAL: {
				AssetLoader.font_kabel.setColor(Color.WHITE);
				break;
			}
			default: {
				break;
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		batcher.dispose();
		shapeRenderer.dispose();
	}
}
