/*
 * Shows the stats-and-skills screen, which is also a scene2d stage since it adds actors and acts
 * and draws itself. The constructor saves progress, reads crit chance, MP regeneration and the
 * three equipped items from BirdManager, and only then resets the bird. buildStage adds four
 * navigation buttons, whose listeners depend on the tutorial stage, and three invisible touch
 * areas that open skill popups. Each render call redraws the background, stat rows, skill panels
 * and bird preview with its own SpriteBatch, then draws the stage on top. AssetLoader.font_kabel
 * is shared, so its scale is set again before each group of text is measured or drawn.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Custom.CustomDialog;
import com.talritia.GameObjects.Item;
import com.talritia.GameObjects.Item.CastType;
import com.talritia.GameObjects.Item.Skill;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

import java.math.BigDecimal;

/**
 * The stage's own actor methods are used directly, so the screen is its own parent when dialogs
 * are shown.
 */
public class StatScreen extends AbstractScreen {

	/**
	 * Set to y-down below, so every batch coordinate in render counts from the top edge.
	 */
	private OrthographicCamera cam;
	private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;

	/**
	 * Measured once so render can center them by width; a layout keeps the scale the font had when
	 * setText ran, so render must set that same scale again before drawing it.
	 */
	private GlyphLayout stats_glyph;
	private GlyphLayout max_dist_glyph;

	/**
	 * Kept as one-decimal BigDecimals so toString gives fixed text, e.g. 2.46 becomes "2.5".
	 */
	private BigDecimal mp_reg_per_sec;
	private BigDecimal crit_chance;

	/**
	 * Captured before the bird reset; render reads only the cast type from these and takes every
	 * other item value live from BirdManager.
	 */
	private Item ring;
	private Item weapon;
	private Item helmet;

	private Stage stage;

	/**
	 * 0 turns on every button; 1 and 2 leave only START working; 3 leaves only NEST working.
	 */
	private int tutorial_num;

	public StatScreen() {
		
		// Saves before anything is read or the bird is reset below.
		SaveDataManager.getInstance().save();

		cam = (OrthographicCamera) getCamera();
		// The first argument flips y so the origin is the top-left corner, which is why fonts get
		// a negative y scale and glyphs are not drawn upside down.
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(),
				ScreenManager.getInstance().getGameHeight());
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		// stats glyph
		AssetLoader.font.getData().setScale(0.1f, -0.1f);
		// The header layout is measured at scale 1, matching the scale render sets before drawing
		// it.
		AssetLoader.font_kabel.getData().setScale(1f, -1f);
		stats_glyph = new GlyphLayout();
		stats_glyph.setText(AssetLoader.font_kabel, "STATS & SKILLS");

		// The max-distance text is measured at 0.4; the distance value is fixed into the text here
		// and is not updated while the screen is open.
		AssetLoader.font_kabel.getData().setScale(0.4f, -0.4f);
		max_dist_glyph = new GlyphLayout();
		max_dist_glyph.setText(AssetLoader.font_kabel, "MAX DISTANCE: "
				+ SaveDataManager.getInstance().getScalingDistance());
		
		// new BigDecimal(double) keeps the exact binary value of the double, so HALF_UP rounding
		// on the next line works on that value.
		mp_reg_per_sec = new BigDecimal(BirdManager.getInstance().getMPRegPerSec());
		mp_reg_per_sec = mp_reg_per_sec.setScale(1, BigDecimal.ROUND_HALF_UP);
		crit_chance = new BigDecimal(BirdManager.getInstance().getCrit());
		crit_chance = crit_chance.setScale(1, BigDecimal.ROUND_HALF_UP);
		ring = BirdManager.getInstance().getRing();
		weapon = BirdManager.getInstance().getWeapon();
		helmet = BirdManager.getInstance().getHelmet();
		// Inside the anonymous listeners `this` is the listener, so dialogs are shown through this
		// field.
		stage = this;
		
		// reset bird
		BirdManager.getInstance().resetBird();
		
