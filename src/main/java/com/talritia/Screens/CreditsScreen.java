/*
 * Static credits page. The constructor logs a visit event when an ads controller is available,
 * sets up a y-down camera with a batch and shape renderer, and measures the CREDITS title once.
 * buildStage adds a back button that leads to the help screen. Each frame, render paints a flat
 * dark fill, a banner image, the back icon, the centred title and the credit lines.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Helpers.AdsManager;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

public class CreditsScreen extends AbstractScreen {

    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private TextureRegion back;

    private GlyphLayout credits_glyph;

    public CreditsScreen(){

        // The tracker event is sent only when an ads controller is present, so the screen opens
        // without one.
        if(AdsManager.getInstance().getAdsController() != null) AdsManager.getInstance().getAdsController().sendEventToTracker("Credits", "Visited", "", 1);

        cam = (OrthographicCamera) getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        back = AssetLoader.button_back;

        // Set the title scale before measuring, since GlyphLayout records the width at the font's
        // current scale; render restores this same scale before drawing the layout.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        credits_glyph = new GlyphLayout();
        credits_glyph.setText(AssetLoader.font, "CREDITS");
    }

    @Override
    public void buildStage() {
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight()-back.getRegionHeight());
        addActor(btnBack);

        btnBack.addListener(UIFactory.createListener(ScreenEnum.HELP));
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor( 0f, 0f, 0f, 1 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(0.03529412f, 0.03529412f, 0.03529412f, 1);
            shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();
            // render never calls the stage's draw, so the back icon is painted here at the same
            // spot the button occupies.
            batcher.draw(AssetLoader.bg6, 0, getHeight()-55, 136, 55);
            batcher.draw(back, 0, getHeight()-back.getRegionHeight());
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            // Centre the title using the width measured in the constructor, at y 1, the top edge
            // under the y-down camera.
            AssetLoader.font.draw(batcher, credits_glyph, (getWidth()-credits_glyph.width)/2, 1);

            // Credit lines use a third of the title scale.
            AssetLoader.font.getData().setScale(0.05f, -0.05f);

            // Role labels go at x 0 and names at x 28, with rows 7 units apart; a second name for
            // the same role sits 4 units lower.
            AssetLoader.font.draw(batcher, "Idea:", 0, 20);
            AssetLoader.font.draw(batcher, "Alex Miller", 28, 20);

            AssetLoader.font.draw(batcher, "Design:", 0, 27);
            AssetLoader.font.draw(batcher, "Alex Miller", 28, 27);
            AssetLoader.font.draw(batcher, "Sam Miller", 28, 31);

            AssetLoader.font.draw(batcher, "Programming:", 0, 38);
            AssetLoader.font.draw(batcher, "Alex Miller", 28, 38);

            AssetLoader.font.draw(batcher, "Music:", 0, 45);
            AssetLoader.font.draw(batcher, "incompetech.com", 28, 45);

            AssetLoader.font.draw(batcher, "Sound Effects:", 0, 52);
            AssetLoader.font.draw(batcher, "Jordan Reed", 28, 52);

            // One multi-line string split by newlines, placed in the right half starting just past
            // the centre.
            AssetLoader.font.draw(batcher, "Special Thanks:\n  Casey Brooks\n  and the rest of Pebble Studio", getWidth()/2+2, 20);
        batcher.end();
    }

    @Override
    public void dispose() {
        // Stage cleanup first, then the batch and shape renderer created in the constructor.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
