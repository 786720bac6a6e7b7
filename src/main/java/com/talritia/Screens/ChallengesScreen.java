/*
 * Menu of four challenge modes laid out as rows, each with a PLAY button, a HIGHSCORES button and
 * a ? help button, plus a BACK button to the nest screen. Each mode is identified by a negative id
 * from -1 to -4. That id is passed to BirdManager.setStage, to ScreenManager.showScreen and to the
 * leaderboard call, so the three must stay in step. The second and third modes are gated on the
 * unlocked stage count from SaveDataManager. render paints the background and row labels with its
 * own batch, then updates and draws the stage so the buttons land on top.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Custom.CustomDialog;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.PlayServicesManager;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

public class ChallengesScreen extends AbstractScreen {

    private OrthographicCamera cam;
    /**
     * Holds this screen itself so the anonymous listeners, where this means the listener, can pass
     * the stage to Dialog.show.
     */
    private Stage stage;

    private SpriteBatch batcher;
    
    public ChallengesScreen(){
        cam = (OrthographicCamera) getCamera();
        // y-down camera: the row y values 50, 160, 270 and 380 count from the top edge, 110 apart.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        stage = this;

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
    }

    @Override
    
    public void buildStage() {

        TextureRegion button = AssetLoader.button_red;
        TextureRegion button_down = AssetLoader.button_red_pressed;

        // Horizontal centre of the PLAY column; PLAY buttons are 200 wide and placed at
        // spaceH-100, so with a width of 1280 spaceH is 800 and PLAY spans 700 to 900.
        final float spaceH = 5*getWidth()/8;

        ImageButton btnHM = UIFactory.createTextButton(button, 200, 100, "PLAY", AssetLoader.font_kabel, 0.75f);
        btnHM.setPosition(spaceH-100, 50);
        addActor(btnHM);

        btnHM.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                BirdManager.getInstance().setStage(-1);
                ScreenManager.getInstance().showScreen(ScreenEnum.GAME, -1);
                // Returning false leaves the touch unclaimed, so the mode starts on press and this
                // listener gets no touchUp.
                return false;
            }
        });

        ImageButton btnHighscoresHM = UIFactory.createTextButton(button, 200, 100, "HIGHSCORES", AssetLoader.font_kabel, 0.4f);
        // HIGHSCORES column at 7/8 of the width less 150; with width 1280 that is x 970, ending at
        // 1170, and the 50-wide ? button then starts at 1175.
        btnHighscoresHM.setPosition(7*getWidth()/8-150, 50);
        addActor(btnHighscoresHM);

        btnHighscoresHM.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                PlayServicesManager.getInstance().getPlayServices().showLeaderboard(-1);
                return false;
            }
        });


        ImageButton btnHelpHM = UIFactory.createTextButton(button, 50, 50, "?", AssetLoader.font_kabel, 0.4f);
        // Help buttons are 50 tall and placed 25 below their row's top, centring them in the row's
        // 100-tall band (here 75 to 125 within 50 to 150).
        btnHelpHM.setPosition(7*getWidth()/8+55, 75);
        addActor(btnHelpHM);

        btnHelpHM.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Dialog dialog = new CustomDialog("info",600f, 180f);
                dialog.text("kill as many hedgehogs as you can");
                dialog.button("OK", true);
                dialog.show(stage);
                return false;
            }
        });


        ImageButton btnWS = UIFactory.createTextButton(button, 200, 100, "PLAY", AssetLoader.font_kabel, 0.75f);
        btnWS.setPosition(spaceH-100, 160);
        addActor(btnWS);

        // Grey the button while fewer than 18 stages are unlocked; this tint is chosen only once,
        // when the stage is built.
        if(SaveDataManager.getInstance().getStageUnlocked() < 18){
            btnWS.getImage().setColor(Color.GRAY);
        }
        btnWS.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The unlock is read again on every tap, so the mode starts only once 18 stages
                // are unlocked; before that the tap shows the requirement instead.
                if(SaveDataManager.getInstance().getStageUnlocked() < 18){
                    Dialog dialog = new CustomDialog("info",600f, 180f);
                    dialog.text("unlocks after STAGE 18");
                    dialog.button("OK", true);
                    dialog.show(stage);
                }else{
                    BirdManager.getInstance().setStage(-2);
                    ScreenManager.getInstance().showScreen(ScreenEnum.GAME, -2);
                }
                return false;
            }
        });


        ImageButton btnHighscoresWS = UIFactory.createTextButton(button, 200, 100, "HIGHSCORES", AssetLoader.font_kabel, 0.4f);
        btnHighscoresWS.setPosition(7*getWidth()/8-150, 160);
        addActor(btnHighscoresWS);

        btnHighscoresWS.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                PlayServicesManager.getInstance().getPlayServices().showLeaderboard(-2);
                return false;
            }
        });


        ImageButton btnHelpWS = UIFactory.createTextButton(button, 50, 50, "?", AssetLoader.font_kabel, 0.4f);
        btnHelpWS.setPosition(7*getWidth()/8+55, 185);
        addActor(btnHelpWS);

        btnHelpWS.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Dialog dialog = new CustomDialog("info",600f, 180f);
                dialog.text("kill as many warthogs as you can");
                dialog.button("OK", true);
                dialog.show(stage);
                return false;
            }
        });


        ImageButton btnDS = UIFactory.createTextButton(button, 200, 100, "PLAY", AssetLoader.font_kabel, 0.75f);
        btnDS.setPosition(spaceH-100, 270);
        addActor(btnDS);

        // Same gating as the second mode, with a threshold of 27 unlocked stages.
        if(SaveDataManager.getInstance().getStageUnlocked() < 27){
            btnDS.getImage().setColor(Color.GRAY);
        }
        btnDS.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(SaveDataManager.getInstance().getStageUnlocked() < 27){
                    Dialog dialog = new CustomDialog("info",600f, 180f);
                    dialog.text("unlocks after STAGE 27");
                    dialog.button("OK", true);
                    dialog.show(stage);
                }else {
                    BirdManager.getInstance().setStage(-3);
                    ScreenManager.getInstance().showScreen(ScreenEnum.GAME, -3);
                }
                return false;
            }
        });


        ImageButton btnHighscoresDS = UIFactory.createTextButton(button, 200, 100, "HIGHSCORES", AssetLoader.font_kabel, 0.4f);
        btnHighscoresDS.setPosition(7*getWidth()/8-150, 270);
        addActor(btnHighscoresDS);

        btnHighscoresDS.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                PlayServicesManager.getInstance().getPlayServices().showLeaderboard(-3);
                return false;
            }
        });


        ImageButton btnHelpDS = UIFactory.createTextButton(button, 50, 50, "?", AssetLoader.font_kabel, 0.4f);
        btnHelpDS.setPosition(7*getWidth()/8+55, 295);
        addActor(btnHelpDS);

        btnHelpDS.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Taller dialog, 360 rather than 180, to fit the four lines of this text.
                Dialog dialog = new CustomDialog("info",600f, 360f);
                dialog.text("deal as much damage as you can\n\ndeal over 10% damage to receive unique\nMYTHIC items");
                dialog.button("OK", true);
                dialog.show(stage);
                return false;
            }
        });


        // The fourth mode has no unlock check and starts on the first tap.
        ImageButton btnKR = UIFactory.createTextButton(button, 200, 100, "PLAY", AssetLoader.font_kabel, 0.75f);
        btnKR.setPosition(spaceH-100, 380);
        addActor(btnKR);
        btnKR.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                BirdManager.getInstance().setStage(-4);
                ScreenManager.getInstance().showScreen(ScreenEnum.GAME, -4);
                return false;
            }
        });


        ImageButton btnHighscoreKR = UIFactory.createTextButton(button, 200, 100, "HIGHSCORES", AssetLoader.font_kabel, 0.4f);
        btnHighscoreKR.setPosition(7*getWidth()/8-150, 380);
        addActor(btnHighscoreKR);

        btnHighscoreKR.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                PlayServicesManager.getInstance().getPlayServices().showLeaderboard(-4);
                return false;
            }
        });


        ImageButton btnHelpKR = UIFactory.createTextButton(button, 50, 50, "?", AssetLoader.font_kabel, 0.4f);
        btnHelpKR.setPosition(7*getWidth()/8+55, 405);
        addActor(btnHelpKR);

        btnHelpKR.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Dialog dialog = new CustomDialog("info",600f, 180f);
                dialog.text("run as far as you can");
                dialog.button("OK", true);
                dialog.show(stage);
                return false;
            }
        });


        // BACK spans a quarter of the width, is 50 tall, and gets the pressed region as well as
        // the normal one.
        ImageButton btnBack = UIFactory.createTextButton(button, button_down, (int)getWidth()/4, 50, "BACK", AssetLoader.font_kabel, 0.5f);
        // Placed one unit inside the far y edge, i.e. at the bottom of this y-down space.
        btnBack.setPosition(0*getWidth()/4, getHeight()-btnBack.getHeight()-1);
        addActor(btnBack);
        btnBack.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Claim the touch so touchUp is delivered; unlike the other buttons, this one
                // changes screen on release.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ScreenManager.getInstance().showScreen(ScreenEnum.NEST);
            }
        });
    }

    @Override
    public void render(float delta) {

        // Only the colour buffer is cleared, and the full-screen background drawn next covers it.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();
            batcher.draw(AssetLoader.bg_menu,0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

            // Each label bar is 1000 wide, centred horizontally, 100 tall and aligned with its row
            // of buttons; the label is written 25 below the bar's top.
            batcher.draw(AssetLoader.item_bg,getWidth()/2-500, 50, 1000, 100);
            // font_kabel is a shared static font whose scale other code can change, so it is set
            // before each label; the negative y scale keeps glyphs upright under the y-down
            // camera.
            AssetLoader.font_kabel.getData().setScale(0.75f, -0.75f);
            AssetLoader.font_kabel.draw(batcher, "HEDGEHOG  MASSACRE :", 20, 75);

            batcher.draw(AssetLoader.item_bg,getWidth()/2-500, 160, 1000, 100);
            AssetLoader.font_kabel.getData().setScale(0.75f, -0.75f);
            AssetLoader.font_kabel.draw(batcher, "WARTHOG  STAMPEDE :", 20, 185);

            batcher.draw(AssetLoader.item_bg,getWidth()/2-500, 270, 1000, 100);
            AssetLoader.font_kabel.getData().setScale(0.75f, -0.75f);
            AssetLoader.font_kabel.draw(batcher, "DRAGON SLAYER :", 20, 295);

            batcher.draw(AssetLoader.item_bg,getWidth()/2-500, 380, 1000, 100);
            AssetLoader.font_kabel.getData().setScale(0.75f, -0.75f);
            AssetLoader.font_kabel.draw(batcher, "KAKAPO RACING :", 20, 405);
        // End this batch before the stage draws, so the stage's own drawing begins cleanly; act
        // updates the actors, then draw paints the buttons over the bars.
        batcher.end();
        act(delta);

        draw();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Free the batch created in the constructor after the stage's own cleanup.
        batcher.dispose();
    }
}
