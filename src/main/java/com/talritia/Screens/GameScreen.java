/*
 * Runs one level of play. The constructor builds either a tutorial world or a normal world for the
 * given level, plus a renderer that shares the screen's camera. Each frame updates that world,
 * renders it, then acts and draws the stage of controls on top. Touch buttons built in buildStage
 * and the keyDown/keyUp handlers drive the same bird and equipment actions through the same
 * game-state checks. The tutorial stage read at construction changes the controls: in stage 1 jump
 * and dash stay off until the second tutorial dialog has appeared, and in stages 1 and 2 pausing
 * is disabled. In tutorial difficulty, presses go to a separate input handler instead.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Custom.CustomDialog;
import com.talritia.GameWorld.GameRenderer;
import com.talritia.GameWorld.GameWorld;
import com.talritia.GameWorld.TutorialGameWorld;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.DesktopInputHandler;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

/**
 * The screen is also the stage for its controls: getCamera, addActor, getWidth, act and draw are
 * called on the base class. Its camera is handed to the renderer, so the world and the buttons
 * share one projection.
 */
public class GameScreen extends AbstractScreen {

    private GameWorld world;
    private GameRenderer renderer;
    private float runTime;
    /**
     * Field initializers run before the constructor body, so the camera is already held here when
     * setToOrtho is called on it.
     */
    private OrthographicCamera cam = (OrthographicCamera)this.getCamera();
    /**
     * Half the game height, truncated by the int cast: a height of 481 gives 240. The world and
     * the renderer both receive it.
     */
    private int midPointY;
    private int level;
    private float gameHeight;
    /**
     * Tutorial stage from saved preferences, read once in the constructor. Values 1 and 2 show
     * tutorial dialogs and block pausing. Later writes to the preference do not change this field.
     */
    private int tutorial_num;
    /**
     * Seconds left before the second stage-1 dialog. It is set to 3.5 when the first dialog is
     * accepted and counted down in tutorial().
     */
    private float tutorial_timer;
    /**
     * Counts stage-1 dialogs: 0 at start, 1 after the first OK, 2 once the second dialog appears.
     * Jump and dash need a value above 1 while tutorial_num is 1.
     */
    private int tutorial_display_num;
	private float zoom_timer;

    private boolean paused;
    /**
     * Only in the tutorial: the keys and buttons reach the tutorial world through it.
     */
    private DesktopInputHandler tutorial_input;

