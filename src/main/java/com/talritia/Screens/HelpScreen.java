/*
 * Draws the help menu and sends touches to the options, credits, tutorial-pages or tutorial-game
 * screens. Its camera is y-down, so buttons stack downward from y = 20. The constructor measures
 * the title once, and render centres it from that width. render draws each button's picture again
 * at the same spot where buildStage put the touchable actor.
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

/**
 * Help menu with buttons leading to the tutorial, the credits, the tutorial pages, and back to the
 * options screen.
 */
public class HelpScreen extends AbstractScreen {

    private OrthographicCamera cam = (OrthographicCamera) getCamera();

    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private TextureRegion back;
    private TextureRegion tutorial;
    private TextureRegion credits;

    private GlyphLayout help_glyph;

    public HelpScreen() {
        super();
        // The true flag makes y grow downward, which is why the fonts use a negative y scale.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        back = AssetLoader.button_back;
        tutorial = AssetLoader.button_tutorial;
        credits = AssetLoader.button_credits;

        // The text displayed in the help screen.
        AssetLoader.font.getData().setScale(.15f, -.15f);
        help_glyph = new GlyphLayout();
        help_glyph.setText(AssetLoader.font, "HELP");
    }

    @Override
    public void buildStage() {
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);
        btnBack.addListener(UIFactory.createListener(ScreenEnum.OPTIONS));

        ImageButton btnTutorial = UIFactory.createButton(tutorial);
        // The three buttons stack by the credits height plus a 2 unit gap: with a height of 10
        // they sit at y = 20, 32 and 44.
        btnTutorial.setPosition(getWidth()/2 - tutorial.getRegionWidth()/2, 20);
        addActor(btnTutorial);

        ImageButton btnCredits = UIFactory.createButton(credits);
        btnCredits.setPosition(getWidth()/2 - credits.getRegionWidth()/2, credits.getRegionHeight() + 2 + 20);
        addActor(btnCredits);

        btnTutorial.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Reset runs before the setters, so the tutorial difficulty and level -2 are the
                // last values written before the game screen opens.
                BirdManager.getInstance().reset();
                BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.TUTORIAL);
                BirdManager.getInstance().setLevel(-2);
                // The same -2 is given to the screen manager along with the GAME screen, matching
                // the level just set.
                ScreenManager.getInstance().showScreen(ScreenEnum.GAME, -2);
                return false;
            }
        });
        btnCredits.addListener(UIFactory.createListener(ScreenEnum.CREDITS));

        // The tutorial pages sit below the credits.
        ImageButton btnPages = UIFactory.createButton(AssetLoader.button_help);
        btnPages.setPosition(getWidth()/2 - AssetLoader.button_help.getRegionWidth()/2, (credits.getRegionHeight() + 2) * 2 + 20);
        addActor(btnPages);
        btnPages.addListener(UIFactory.createListener(ScreenEnum.TUTORIAL));
    }

    @Override
    public void render(float delta){
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(55 / 255.0f, 80 / 255.0f, 100 / 255.0f, 1);
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();
            // In this y-down view, the 55 unit tall picture fills the bottom 55 units of the
            // screen.
            batcher.draw(AssetLoader.bg3, 0f, getHeight() - 55f, 136f, 55f);
            batcher.draw(back, 0, getHeight() - back.getRegionHeight());

            AssetLoader.font.getData().setScale(.15f, -.15f);
            // Subtracting the measured text width from the screen width and halving it centres the
            // title horizontally.
            AssetLoader.font.draw(batcher, help_glyph, (getWidth() - help_glyph.width) / 2, 1);

            // The stage is never drawn here, so these calls supply the visible button pictures at
            // the same positions buildStage gave them.
            batcher.draw(tutorial, getWidth()/2 - tutorial.getRegionWidth()/2, 20);
            batcher.draw(credits, getWidth()/2 - credits.getRegionWidth()/2, credits.getRegionHeight() + 2 + 20);
            batcher.draw(AssetLoader.button_help, getWidth()/2 - AssetLoader.button_help.getRegionWidth()/2, (credits.getRegionHeight() + 2) * 2 + 20);
        batcher.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
