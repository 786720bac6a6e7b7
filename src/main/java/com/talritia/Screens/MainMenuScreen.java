/*
 * Builds the main menu stage: a background filling the stage and eight buttons. Seven of them open
 * a screen through a listener made by UIFactory. New Game instead chooses between mode select and
 * the tutorial prompt by a saved flag. addMenuButton scales, places and adds each button, then
 * returns it so a listener can be attached.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

/**
 * First screen: two columns of four menu buttons, cut from the main menu strip and scaled six
 * times.
 */
public class MainMenuScreen extends AbstractScreen {
    private OrthographicCamera cam;

    public MainMenuScreen() {
        cam = (OrthographicCamera) getCamera();
        // Sets the stage's camera to the game size with y pointing down.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
    }

    @Override
    public void buildStage() {
        Image bg = new Image(AssetLoader.bg_main);
        bg.setSize(getWidth(), getHeight());
        addActor(bg);

        ImageButton btnNewGame = addMenuButton(AssetLoader.button_new_game, 0, 0);
        addMenuButton(AssetLoader.button_resume, 0, 1).addListener(UIFactory.createListener(ScreenEnum.STATS));
        // The hall of fame always opens on the EASY difficulty.
        addMenuButton(AssetLoader.button_hof, 0, 2).addListener(UIFactory.createListener(ScreenEnum.HALL_OF_FAME, BirdManager.Difficulty.EASY));
        addMenuButton(AssetLoader.button_help, 0, 3).addListener(UIFactory.createListener(ScreenEnum.HELP));
        addMenuButton(AssetLoader.button_options, 1, 0).addListener(UIFactory.createListener(ScreenEnum.OPTIONS));
        addMenuButton(AssetLoader.button_settings, 1, 1).addListener(UIFactory.createListener(ScreenEnum.SETTINGS));
        addMenuButton(AssetLoader.button_kakabook, 1, 2).addListener(UIFactory.createListener(ScreenEnum.KAKABOOK));
        addMenuButton(AssetLoader.button_account, 1, 3).addListener(UIFactory.createListener(ScreenEnum.ACCOUNT));

        // The tutorial prompt comes until its NO has been pressed once.
        btnNewGame.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The flag is read from the "Saves" preferences on every touch, so a change made
                // after the menu was built still takes effect.
                if (Gdx.app.getPreferences("Saves").getBoolean("tutorialPlayed", false)) {
                    ScreenManager.getInstance().showScreen(ScreenEnum.MODE_SELECT);
                } else {
                    ScreenManager.getInstance().showScreen(ScreenEnum.TUTORIAL_PROMPT);
                }
                // The screen switches on touch down, and returning false asks this listener for no
                // later touchUp or drag events.
                return false;
            }
        });
    }

    /**
     * Column 0 ends 10 left of the centre and column 1 starts 10 right of it; rows are 96 apart.
     */
    private ImageButton addMenuButton(TextureRegion region, int column, int row) {
        ImageButton button = UIFactory.createButton(region);
        UIFactory.resizeButton(button, region.getRegionWidth() * 6, region.getRegionHeight() * 6);
        // Example: for a button 192 wide on the 1024 stage, column 0 sits at x 512-10-192 = 310
        // and column 1 at x 310+212 = 522, and row 2 sits at y 120+192 = 312.
        button.setPosition(getWidth() / 2 - 10 - button.getWidth() + column * (button.getWidth() + 20), 120 + row * 96);
        addActor(button);
        return button;
    }
}