    public GameScreen(Integer level) {

        // True selects a y-down projection, sized to the game's logical width and height rather
        // than the window's.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        this.level = level;

        gameHeight = ScreenManager.getInstance().getGameHeight();
        midPointY= (int)(gameHeight/ 2);
        paused = false;
        tutorial_num = SaveDataManager.getInstance().getTutorialPref();
        tutorial_timer = 0;
        Gdx.app.log("GameScreen", "tutorial_num: " + tutorial_num);

        BirdManager.getInstance().clearInventoryLoot();
        // The difficulty, not tutorial_num, picks the world type. Only the tutorial world gets an
        // input handler, and the listeners and keyDown test that handler for null to decide
        // whether to forward a press.
        if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
            world = new TutorialGameWorld(midPointY, level);
            tutorial_input = new DesktopInputHandler(world);
        } else {
            world = new GameWorld(midPointY, level);
        }
        // The renderer is built from the world, and the world is then given the renderer, so these
        // two steps must stay in this order.
        renderer = new GameRenderer(world, (int) gameHeight, midPointY, cam);
        world.setGameRenderer(renderer);
    }

    @Override
    public void buildStage() {

        TextureRegion jump = AssetLoader.mbutton_jump_1;
        TextureRegion dash = AssetLoader.mbutton_dash;
        TextureRegion pause = AssetLoader.button_pause;
		TextureRegion ring_special = AssetLoader.mbutton_ring;
		TextureRegion weapon_special = AssetLoader.mbutton_weapon;
		TextureRegion helmet_special = AssetLoader.mbutton_helmet;
		
        ImageButton btnJump = UIFactory.createButton(jump);
        // The size is set before positioning because each position is computed from the button's
        // getWidth and getHeight.
        UIFactory.resizeButton(btnJump, 120, 120);
        btnJump.setPosition(20, getHeight() - btnJump.getHeight());
        // Alpha 0 hides the button image, but the actor still takes touches, so each button works
        // as an invisible hit area.
        btnJump.setColor(0,0,0,0);
        addActor(btnJump);

        ImageButton btnDash = UIFactory.createButton(dash);
        UIFactory.resizeButton(btnDash, 120, 120);
        // The dash button is 20 in from the right edge. With a stage width of 800 and a 120-wide
        // button, it starts at x 660.
        btnDash.setPosition(getWidth() - btnDash.getWidth() - 20, getHeight() - btnDash.getHeight());
        btnDash.setColor(0,0,0,0);
        addActor(btnDash);

        ImageButton btnRingSpecial = UIFactory.createButton(ring_special);
        UIFactory.resizeButton(btnRingSpecial, 100, 100);
        // The special buttons step left of dash by 100 each. With width 800, the ring starts at
        // 560, the weapon at 460 and the helmet at 360, so each 100-wide button ends where the
        // next begins.
        btnRingSpecial.setPosition(getWidth() - btnRingSpecial.getWidth() -20 - 120, getHeight() - btnRingSpecial.getHeight());
        btnRingSpecial.setColor(0,0,0,0);
        addActor(btnRingSpecial);
		
		ImageButton btnWeaponSpecial = UIFactory.createButton(weapon_special);
        UIFactory.resizeButton(btnWeaponSpecial, 100, 100);
        btnWeaponSpecial.setPosition(getWidth() - btnWeaponSpecial.getWidth() -20 - 220, getHeight() - btnWeaponSpecial.getHeight());
        btnWeaponSpecial.setColor(0,0,0,0);
        addActor(btnWeaponSpecial);
		
		ImageButton btnHelmetSpecial = UIFactory.createButton(helmet_special);
        UIFactory.resizeButton(btnHelmetSpecial, 100, 100);
        btnHelmetSpecial.setPosition(getWidth() - btnHelmetSpecial.getWidth() -20 - 320, getHeight() - btnHelmetSpecial.getHeight());
        btnHelmetSpecial.setColor(0,0,0,0);
        addActor(btnHelmetSpecial);

        ImageButton btnPause = UIFactory.createButton(pause);
        UIFactory.resizeButton(btnPause, 100, 100);
        btnPause.setPosition(0, 0);
        btnPause.setColor(0,0,0,0);
        addActor(btnPause);

        btnJump.addListener(new InputListener() {
                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    // In tutorial difficulty the press reaches the tutorial
                                    // handler as the up key, and nothing below runs.
                                    if (tutorial_input != null) return tutorial_input.keyDown(Input.Keys.UP);
                                    // A jump starts only while RUNNING and not stomping. In
                                    // tutorial stage 1 it also waits until tutorial_display_num
                                    // passes 1.
                                    if (world.getGameState() == GameWorld.GameState.RUNNING && !world.getBird().getStomp()) {
                                        if (tutorial_num == 1) {
                                            if (tutorial_display_num > 1) {
                                                world.getBird().jumpDown();
                                            }
                                        }
                                        else {
                                            world.getBird().jumpDown();
                                        }
                                    }
                                    // Returning true claims the touch, which scene2d requires
                                    // before it delivers touchUp to this listener.
                                    return true;
                                }

                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    // The release has no tutorial-handler branch, so jumpUp goes
                                    // straight to the bird in every difficulty, under the same
                                    // checks as the press.
                                    if (world.getGameState() == GameWorld.GameState.RUNNING && !world.getBird().getStomp()) {
                                        if (tutorial_num == 1) {
                                            if (tutorial_display_num > 1) {
                                                world.getBird().jumpUp();
                                            }
                                        } else {
                                            world.getBird().jumpUp();
                                        }
                                    }
                                }
                            }
        );

        btnDash.addListener(new InputListener() {
                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    // Dash is forwarded as the right key in tutorial difficulty.
                                    // Unlike jump, stomping does not block it.
                                    if (tutorial_input != null) return tutorial_input.keyDown(Input.Keys.RIGHT);
                                    if (world.getGameState() == GameWorld.GameState.RUNNING) {
                                        if (tutorial_num == 1) {
                                            if (tutorial_display_num > 1) {
                                                world.getBird().dash();
                                            }
                                        }
                                        else {
                                            world.getBird().dash();
                                        }
                                    }
                                    return true;
                                }
                            }
        );

        // Pause toggles the state: READY or GAME_OVER becomes RUNNING, and RUNNING becomes READY.
        // Any other state is left unchanged. While a tutorial is active (preference 1 or 2), the
        // button returns false, so the touch goes unhandled and nothing toggles.
        btnPause.addListener(new InputListener() {
                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     boolean result = false;
                                     if (tutorial_num == 1 || tutorial_num == 2)
                                     {
                                         result = false;
                                     }
                                     else {
                                         if (world.getGameState() == GameWorld.GameState.READY || world.getGameState() == GameWorld.GameState.GAME_OVER) {
                                             world.setGameState(GameWorld.GameState.RUNNING);
                                         } else if (world.getGameState() == GameWorld.GameState.RUNNING) {
                                             world.setGameState(GameWorld.GameState.READY);
                                         }
                                         result = true;
                                     }
                                     return result;
                                 }
                             }
        );
		
		btnRingSpecial.addListener (new InputListener() {
								@Override
								public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
									// The ring button has no tutorial forward, so it acts directly
									// in every difficulty. With no ring equipped, it does nothing.
									if (BirdManager.getInstance().getRing() != null)
									{
										if (world.getGameState() == GameWorld.GameState.RUNNING) {
											// The vibration of 100 ms needs both a true result
											// from spellDown and the vibration preference.
											if (BirdManager.getInstance().getRing().spellDown() && SaveDataManager.getInstance().getVibrationPref())
											{
												Gdx.input.vibrate(100);
											}
										}
										else {
											// Outside RUNNING, the press calls
											// stopMultiSpell(false) and the matching release calls
											// stopMultiSpell(true).
											BirdManager.getInstance().getRing().stopMultiSpell(false);
										}
									}
									return true;
								}
								
								@Override
								public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
									if (BirdManager.getInstance().getRing() != null)
									{
										if (world.getGameState() == GameWorld.GameState.RUNNING) {
											BirdManager.getInstance().getRing().spellUp();
										}
										else {
											BirdManager.getInstance().getRing().stopMultiSpell(true);
										}
									}
								}
							}
		);

		btnWeaponSpecial.addListener (new InputListener() {
								@Override
								public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
									// The weapon button is forwarded as D. keyDown also hands S to
									// the tutorial handler as D, so both weapon inputs reach it
									// the same way.
									if (tutorial_input != null) return tutorial_input.keyDown(Input.Keys.D);
									if (BirdManager.getInstance().getWeapon() != null)
									{
										if (world.getGameState() == GameWorld.GameState.RUNNING) {
											if (BirdManager.getInstance().getWeapon().spellDown() && SaveDataManager.getInstance().getVibrationPref())
											{
												Gdx.input.vibrate(100);
											}
										}
										else {
											BirdManager.getInstance().getWeapon().stopMultiSpell(false);
										}
									}
									return true;
								}
								
								@Override
								public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
									if (BirdManager.getInstance().getWeapon() != null)
									{
										if (world.getGameState() == GameWorld.GameState.RUNNING) {
											BirdManager.getInstance().getWeapon().spellUp();
										}
										else {
											BirdManager.getInstance().getWeapon().stopMultiSpell(true);
										}
									}
								}
							}
		);

		btnHelmetSpecial.addListener (new InputListener() {
								@Override
								public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
									// A press is handled only while RUNNING with a helmet
									// equipped. Unlike ring and weapon, a press in another state
									// does nothing, though the release still calls
									// stopMultiSpell(true).
									if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getHelmet() != null)
									{
										if (world.getGameState() == GameWorld.GameState.RUNNING) {
											if (BirdManager.getInstance().getHelmet().spellDown() && SaveDataManager.getInstance().getVibrationPref())
											{
												Gdx.input.vibrate(100);
											}
										}
										else {
											BirdManager.getInstance().getHelmet().stopMultiSpell(false);
										}
									}
									return true;
								}
								
								@Override
								public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
									if (BirdManager.getInstance().getHelmet() != null)
									{
										if (world.getGameState() == GameWorld.GameState.RUNNING) {
											BirdManager.getInstance().getHelmet().spellUp();
										}
										else {
											BirdManager.getInstance().getHelmet().stopMultiSpell(true);
										}
									}
								}
							}
		);
		
        // Stage 1 adds a tutorial enemy, holds the world in READY and shows the first dialog.
        // Accepting it resumes play, moves tutorial_display_num to 1 and starts the 3.5-second
        // countdown that tutorial() watches.
        if (tutorial_num == 1)
        {
            world.getScroller().addTutorialEnemy();
            world.setGameState(GameWorld.GameState.READY);
            Dialog dialog = new CustomDialog("tutorial", 700, 200) {
                @Override
                public void result(Object obj) {
                    // The dialog's only button passes true, so accepting it is the only way this
                    // branch runs.
                    if (((boolean) obj) == true) {
                        world.setGameState(GameWorld.GameState.RUNNING);
                        tutorial_display_num++;
                        tutorial_timer = 3.5f;
                    }
                }
            };
            dialog.text("the kakapo runs and attacks automatically\nthe enemies will counter attack you\nHINT: watch your health (green bar)");
            dialog.button("OK", true);
            dialog.show(this);
        }
        // Stage 2 shows one dialog. Accepting it saves stage 3, so the next GameScreen built reads
        // 3 and skips both tutorial stages. This screen keeps tutorial_num at 2, so pause stays
        // blocked here.
        if (tutorial_num == 2) {
            world.setGameState(GameWorld.GameState.READY);
            Dialog dialog = new CustomDialog("tutorial", 700, 200) {
                @Override
                public void result(Object obj) {
                    if (((boolean) obj) == true) {
                        world.setGameState(GameWorld.GameState.RUNNING);
                        tutorial_display_num++;
                        SaveDataManager.getInstance().setTutorialPref(3);
                    }
                }
            };
            dialog.text("tap the weapon button to use your skill\n");
            dialog.button("OK", true);
            dialog.show(this);
        }
    }

    @Override
    public void render(float delta) {
        // Total seconds this screen has rendered, summed from each frame's delta.
        runTime += delta;

        super.render(delta);
        // The world is updated and drawn first, then the tutorial is checked, then the stage acts
        // and draws, so buttons and dialogs land over the game each frame.
        world.update(delta);
        renderer.render(delta);
        if (tutorial_num == 1) {
            tutorial(delta);
        }
        act(delta);
        draw();
    }

    /**
     * Counts tutorial_timer down by delta. At 60 frames per second it drops about 0.0167 per frame
     * and crosses zero after about 210 frames. On that frame, if tutorial_display_num is 1, the
     * second dialog appears and the count becomes 2, which enables jump and dash. Once the timer
     * is at or below zero, this method does nothing more.
     */
    private void tutorial(float delta)
    {
        if (tutorial_timer > 0)
        {
            tutorial_timer = tutorial_timer - delta;
            if (tutorial_timer <= 0 && tutorial_display_num == 1) {
                // The world waits in READY while the dialog is open and returns to RUNNING when OK
                // is pressed.
                world.setGameState(GameWorld.GameState.READY);
                Dialog dialog = new CustomDialog("tutorial", 700, 400) {
                    @Override
                    public void result(Object obj) {
                        if (((boolean) obj) == true) {
                            world.setGameState(GameWorld.GameState.RUNNING);
                        }
                    }
                };
                dialog.text("some defeated enemies will drop items\n\nhold and release the left button to jump over\nobstacles\nHINT: you can jump an additional time mid-air\n\nuse the right button to dash forward\nHINT: you deal double damage and receive none");
                dialog.button("OK", true);
                dialog.show(this);
                tutorial_display_num++;
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean result = false;
        if (tutorial_input != null) {
            // In tutorial difficulty every key goes to the tutorial handler, with S passed as D,
            // and the key's own handling below is skipped.
            return tutorial_input.keyDown(keycode == Input.Keys.S ? Input.Keys.D : keycode);
        }

        // Escape follows the same toggle rules as the pause button, including returning false
        // during tutorial stages 1 and 2.
        if (keycode == Input.Keys.ESCAPE) {
            if (tutorial_num == 1 || tutorial_num == 2)
            {
                result = false;
            }
            else {
                if (world.getGameState() == GameWorld.GameState.READY || world.getGameState() == GameWorld.GameState.GAME_OVER) {
                    world.setGameState(GameWorld.GameState.RUNNING);
                } else if (world.getGameState() == GameWorld.GameState.RUNNING) {
                    world.setGameState(GameWorld.GameState.READY);
                }
                result = true;
            }
        } else if (keycode == Input.Keys.UP) {
            if (world.getGameState() == GameWorld.GameState.RUNNING && !world.getBird().getStomp()) {
                if (tutorial_num == 1) {
                    if (tutorial_display_num > 1) {
                        world.getBird().jumpDown();
                    }
                }
                else {
                    world.getBird().jumpDown();
                }
            }
            result = true;
        } else if (keycode == Input.Keys.RIGHT) {
            if (world.getGameState() == GameWorld.GameState.RUNNING) {
                if (tutorial_num == 1) {
                    if (tutorial_display_num > 1) {
                        world.getBird().dash();
                    }
                }
                else {
                    world.getBird().dash();
                }
            }
            result = true;
        } else if (keycode == Input.Keys.A) {
            if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getHelmet() != null) {
			if (world.getGameState() == GameWorld.GameState.RUNNING) {
				if (BirdManager.getInstance().getHelmet().spellDown() && SaveDataManager.getInstance().getVibrationPref())
				{
					Gdx.input.vibrate(100);
				}}
				else {
					BirdManager.getInstance().getHelmet().stopMultiSpell(false);
				}
            }
            result = true;
        } else if (keycode == Input.Keys.S) {
            if (BirdManager.getInstance().getWeapon() != null)
            {
				if (world.getGameState() == GameWorld.GameState.RUNNING) {
					if (BirdManager.getInstance().getWeapon().spellDown() && SaveDataManager.getInstance().getVibrationPref())
					{
						Gdx.input.vibrate(100);
					}
				}
				else {
					BirdManager.getInstance().getWeapon().stopMultiSpell(false);
				}
            }
            result = true;
        } else if (keycode == Input.Keys.D) {
            if (BirdManager.getInstance().getRing() != null)
            {
				if (world.getGameState() == GameWorld.GameState.RUNNING) {
					if (BirdManager.getInstance().getRing().spellDown() && SaveDataManager.getInstance().getVibrationPref())
					{
						Gdx.input.vibrate(100);
					}
				}
				else {
					BirdManager.getInstance().getRing().stopMultiSpell(false);
				}
            }
            result = true;
        }
        else {
            // Unrecognised keys are still reported as handled.
            result = true;
        }
        return result;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Releases have no tutorial-handler branch, so they act directly in every difficulty.
        // Every key, matched or not, returns true.
        if (keycode == Input.Keys.UP) {
            if (world.getGameState() == GameWorld.GameState.RUNNING && !world.getBird().getStomp()) {
                if (tutorial_num == 1) {
                    if (tutorial_display_num > 1) {
                        world.getBird().jumpUp();
                    }
                }
                else {
                    world.getBird().jumpUp();
                }
            }
        }
        else {
            if (keycode == Input.Keys.A) {
                if (BirdManager.getInstance().getHelmet() != null)
				{
					if (world.getGameState() == GameWorld.GameState.RUNNING)
					{
						BirdManager.getInstance().getHelmet().spellUp();
					}
					else {
						BirdManager.getInstance().getHelmet().stopMultiSpell(true);
					}
				}
            }
            if (keycode == Input.Keys.S) {
                if (BirdManager.getInstance().getWeapon() != null)
				{
					if (world.getGameState() == GameWorld.GameState.RUNNING)
					{
						BirdManager.getInstance().getWeapon().spellUp();
					}
					else {
						BirdManager.getInstance().getWeapon().stopMultiSpell(true);
					}
				}
            }
            if (keycode == Input.Keys.D) {
                if (BirdManager.getInstance().getRing() != null)
				{
					if (world.getGameState() == GameWorld.GameState.RUNNING)
					{
						BirdManager.getInstance().getRing().spellUp();
					}
					else {
						BirdManager.getInstance().getRing().stopMultiSpell(true);
					}
				}
            }
        }
        return true;
    }

    @Override
    public void dispose() {
        // Base-class disposal runs first, then the renderer this screen created is released.
        super.dispose();
        renderer.dispose();
    }
}