		// Read after the reset and used only by buildStage to decide which buttons work and which
		// tutorial dialog opens.
		tutorial_num = SaveDataManager.getInstance().getTutorialPref();	
	}

	/**
	 * Each of the four buttons is a quarter of the width wide and 50 tall, sits one unit from the
	 * stage's top or bottom edge, and has its x set to its index times a quarter. That gives the
	 * left-to-right order INVENTORY, NEST, MAIN, START, which differs from the order they are
	 * created in.
	 */
	@Override
	public void buildStage() {

		TextureRegion button = AssetLoader.button_red;
		TextureRegion button_down = AssetLoader.button_red_pressed;

		ImageButton btnInventory = UIFactory.createTextButton(button,
				button_down, (int) getWidth() / 4, 50, "INVENTORY",
				AssetLoader.font_kabel, 0.5f);
		// Index 0, so x is 0.
		btnInventory.setPosition(0 * getWidth() / 4f, getHeight()
				- btnInventory.getHeight() - 1);
		addActor(btnInventory);

		// leave out for tutorial
		if (tutorial_num > 0) {
			// Greyed out with no listener attached, so taps do nothing in any tutorial stage above
			// 0.
			btnInventory.getImage().setColor(Color.GRAY);
		}
		else {
			btnInventory.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Returning true keeps the touch with this listener so touchUp fires; the
					// screen changes on release.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					ScreenManager.getInstance().showScreen(
							ScreenEnum.INVENTORY);
				}
			});
		}

		ImageButton btnStart = UIFactory.createTextButton(button, button_down,
				(int) getWidth() / 4, 50, "START", AssetLoader.font_kabel, 0.5f);
		// Index 3 puts START at the right edge.
		btnStart.setPosition(3 * getWidth() / 4f,
				getHeight() - btnStart.getHeight() - 1);
		addActor(btnStart);

		// leave out for tutorial
		if (tutorial_num == 3) {
			// Disabled only in stage 3, when the tutorial dialog sends the player to NEST instead.
			btnStart.getImage().setColor(Color.GRAY);
		}
		else {
			btnStart.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {

					ScreenManager.getInstance().showScreen(
							ScreenEnum.STAGE_SELECT, 0);
				}
			});
		}

		ImageButton btnNest = UIFactory.createTextButton(button, button_down,
				(int) getWidth() / 4, 50, "NEST", AssetLoader.font_kabel, 0.5f);
		btnNest
				.setPosition(1 * getWidth() / 4f, getHeight()
						- btnNest.getHeight() - 1);
		addActor(btnNest);

		// leave out during tutorial
		if (tutorial_num == 1 || tutorial_num == 2) {
			// Stages 1 and 2 block NEST; stage 3 lets it through so the tutorial's NEST prompt can
			// be followed.
			btnNest.getImage().setColor(Color.GRAY);
		} else {
			btnNest.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {

					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {

					ScreenManager.getInstance().showScreen(ScreenEnum.NEST);

				}
			});
		}

		ImageButton btnMain = UIFactory.createTextButton(button, button_down,
				(int) getWidth() / 4, 50, "MAIN", AssetLoader.font_kabel, 0.5f);
		btnMain
				.setPosition(2 * getWidth() / 4f, getHeight()
						- btnMain.getHeight() - 1);
		addActor(btnMain);

		// leave out for tutorial
		if (tutorial_num > 0) {
			btnMain.getImage().setColor(Color.GRAY);
		}
		else {
			btnMain.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// show dialog
					Dialog dialog = new CustomDialog("warning") {

						// obj is the value given to button() below: true for Yes and false for No.
						// Only Yes leaves, and No just closes the dialog.
						public void result(Object obj) {
							if ((Boolean) obj) {
								ScreenManager.getInstance().showScreen(
										ScreenEnum.MAIN_MENU);
							}
						}
					};
					dialog.text("return to main?");
					dialog.button("Yes", true);
					dialog.button("No", false);
					dialog.show(stage);
				}
			});
		}

		/* ITEM BUTTONS */

		// helmet
		Image btnHelmet = new Image(AssetLoader.item_bg);
		// Made fully transparent so only its bounds act, as a hit area.
		btnHelmet.setColor(0f, 0f, 0f, 0f);
		// The three areas share x, width and a height of 110 and are spaced 115 apart: helmet is
		// lowest in stage coordinates, weapon in the middle and ring highest.
		btnHelmet.setBounds(getWidth()/2f + 10, getHeight() - 390, getWidth()/2f - 20, 110);
		btnHelmet.setTouchable(Touchable.enabled);
		btnHelmet.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Reads the live item, not the field captured in the constructor. Nothing opens
				// when the slot is empty or the skill is NONE, and the touch is consumed either
				// way.
				if (BirdManager.getInstance().getHelmet() != null) {

					if (BirdManager.getInstance().getHelmet().getSkill() != Skill.NONE) {
						// The title is the skill constant's name in lower case, e.g. a constant
						// FOO_BAR gives "foo_bar".
						Dialog dialog = new CustomDialog(""
								+ BirdManager.getInstance().getHelmet()
										.getSkill().name().toLowerCase(), 700,
								400);
						dialog.text(BirdManager.getInstance().getHelmet()
								.getSkill().getPopup());
						dialog.button("OK", true);
						dialog.show(stage);
					}
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

			}
		});
		addActor(btnHelmet);

		// weapon
		Image btnWeapon = new Image(AssetLoader.item_bg);
		btnWeapon.setColor(0f, 0f, 0f, 0f);
		btnWeapon.setBounds(getWidth()/2f + 10, getHeight() - 275, getWidth()/2f - 20, 110);
		btnWeapon.setTouchable(Touchable.enabled);
		btnWeapon.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (BirdManager.getInstance().getWeapon() != null) {

					if (BirdManager.getInstance().getWeapon().getSkill() != Skill.NONE) {
						Dialog dialog = new CustomDialog(""
								+ BirdManager.getInstance().getWeapon()
										.getSkill().name().toLowerCase(), 700,
								400);
						dialog.text(BirdManager.getInstance().getWeapon()
								.getSkill().getPopup());
						dialog.button("OK", true);
						dialog.show(stage);
					}
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

			}
		});
		addActor(btnWeapon);

		// ring
		Image btnRing = new Image(AssetLoader.item_bg);
		btnRing.setColor(0f, 0f, 0f, 0f);
		btnRing.setBounds(getWidth()/2f + 10, getHeight() - 160, getWidth()/2f - 20, 110);
		btnRing.setTouchable(Touchable.enabled);
		btnRing.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (BirdManager.getInstance().getRing() != null) {

					if (BirdManager.getInstance().getRing().getSkill() != Skill.NONE) {
						Dialog dialog = new CustomDialog(""
								+ BirdManager.getInstance().getRing()
										.getSkill().name().toLowerCase(), 700,
								400);
						dialog.text(BirdManager.getInstance().getRing()
								.getSkill().getPopup());
						dialog.button("OK", true);
						dialog.show(stage);
					}
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

			}
		});
		addActor(btnRing);
		
		
		// TUTORIAL
		 // session 1
		 if (tutorial_num == 1) {
		 // The three checks test separate values, so at most one tutorial dialog opens. With
		 // tutorial_num 0 none opens.
		 Dialog dialog = new CustomDialog("tutorial", 700, 200);
		 dialog.text("tap the START button");
		 dialog.button("OK", true);
		 dialog.show(stage);
		 }
		 // session 2
		 if (tutorial_num == 2) {
		 Dialog dialog = new CustomDialog("tutorial", 700, 200);
		 dialog.text("some items grant additional skills\ntap START and try it");
		 dialog.button("OK", true);
		 dialog.show(stage);
		 }
		 // session 3
		 if (tutorial_num == 3) {
		 Dialog dialog = new CustomDialog("tutorial", 700, 200);
		 dialog.text("SHOP UNLOCKED!\ntap the NEST button");
		 dialog.button("OK", true);
		 dialog.show(stage);
		 }

	}

	/**
	 * Clears to black, then draws everything in the SpriteBatch. The batch is ended before the
	 * stage acts and draws, so buttons and open dialogs are drawn over the panels.
	 */
	@Override
	public void render(float delta) {

		// clear screen
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batcher.begin();

		// draw background
		batcher.draw(AssetLoader.bg_menu, 0, 0, ScreenManager.getInstance()
				.getGameWidth(), ScreenManager.getInstance().getGameHeight());

		// draw stat header
		AssetLoader.font_kabel.getData().setScale(1f, -1f);
		// Centered as width/2 minus half the measured width, 5 units below the top.
		AssetLoader.font_kabel.draw(batcher, stats_glyph, getWidth() / 2f
				- stats_glyph.width / 2f, 5);

		// Back to 0.4, the scale max_dist_glyph was measured at. The text is centered on 3/4 of
		// the width, over a 500-wide panel that starts at the middle.
		AssetLoader.font_kabel.getData().setScale(0.4f, -0.4f);
		batcher.draw(AssetLoader.item_bg_500x50, getWidth() / 2f, 130, 500, 50);
		AssetLoader.font_kabel.draw(batcher, max_dist_glyph, 3 * getWidth()
				/ 4f - max_dist_glyph.width / 2f, 140);
		
		// user gold & diamonds
		AssetLoader.font_kabel.getData().setScale(0.4f, -0.4f);
		// This panel sits at y 80 and the max-distance panel at y 130; the icon and number offsets
		// are added to each quarter's x.
		batcher.draw(AssetLoader.item_bg_500x50, getWidth() / 2f, 80, 500, 50);	
		batcher.draw(AssetLoader.coin, getWidth()/2f + 20, 94, 24, 24);
		AssetLoader.font_kabel.draw(batcher, ""
				+ BirdManager.getInstance().getGold(), getWidth() / 2f + 20
				+ 34, 90);
		// Only the first animation frame is drawn, as a still icon.
		batcher.draw(AssetLoader.diamond_animation.getKeyFrame(0), 3 * getWidth()/4f + 20, 90, 32, 32);
		AssetLoader.font_kabel.draw(batcher, ""
				+ BirdManager.getInstance().getDiamonds(), 3 * getWidth()/4f + 20 + 42, 90);

		// left panels (stats)
		batcher.draw(AssetLoader.item_bg, 12, 410, 500, 110);
		// Two left panels: the upper one at y 300 holds the top strings and the lower one at y 410
		// holds the bottom strings.
		batcher.draw(AssetLoader.item_bg, 12, 300, 500, 110);

		AssetLoader.font_kabel.getData().setScale(0.3f, -0.3f);
		// Seven entries fill the columns in groups of four. i 0 to 3 fill rows 0 to 3 of column 0,
		// and i 4 to 6 fill rows 0 to 2 of column 1. For example, i 5 is row 1, column 1, at x 27
		// plus a quarter width and y 330 and 440.
		int row = 0;
		int col = 0;
		for (int i = 0; i < 7; i++) {

			String string_top = "";
			String string_bottom = "";

			switch (i) {
			case 0:
				// The int cast drops the fraction, e.g. 12.9 shows as 12.
				string_top = "STR: " + (int) BirdManager.getInstance().getSTR();
				string_bottom = "ATK: "
						+ BirdManager.getInstance().getMinAtk() + " - "
						+ BirdManager.getInstance().getMaxAtk();
				break;
			case 1:
				string_top = "INT: " + (int) BirdManager.getInstance().getINT();
				string_bottom = "MATK: " + BirdManager.getInstance().getMAtk();
				break;
			case 2:
				string_top = "AGI: " + (int) BirdManager.getInstance().getAGI();
				string_bottom = "RATK: "
						+ BirdManager.getInstance().getMinRAtk() + " - "
						+ BirdManager.getInstance().getMaxRAtk();
				break;
			case 3:
				// Uses the rounded value taken in the constructor, before the bird reset, not a
				// live reading.
				string_top = "CRIT CHANCE: " + crit_chance.toString() + " %";
				// Multiplied by 100 and truncated, e.g. 1.5 shows as 150 %.
				string_bottom = "CRIT DMG: "
						+ (int) (BirdManager.getInstance().getCritDmg() * 100)
						+ " %";
				break;
			case 4:
				string_top = "HP: " + BirdManager.getInstance().getHP();
				string_bottom = "MP: " + BirdManager.getInstance().getMP();
				break;
			case 5:
				string_top = "DEF: " + (int) BirdManager.getInstance().getDef();
				string_bottom = "MP REG: " + mp_reg_per_sec.toString() + "/sec";
				break;
			case 6:
				string_top = "MDEF: " + (int) BirdManager.getInstance().getMDef();
				break;
			}

			AssetLoader.font_kabel.draw(batcher, string_top, 27 + col
					* (getWidth() / 4f), row * 20 + 310);
			// Entry 6 has no bottom string, so the empty text draws nothing.
			AssetLoader.font_kabel.draw(batcher, string_bottom, 27 + col
					* (getWidth() / 4f), row * 20 + 420);

			row++;
			if (row % 4 == 0) {
				row = 0;
				col++;
			}
		}

		// right panels (skills)
		batcher.draw(AssetLoader.item_bg, getWidth() / 2f, 410, 500, 110);

		// Ring skill row, in the right-hand panel at y 410. Weapon uses y 300 and helmet y 190,
		// and each shows the skill name, cooldown, MP cost and description in the same layout.
		if (BirdManager.getInstance().getRing() != null) {
			if (BirdManager.getInstance().getRing().getSkill() != Skill.NONE) {

				BigDecimal cd = new BigDecimal(BirdManager.getInstance()
						.getRing().getCD());
				// Cooldown is rounded to one decimal for display, e.g. 3.04 shows as 3.0.
				cd = cd.setScale(1, BigDecimal.ROUND_HALF_UP);

				AssetLoader.font_kabel.draw(batcher,
						"" + BirdManager.getInstance().getRing().getSkill().name(),
						getWidth() / 2f + 15, 420);
				AssetLoader.font_kabel.draw(batcher, "CD: " + cd,
						3 * getWidth() / 4f, 420);
				// SINGLE cast shows a one-off mana cost; every other cast type shows a per-second
				// cost. The type comes from the field captured in the constructor.
				if (ring.getCastType() == CastType.SINGLE) {
					AssetLoader.font_kabel.draw(batcher, "MP: "
							+ (int) BirdManager.getInstance().getRing()
									.getManaCost(), 3 * getWidth() / 4f + 100, 420);
				} else {
					AssetLoader.font_kabel.draw(batcher, "MP: "
							+ (int) ring.getManaCostPerSec() + "/sec",
							3 * getWidth() / 4f + 100, 420);
				}

				AssetLoader.font_kabel.draw(batcher, BirdManager
						.getInstance().getRing().getSkill().getDescription(),
						getWidth() / 2f + 15, 445);
			}
		}

		batcher.draw(AssetLoader.item_bg, getWidth() / 2f, 300, 500, 110);

		if (BirdManager.getInstance().getWeapon() != null) {
			if (BirdManager.getInstance().getWeapon().getSkill() != Skill.NONE) {

				BigDecimal cd = new BigDecimal(BirdManager.getInstance()
						.getWeapon().getCD());
				cd = cd.setScale(1, BigDecimal.ROUND_HALF_UP);

				AssetLoader.font_kabel.draw(batcher,
						""
								+ BirdManager.getInstance().getWeapon()
										.getSkill().name(), getWidth() / 2f + 15,
						310);
				AssetLoader.font_kabel
						.draw(batcher, "CD: " + cd, 3 * getWidth() / 4f, 310);
				if (weapon.getCastType() == CastType.SINGLE) {
					AssetLoader.font_kabel.draw(batcher, "MP: "
							+ (int) BirdManager.getInstance().getWeapon()
									.getManaCost(), 3 * getWidth() / 4f + 100, 310);
				} else {
					AssetLoader.font_kabel.draw(batcher, "MP: "
							+ (int) weapon.getManaCostPerSec() + "/sec",
							3 * getWidth() / 4f + 100, 310);
				}

				AssetLoader.font_kabel.draw(batcher, BirdManager
						.getInstance().getWeapon().getSkill().getDescription(),
						getWidth() / 2f + 15, 335);
			}

		}

		// Helmet panel at y 190, above the weapon and ring panels in this y-down layout.
		batcher.draw(AssetLoader.item_bg, getWidth() / 2f, 190, 500, 110);

		if (BirdManager.getInstance().getHelmet() != null) {
			if (BirdManager.getInstance().getHelmet().getSkill() != Skill.NONE) {

				BigDecimal cd = new BigDecimal(BirdManager.getInstance()
						.getHelmet().getCD());
				cd = cd.setScale(1, BigDecimal.ROUND_HALF_UP);

				AssetLoader.font_kabel.draw(batcher,
						""
								+ BirdManager.getInstance().getHelmet()
										.getSkill().name(), getWidth() / 2f + 15,
						200);
				AssetLoader.font_kabel
						.draw(batcher, "CD: " + cd, 3 * getWidth() / 4f, 200);
				if (helmet.getCastType() == CastType.SINGLE) {
					AssetLoader.font_kabel.draw(batcher, "MP: "
							+ (int) BirdManager.getInstance().getHelmet()
									.getManaCost(), 3 * getWidth() / 4f + 100, 200);
				} else {
					AssetLoader.font_kabel.draw(batcher, "MP: "
							+ (int) helmet.getManaCostPerSec() + "/sec",
							3 * getWidth() / 4f + 100, 200);
				}

				AssetLoader.font_kabel.draw(batcher, BirdManager
						.getInstance().getHelmet().getSkill().getDescription(),
						getWidth() / 2f + 15, 225);
			}

		}

		// draw robot wheel
		if (SaveDataManager.getInstance().getSkinPref() == 2)
			batcher.draw(AssetLoader.robot_wheel_animation.getKeyFrame(0),
					getWidth() / 4 - 96 + 68 - 12, getHeight() / 2f - 14, 12,
					12, 24, 24, 1, 1, 0);
		// draw bird
		batcher.draw(AssetLoader.kakapo_animation.getKeyFrame(0),
				getWidth() / 4 - 96, getHeight() / 2f - 128 + 20, 128, 128);
		// draw helmet texture if any
		if (BirdManager.getInstance().getHelmet() != null) {
			// Only the alpha changes, set to the helmet's own alpha; the batch's current RGB is
			// kept. The texture is 192 by 192, larger than the 128 bird, and shares the bird's x.
			batcher.setColor(batcher.getColor().r, batcher.getColor().g,
					batcher.getColor().b, BirdManager.getInstance()
							.getHelmet().getAlpha());
			batcher
					.draw(BirdManager.getInstance().getHelmet().getTexture(),
							getWidth() / 4 - 96, getHeight() / 2f - 192, 192,
							192);
			// The batch color persists across draws and frames, so alpha is put back to 1 or
			// everything drawn later, including the next frame's background, would fade.
			batcher.setColor(batcher.getColor().r, batcher.getColor().g,
					batcher.getColor().b, 1);
		}
		// draw weapon texture if any
		if (BirdManager.getInstance().getWeapon() != null) {
			// Drawn after the helmet, so the weapon texture covers it where they overlap.
			batcher
					.setColor(batcher.getColor().r, batcher.getColor().g,
							batcher.getColor().b, BirdManager.getInstance()
									.getWeapon().getAlpha());
			batcher.draw(BirdManager.getInstance().getWeapon().getTexture(),
					getWidth() / 4 - 96, getHeight() / 2f - 192, 192, 192);
			batcher.setColor(batcher.getColor().r, batcher.getColor().g,
					batcher.getColor().b, 1);
		}

		batcher.end();
		act(Gdx.graphics.getDeltaTime());
		draw();
	}

	@Override
	public void dispose() {
		// Disposes only the two renderers this screen created; fonts and textures from AssetLoader
		// are not disposed here.
		super.dispose();
		batcher.dispose();
		shapeRenderer.dispose();
	}
}
