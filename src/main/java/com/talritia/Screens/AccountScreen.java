/*
 * Builds an account page with a background, a back button to the options screen, and three
 * centered buttons for sign in, sign out and rating the game. Each of these three forwards its
 * touch to the play services object held by PlayServicesManager, and does nothing when that object
 * is null.
 */
package com.talritia.Screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.PlayServicesManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

public class AccountScreen extends AbstractScreen {
    private OrthographicCamera cam;

    public AccountScreen(){
        cam = (OrthographicCamera) getCamera();
        // Sets a y-down projection sized to the game's logical width and height.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());


    }

    @Override
    public void buildStage(){
        Image bg = new Image(AssetLoader.bg_main);
        bg.setPosition(0, getHeight() - bg.getHeight());
        addActor(bg);

        final TextureRegion back = AssetLoader.button_back;
        final TextureRegion sign_in = AssetLoader.button_sign_in;
        final TextureRegion sign_out = AssetLoader.button_sign_out;
        final TextureRegion rate_app = AssetLoader.button_rate_app;

        ImageButton btnSignIn = UIFactory.createButton(sign_in);
        // The three buttons stack at the center with one unit between them: for button height 10
        // and stage height 100, sign in sits at y 28, sign out at 39 and rate at 50, each ending
        // one unit before the next. Widths are halved with integer division.
        btnSignIn.setPosition(getWidth() / 2 - sign_in.getRegionWidth() / 2, getHeight() / 2 - sign_in.getRegionHeight() * 2 - 2);
        addActor(btnSignIn);

        ImageButton btnSignOut = UIFactory.createButton(sign_out);
        btnSignOut.setPosition(getWidth() / 2 - sign_out.getRegionWidth() / 2, getHeight() / 2 - sign_out.getRegionHeight() - 1);
        addActor(btnSignOut);

        ImageButton btnRateApp = UIFactory.createButton(rate_app);
        btnRateApp.setPosition(getWidth() / 2 - rate_app.getRegionWidth() / 2, getHeight() / 2);
        addActor(btnRateApp);

        ImageButton btnBack = UIFactory.createButton(back);
        // Placed at x 0 so that its far edge meets the stage height.
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);

        btnBack.addListener(UIFactory.createListener(ScreenEnum.OPTIONS));
        /*
        *   PLAY SERVICES CLICK HANDLERS
        * */
        btnSignIn.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(PlayServicesManager.getInstance().getPlayServices() != null){
                    PlayServicesManager.getInstance().getPlayServices().signIn();
                }

                // Returning false leaves the event unhandled, so the action fires on press and
                // this listener gets no touchUp for it.
                return false;
            }
        });
        btnSignOut.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(PlayServicesManager.getInstance().getPlayServices() != null){
                    PlayServicesManager.getInstance().getPlayServices().signOut();
                }

                return false;
            }
        });
        btnRateApp.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(PlayServicesManager.getInstance().getPlayServices() != null){
                    PlayServicesManager.getInstance().getPlayServices().rateGame();
                }
                return false;
            }
        });
    }
}
