/*
 * Asks whether to play the tutorial and acts on the answer. YES resets the BirdManager singleton,
 * sets tutorial difficulty and level -2, then opens the GAME screen. NO stores tutorialPlayed in
 * the "Saves" preferences and opens MODE_SELECT, and back returns to MAIN_MENU. buildStage creates
 * the touch-handling buttons and the text layouts that render reads. render paints the background,
 * button images and labels with its own batch. The camera is y-down, so every font scale uses a
 * negative y factor.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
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

public class TutorialPromptScreen extends AbstractScreen {
    private OrthographicCamera cam;
    private SpriteBatch batcher;

    private ShapeRenderer shapeRenderer;
    private TextureRegion back;
    private TextureRegion yes;
    private TextureRegion no;
    private GlyphLayout text_glyph;
    private GlyphLayout yes_glyph;
    private GlyphLayout no_glyph;
    private Preferences prefs_save;

    public TutorialPromptScreen(){
        super();
        cam = (OrthographicCamera) getCamera();
        // Passing true puts the origin at the top-left with y growing downward, and both renderers
        // take this projection.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(),ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
        back = AssetLoader.button_back;
        yes = AssetLoader.item_bg_blue;
        no = AssetLoader.item_bg_green;

        prefs_save = Gdx.app.getPreferences("Saves");
    }

    @Override
    public void buildStage(){
        //back icon
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight()-back.getRegionHeight());
        addActor(btnBack);

        //yes img
        ImageButton btnYes = UIFactory.createButton(yes);
        // YES ends 5 units left of centre and NO starts 5 units right of it, leaving a 10-unit
        // gap, both two button heights plus 2 above the bottom edge.
        btnYes.setPosition(getWidth()/2-yes.getRegionWidth()-5,getHeight()-yes.getRegionHeight()*2-2);
        addActor(btnYes);

        //no img
        ImageButton btnNo = UIFactory.createButton(no);
        btnNo.setPosition(getWidth()/2+5, getHeight()-no.getRegionHeight()*2-2);
        addActor(btnNo);

        btnBack.addListener(UIFactory.createListener(ScreenEnum.MAIN_MENU));
        btnYes.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                BirdManager.getInstance().reset();
                BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.TUTORIAL);
                // The same level -2 is given to BirdManager and to the GAME screen.
                BirdManager.getInstance().setLevel(-2);
                ScreenManager.getInstance().showScreen(ScreenEnum.GAME, -2);
                return false;
            }
        });
        btnNo.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                prefs_save.putBoolean("tutorialPlayed", true);
                // flush writes the flag to storage, and the put alone is not guaranteed to be
                // saved.
                prefs_save.flush();
                ScreenManager.getInstance().showScreen(ScreenEnum.MODE_SELECT, true); //go to mode select screen
                return false;
            }
        });

        //handle text
        float scale = 0.1f;
        // The font is a shared static whose scale other screens change, so it is set here before
        // measuring, since a GlyphLayout's size is fixed when setText runs.
        AssetLoader.font.getData().setScale(scale, -scale);
        text_glyph = new GlyphLayout();
        text_glyph.setText(AssetLoader.font, "It looks like you are playing\n" + "Kakapo Calypse for the first time.\n" + "Do you wish to play the tutorial?");
        yes_glyph = new GlyphLayout();
        yes_glyph.setText(AssetLoader.font, "YES");
        no_glyph = new GlyphLayout();
        no_glyph.setText(AssetLoader.font, "NO");
    }

    @Override
    public void render(float delta){
        Gdx.gl.glClearColor(0f, 0f, 0f, 1); //clear screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //background
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0.21568628f, 0.3137255f, 0.39215687f, 1f);
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        //draw text texture
        batcher.begin();
        //back icon
        batcher.draw(back, 0, getHeight()-back.getRegionHeight());

        //yes and no icons
        batcher.draw(yes, getWidth()/2-yes.getRegionWidth()-5,getHeight()-yes.getRegionHeight()*2-2);
        // render never draws the stage, so the button images are drawn here at the same
        // coordinates given to the actors in buildStage, and a position change must be made in
        // both places.
        batcher.draw(no, getWidth()/2+5, getHeight()-no.getRegionHeight()*2-2);

        float scale = 0.1f;
        // Reset every frame because the shared font may have been rescaled since buildStage, for
        // example to 0.05 by TutorialScreen.
        AssetLoader.font.getData().setScale(scale, -scale);
        AssetLoader.font.draw(batcher, text_glyph, (ScreenManager.getInstance().getGameWidth()-text_glyph.width)/2, 5);

        // Centres each label on its button. With width 200, region width 40 and label width 10,
        // YES sits at x 55 and its label at (200-40-10)/2-5 = 70, so both centre on 75. y adds
        // half the region height and half the glyph height to the button's top.
        AssetLoader.font.draw(batcher, yes_glyph, (getWidth()-yes.getRegionWidth()-yes_glyph.width)/2-5,getHeight()-yes.getRegionHeight()*2-2+yes.getRegionHeight()/2+yes_glyph.height/2);
        AssetLoader.font.draw(batcher, no_glyph, (getWidth()+no.getRegionWidth()-no_glyph.width)/2+5,getHeight()-no.getRegionHeight()*2-2+no.getRegionHeight()/2+no_glyph.height/2);

        batcher.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Only the batch and shape renderer created here are disposed, while the texture regions
        // come from AssetLoader.
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
