/*
 * Lets the player pick a starting level for the current difficulty in steps of five, or continue
 * from the level BirdManager already holds. The constructor reads the highest level reached from
 * the "Saves" preferences and builds one label for each selectable start level. The prev and next
 * buttons move an index through those labels, and the select listener turns that index into a
 * level number before switching screens. Rendering draws every texture and label itself with its
 * own batch and shape renderer, under the same y-down camera as the stage.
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
import com.talritia.Helpers.FileManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

import java.util.ArrayList;

public class LevelSelectScreen extends AbstractScreen{
    // cam is for centering coordinates
    private OrthographicCamera cam = (OrthographicCamera) getCamera();
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private TextureRegion back;
    private TextureRegion start;
    private TextureRegion button;
    private TextureRegion next;
    private TextureRegion prev;
    private Preferences prefs_save;
    private GlyphLayout select_level_glyph, saved_level_glyph;
    /**
     * count1 is the index of the start level on show within ascend_level_glyphs and stays in
     * 0..page_max1-1; page_max1 is how many choices there are.
     */
    private int count1, page_max1;
    private ArrayList<GlyphLayout> ascend_level_glyphs;

    public LevelSelectScreen() {

        // Center the camera
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(),
                ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();

        // Both renderers take the camera's combined matrix once here, so they draw in the same
        // y-down game coordinates the stage actors use.
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        // set up the textures
        back = AssetLoader.button_back;
        start = AssetLoader.button_start;
        button = AssetLoader.item_bg_blue;
        next = AssetLoader.button_arrow;
        // The arrow is copied and the copy is flipped horizontally to make the left arrow, so the
        // shared region in AssetLoader keeps its orientation.
        prev = new TextureRegion(next);

        prev.flip(true,false);

        prefs_save = Gdx.app.getPreferences("Saves");

        // The negative y scale keeps glyphs upright under the y-down camera; a layout measures
        // text at the current scale, so the scale is set before each setText.
        AssetLoader.font.getData().setScale(.15f, -.15f);
        select_level_glyph = new GlyphLayout();
        select_level_glyph.setText(AssetLoader.font, "Select Level");

        AssetLoader.font.getData().setScale(.15f, -.15f);
        saved_level_glyph = new GlyphLayout();
        // The continue label is captured once, from the level BirdManager holds when this screen
        // is constructed.
        saved_level_glyph.setText(AssetLoader.font, Integer.toString(BirdManager.getInstance().getLevel()));

        int level_reached = 0;

        // A difficulty outside these three cases leaves level_reached at 0, which gives a single
        // choice.
        switch(BirdManager.getInstance().getDifficulty()) {
            case EASY: {
                level_reached = prefs_save.getInteger("ascendLevelReachedEasy", 0);
                break;
            } case NORMAL: {
                level_reached = prefs_save.getInteger("ascendLevelReachedNormal", 0);
                break;
            } case HARD: {
                level_reached = prefs_save.getInteger("ascendLevelReachedHard", 0);
                break;
            }
        }

        count1 = 0;
        // One choice for each multiple of five up to level_reached; 12 gives 12 / 5 + 1 = 3.
        page_max1 = level_reached / 5 + 1;

        AssetLoader.font.getData().setScale(.15f, -.15f);
        ascend_level_glyphs = new ArrayList<GlyphLayout>();

        // one selectable start level every 5 levels
        for(int i = 0; i <= level_reached; i+=5) {
            ascend_level_glyphs.add(new GlyphLayout());

            if(i == 0) {
                ascend_level_glyphs.get(ascend_level_glyphs.size() - 1).setText(AssetLoader.font, "1");
            } else {
                ascend_level_glyphs.get(ascend_level_glyphs.size() - 1).setText(AssetLoader.font, Integer.toString(i));
            }
        }
    }

    @Override
    public void buildStage() {
        // create the buttons for level selection
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);

        ImageButton btnSelect = UIFactory.createButton(button);
        btnSelect.setPosition((getWidth() - button.getRegionWidth()) / 2, 25);
        addActor(btnSelect);

        ImageButton btnContinue = UIFactory.createButton(button);
        btnContinue.setPosition((getWidth() - button.getRegionWidth()) / 2, 45);
        addActor(btnContinue);

        ImageButton btnPrev1 = UIFactory.createButton(prev);
        btnPrev1.setPosition((getWidth() - button.getRegionWidth()) / 2 - prev.getRegionWidth() - 2, 25);
        addActor(btnPrev1);

        ImageButton btnNext1 = UIFactory.createButton(next);
        btnNext1.setPosition((getWidth() + button.getRegionWidth()) / 2 + 2, 25);
        addActor(btnNext1);

        btnPrev1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                count1--;

                // Stepping below the first choice wraps to the last.
                if(count1 < 0) {
                    count1 = page_max1 - 1;
                }

                return true;
            }
        });

        btnNext1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                count1++;

                // Reaching page_max1 wraps back to 0; with only one choice, 1 % 1 is 0, so the
                // index stays at 0.
                if(count1 % page_max1 == 0) {
                    count1 = 0;
                }

                return true;
            }
        });

        btnSelect.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                switch(BirdManager.getInstance().getDifficulty()) {
                    case EASY: {
                        FileManager.getInstance().loadFile("saveEasyAscendProgress");
                        break;
                    }   case NORMAL: {
                        FileManager.getInstance().loadFile("saveNormalAscendProgress");
                        break;
                    }   case HARD: {
                        FileManager.getInstance().loadFile("saveHardAscendProgress");
                        break;
                    }
                }

                // Index 0 starts at level 1 through name entry; any other index starts at count1 *
                // 5, so index 2 gives level 10, and goes straight to the inventory.
                if(count1 == 0) {
                    BirdManager.getInstance().setLevel(1);
                    ScreenManager.getInstance().showScreen(ScreenEnum.ENTER_NAME);
                } else {
                    BirdManager.getInstance().setLevel(count1 * 5);
                    ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
                }

                return false;
            }
        });

        btnContinue.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A held level below 2 counts as no progress, so the player goes through name
                // entry as in a new run.
                if(BirdManager.getInstance().getLevel() < 2) {
                    ScreenManager.getInstance().showScreen(ScreenEnum.ENTER_NAME);
                } else {
                    ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
                }

                return false;
            }
        });

        btnBack.addListener(UIFactory.createListener(ScreenEnum.DIFFICULTY_SELECT));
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

        // The shared font's scale is set again before drawing because other screens, such as the
        // mode screen, leave it at a different value.
        AssetLoader.font.getData().setScale(.15f, -.15f);
        AssetLoader.font.draw(batcher, select_level_glyph,  (getWidth() - select_level_glyph.width) / 2f, 1);

        batcher.draw(button, (getWidth() - button.getRegionWidth()) / 2, 25);
        batcher.draw(button, (getWidth() - button.getRegionWidth()) / 2, 45);
        batcher.draw(prev, (getWidth() - button.getRegionWidth()) / 2 - prev.getRegionWidth() - 2, 25);
        batcher.draw(next, (getWidth() + button.getRegionWidth()) / 2 + 2, 25);

        AssetLoader.font.getData().setScale(.15f, -.15f);
        // Centres the label for the current choice horizontally and offsets it from the button's y
        // of 25 by half the button height plus half the label height.
        AssetLoader.font.draw(batcher, ascend_level_glyphs.get(count1),  (getWidth() - ascend_level_glyphs.get(count1).width) / 2f, (button.getRegionHeight() + ascend_level_glyphs.get(count1).height) / 2 + 25);

        // The continue label uses the same offset against the button at y = 45.
        AssetLoader.font.draw(batcher, saved_level_glyph,  (getWidth() - saved_level_glyph.width) / 2f, (button.getRegionHeight() + saved_level_glyph.height) / 2 + 45);
        // end the batcher
        batcher.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Frees only the batch and shape renderer made in the constructor; the textures and fonts
        // come from AssetLoader.
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
