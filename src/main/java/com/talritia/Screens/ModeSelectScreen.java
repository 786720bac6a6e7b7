/*
 * Offers a choice between the ASCEND and GLORY modes, stores that choice in BirdManager and moves
 * on to difficulty selection, with a back button to the main menu. buildStage makes the buttons as
 * stage actors. render draws the background, the button textures, the titles and the mode
 * descriptions itself, through its own sprite batch and shape renderer, at the actor positions
 * under a shared y-down camera.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

public class ModeSelectScreen extends AbstractScreen{
    // cam is for centering coordinates
    private OrthographicCamera cam = (OrthographicCamera) getCamera();
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private TextureRegion back;
    private TextureRegion start;
    private TextureRegion button;
    private GlyphLayout select_mode_glyph, ascend_glyph, glory_glyph;

    public ModeSelectScreen() {
        // Center the camera
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(),
                ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();

        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        // set up the textures
        back = AssetLoader.button_back;
        start = AssetLoader.button_start;
        button = AssetLoader.button_turquoise;

        // Each font gets its title scale before its layout is measured; the negative y scale keeps
        // glyphs upright under the y-down camera.
        AssetLoader.font.getData().setScale(.15f, -.15f);
        select_mode_glyph = new GlyphLayout();
        select_mode_glyph.setText(AssetLoader.font, "Select Mode");

        AssetLoader.font_purple.getData().setScale(.15f, -.15f);
        ascend_glyph = new GlyphLayout();
        ascend_glyph.setText(AssetLoader.font_purple, "ASCEND");

        AssetLoader.font_orange.getData().setScale(.15f, -.15f);
        glory_glyph = new GlyphLayout();
        glory_glyph.setText(AssetLoader.font_orange, "GLORY");
    }

    @Override
    public void buildStage() {
        // create the buttons for mode selection
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);

        ImageButton btnAscend = UIFactory.createButton(button);
        // Both buttons share one centred column; a stage width of 100 and a region width of 40 put
        // them at x = 30, with ASCEND at y = 13 and GLORY at y = 45.
        btnAscend.setPosition((getWidth() - button.getRegionWidth()) / 2, 13);
        addActor(btnAscend);

        ImageButton btnGlory = UIFactory.createButton(button);
        btnGlory.setPosition((getWidth() - button.getRegionWidth()) / 2, 45);
        addActor(btnGlory);

        btnGlory.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The mode is set first and the screen switch follows, so the mode is already in
                // place when the difficulty screen is requested.
                BirdManager.getInstance().setMode(BirdManager.Mode.GLORY);
                ScreenManager.getInstance().showScreen(ScreenEnum.DIFFICULTY_SELECT);

                // Returning false means this listener does not receive the touchUp or drag events
                // of this touch.
                return false;
            }
        });

        btnAscend.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                BirdManager.getInstance().setMode(BirdManager.Mode.ASCEND);
                ScreenManager.getInstance().showScreen(ScreenEnum.DIFFICULTY_SELECT);

                return false;
            }
        });

        btnBack.addListener(UIFactory.createListener(ScreenEnum.MAIN_MENU));
    }

    @Override
    public void render(float delta) {
        // clear the screen with black
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // start the shape renderer
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        // set the background color
        shapeRenderer.setColor(55f / 255f, 80f / 255f, 100f / 255f, 1);

        // fill the whole screen with the background color
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        // end the shapeRenderer to display the image
        shapeRenderer.end();

        // start the batcher
        batcher.begin();

        batcher.draw(back, 0, getHeight() - back.getRegionHeight());

        AssetLoader.font.getData().setScale(.15f, -.15f);
        AssetLoader.font.draw(batcher, select_mode_glyph, (getWidth() - select_mode_glyph.width) / 2f, 1);

        batcher.draw(button, (getWidth() - button.getRegionWidth()) / 2, 13);
        batcher.draw(button, (getWidth() - button.getRegionWidth()) / 2, 45);

        // The title scale is restored every frame because the end of this method leaves both fonts
        // at the smaller size.
        AssetLoader.font_purple.getData().setScale(.15f, -.15f);
        AssetLoader.font_orange.getData().setScale(.15f, -.15f);

        AssetLoader.font_purple.draw(batcher, ascend_glyph, (getWidth() - ascend_glyph.width) / 2f, (button.getRegionHeight() + ascend_glyph.height) / 2 + 13);
        AssetLoader.font_orange.draw(batcher, glory_glyph, (getWidth() - glory_glyph.width) / 2f, (button.getRegionHeight() + glory_glyph.height) / 2 + 45);

        // The smaller scale for the two-line descriptions stays set once the frame ends, so any
        // later use of these fonts must set its own scale first.
        AssetLoader.font_purple.getData().setScale(.08f, -.08f);
        AssetLoader.font_orange.getData().setScale(.08f, -.08f);

        // Each description starts at its button's left edge, 15 units past the button's y (13 + 15
        // and 45 + 15), and the newline splits it into two lines.
        AssetLoader.font_purple.draw(batcher, "No Highscores\nNo Permadeath", (getWidth() - button.getRegionWidth()) / 2 , 28);
        AssetLoader.font_orange.draw(batcher, "Highscores\nPermadeath", (getWidth() - button.getRegionWidth()) / 2 , 60);

        // end the batcher
        batcher.end();
    }

    @Override
    public void dispose() {
        // Frees the batch and shape renderer made in the constructor; the fonts and textures come
        // from AssetLoader and are not freed here.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
