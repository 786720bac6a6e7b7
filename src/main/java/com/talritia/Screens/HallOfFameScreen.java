/*
 * Shows the top three saved runs for one difficulty, each as a bird sprite with its helmet,
 * weapon, name and stage reached. The constructor fixes a y-down camera and takes shared textures
 * from AssetLoader. buildStage wires the buttons and then loads each ranked save through
 * FileManager, copying what BirdManager holds after each load into this screen's fields. render
 * only reads those fields, so buildStage must run before the first frame for any entry to show.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.GameObjects.Item;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.FileManager;
import com.talritia.Helpers.PlayServicesManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

import java.util.Vector;

public class HallOfFameScreen extends AbstractScreen {

    /**
     * Stay null for a slot with no save; render never reads them then, because that slot's stage
     * stays 0.
     */
    private String name1;
    private String name2;
    private String name3;

    /**
     * Flipped to y-down in the constructor, so y grows downward and font scales are given a
     * negative y to keep glyphs upright.
     */
    private OrthographicCamera cam = (OrthographicCamera) getCamera();
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private TextureRegion back;
    private TextureRegion online;
    private TextureRegion next;
    // Background.
    private TextureRegion bg;

    /**
     * Indexed by an item model's ordinal to pick that item's picture.
     */
    private Vector<TextureRegion> item_textures;

    // A bird represents everything in the saved data that is immediately relevant to the player and can be easily displayed on-screen except for score.
    private TextureRegion birdMid;
    // The wings of the bird.
    private TextureRegion wing;

    // Levels reached per bird.
    private int stage1;
    /**
     * A value of 0 marks an empty slot and makes render skip it.
     */
    private int stage2;
    private int stage3;

    // The items of the three best birds.
    private Item helmet1;
    /**
     * Null when the loaded save had no item in that slot; render then draws no item picture there.
     */
    private Item weapon1;
    private Item helmet2;
    private Item weapon2;
    private Item helmet3;
    private Item weapon3;

    /**
     * Selects which set of high score keys is read and which online board opens.
     */
    private BirdManager.Difficulty difficulty;

    // Data that is stored persistently.
    private Preferences prefs_save;

    public HallOfFameScreen(BirdManager.Difficulty d) {
        super();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        // Both renderers share the camera's matrix, so shapes and sprites use the same game-size
        // y-down coordinates.
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        back = AssetLoader.button_back;
        online = AssetLoader.button_online;
        next = AssetLoader.button_next;
        bg = AssetLoader.hall_of_fame;
        item_textures = AssetLoader.item_textures;

        birdMid = AssetLoader.bird;
        wing = AssetLoader.wing;

        stage1 = 0;
        stage2 = 0;
        stage3 = 0;

        helmet1 = null;
        weapon1 = null;
        helmet2 = null;
        weapon2 = null;
        helmet3 = null;
        weapon3 = null;

        difficulty = d;

        // Access the data for saving the game.
        prefs_save = Gdx.app.getPreferences("Saves");
    }

    @Override
    public void buildStage() {
        // Create and set position of buttons.
        // Back to main menu button.
        ImageButton btnBack = UIFactory.createButton(back);
        // In y-down coordinates, this puts the button's top edge at the bottom of the screen less
        // its own height, so it sits in the bottom-left corner.
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);

        // Online leaderboards button.
        ImageButton btnOnline = UIFactory.createButton(online);
        btnOnline.setPosition(getWidth() - online.getRegionWidth(), getHeight() - online.getRegionHeight());
        addActor(btnOnline);

        // Next button.
        ImageButton btnNext = UIFactory.createButton(next);
        btnNext.setPosition(getWidth() - next.getRegionWidth(), 0);
        addActor(btnNext);

        // Go to main menu screen.
        btnBack.addListener(UIFactory.createListener(ScreenEnum.MAIN_MENU));

        // Cycling between EASY, NORMAL, HARD.
        btnNext.addListener(UIFactory.createListener(ScreenEnum.HALL_OF_FAME,
                BirdManager.Difficulty.values()[(difficulty.ordinal() + 1) % 3]));

        // If play services are available, show the online leaderboard for this difficulty.
        btnOnline.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (PlayServicesManager.getInstance().getPlayServices() != null)
                    PlayServicesManager.getInstance().getPlayServices().showScore(difficulty.ordinal());
                // Returning false leaves the touch unclaimed, so this listener gets no matching
                // touchUp for it.
                return false;
            }
        });

        // The string to add to preferences.
        String save_string = "";
        // A difficulty outside the three cases leaves the prefix empty, so the bare keys "1" to
        // "3" would be checked.
        switch (difficulty) {
            case EASY: save_string = "highscoreEasy";
                break;
            case NORMAL: save_string = "highscoreNormal";
                break;
            case HARD: save_string = "highscoreHard";
                break;
        }

        // Check if a high score has been recorded.
        if (prefs_save.contains(save_string + "1")) {
            // Each load replaces BirdManager's current state, so its fields are copied right away,
            // before the next rank is loaded.
            FileManager.getInstance().loadFile(save_string + "1");
            stage1 = BirdManager.getInstance().getLevel();
            helmet1 = BirdManager.getInstance().getHelmet();
            weapon1 = BirdManager.getInstance().getWeapon();
            name1 = BirdManager.getInstance().getBirdName();
        }
        if (prefs_save.contains(save_string + "2")) {
            FileManager.getInstance().loadFile(save_string + "2");
            stage2 = BirdManager.getInstance().getLevel();
            helmet2 = BirdManager.getInstance().getHelmet();
            weapon2 = BirdManager.getInstance().getWeapon();
            name2 = BirdManager.getInstance().getBirdName();
        }
        if (prefs_save.contains(save_string + "3")) {
            FileManager.getInstance().loadFile(save_string + "3");
            stage3 = BirdManager.getInstance().getLevel();
            helmet3 = BirdManager.getInstance().getHelmet();
            weapon3 = BirdManager.getInstance().getWeapon();
            name3 = BirdManager.getInstance().getBirdName();
        }

        // Reset the game settings.
        BirdManager.getInstance().reset();
    }

    @Override
    public void render(float delta){
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Fills the whole game area with one colour behind the sprites drawn next.
        shapeRenderer.setColor(55 / 255.0f, 80 / 255.0f, 100 / 255.0f, 1);
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();
            // Background.
            batcher.draw(bg, 0f, getHeight()/2 - 15f, 136f, 43f);

            // Buttons.
            batcher.draw(back, 0, getHeight() - back.getRegionHeight());
            batcher.draw(next, getWidth() - next.getRegionWidth(), 0);
            batcher.draw(online, getWidth() - online.getRegionWidth(), getHeight() - online.getRegionHeight());

            // Header.
            AssetLoader.shadow.getData().setScale(.2f, -.2f);
            // The fonts are shared objects whose scale other code also changes, so it is set again
            // on every frame before drawing.
            AssetLoader.font_orange.getData().setScale(.2f, -.2f);
            // The shadow is drawn one unit right and down first, so the orange text on top shows a
            // dark edge.
            AssetLoader.shadow.draw(batcher, "HALL of FAME", 1, 1);
            AssetLoader.font_orange.draw(batcher, "HALL of FAME", 0f, 0f);

            // Current difficulty.
            AssetLoader.font.getData().setScale(.1f, -.1f);
            AssetLoader.font.draw(batcher, difficulty.toString(), 0f, 15f);

            // Display a high score for first place.
            if (stage1 != 0) {
                // The bird is drawn at half its region size, and subtracting a quarter of the
                // region centres it: a 32 wide region gives a 16 wide sprite starting at width/2 -
                // 8.
                batcher.draw(birdMid, (getWidth() / 2) - (birdMid.getRegionWidth() / 4),
                        (getHeight() / 2) - (birdMid.getRegionHeight() / 4), (birdMid.getRegionWidth() / 2),
                        (birdMid.getRegionHeight() / 2));
                // Items use the same corner as the bird but 8 units higher, at a fixed 24 by 24
                // size.
                if (helmet1 != null)
                    batcher.draw(item_textures.get(helmet1.getModel().ordinal()), (getWidth() / 2) - (birdMid.getRegionWidth() / 4),
                            (getHeight() / 2) - (birdMid.getRegionHeight() / 4)-8, 24f, 24f);
                if (weapon1 != null)
                    batcher.draw(item_textures.get(weapon1.getModel().ordinal()), (getWidth() / 2) - (birdMid.getRegionWidth() / 4),
                            (getHeight() / 2) - (birdMid.getRegionHeight() / 4)-8, 24f, 24f);
                // The wing is drawn after the items so it lies on top of them.
                batcher.draw(wing, (getWidth() / 2) - (birdMid.getRegionWidth() / 4),
                        (getHeight() / 2) - (birdMid.getRegionHeight() / 4), (birdMid.getRegionWidth() / 2),
                        (birdMid.getRegionHeight() / 2));
                AssetLoader.shadow.getData().setScale(.05f, -.05f);
                AssetLoader.font.getData().setScale(.05f, -.05f);
                // The half-size bird's top is at height/2 - regionHeight/4 and it is
                // regionHeight/2 tall, so this y starts the name one unit below the bird.
                AssetLoader.font.draw(batcher, name1 + "\nStage " + Integer.toString(stage1), (getWidth() / 2) - (birdMid.getRegionWidth() / 4),
                        (getHeight() / 2) + (birdMid.getRegionHeight() / 4) + 1);
            }

            // Display a high score for second place.
            if (stage2 != 0) {
                // Second place sits at the left edge, 16 units in, and 4 units lower than first
                // place.
                batcher.draw(birdMid, 16f, ((getHeight() / 2) - (birdMid.getRegionHeight() / 4))+4f,
                        (birdMid.getRegionWidth() / 2), (birdMid.getRegionHeight() / 2));
                if (helmet2 != null)
                    batcher.draw(item_textures.get(helmet2.getModel().ordinal()), 16f,
                            ((getHeight() / 2) - (birdMid.getRegionHeight() / 4)-8)+4f, 24f, 24f);
                if (weapon2 != null)
                    batcher.draw(item_textures.get(weapon2.getModel().ordinal()), 16f,
                            ((getHeight() / 2) - (birdMid.getRegionHeight() / 4)-8)+4f, 24f, 24f);
                batcher.draw(wing, 16f, ((getHeight() / 2) - (birdMid.getRegionHeight() / 4))+4f,
                        (birdMid.getRegionWidth() / 2), (birdMid.getRegionHeight() / 2));
                AssetLoader.shadow.getData().setScale(.05f, -.05f);
                AssetLoader.font.getData().setScale(.05f, -.05f);
                AssetLoader.font.draw(batcher, name2 + "\nStage " + Integer.toString(stage2), 16f,
                        (((getHeight() / 2) + (birdMid.getRegionHeight() / 4))+4) + 1);
            }

            // Display a high score for third place.
            if (stage3 != 0) {
                // Third place sits near the right edge, a full region width plus 10 in from it,
                // and 8 units lower than first place.
                batcher.draw(birdMid, (getWidth() - birdMid.getRegionWidth()) - 10,
                        ((getHeight() / 2) - (birdMid.getRegionHeight() / 4))+8, (birdMid.getRegionWidth() / 2),
                        (birdMid.getRegionHeight() / 2));
                if (helmet3 != null)
                    batcher.draw(item_textures.get(helmet3.getModel().ordinal()), (getWidth() - birdMid.getRegionWidth()) - 10,
                            ((getHeight() / 2) - (birdMid.getRegionHeight() / 4)-8)+8, 24f, 24f);
                if (weapon3 != null)
                    batcher.draw(item_textures.get(weapon3.getModel().ordinal()), (getWidth() - birdMid.getRegionWidth()) - 10,
                            ((getHeight() / 2) - (birdMid.getRegionHeight() / 4)-8)+8, 24f, 24f);
                batcher.draw(wing, (getWidth() - birdMid.getRegionWidth()) - 10,
                        ((getHeight() / 2) - (birdMid.getRegionHeight() / 4))+8, (birdMid.getRegionWidth() / 2),
                        (birdMid.getRegionHeight() / 2));
                AssetLoader.shadow.getData().setScale(.05f, -.05f);
                AssetLoader.font.getData().setScale(.05f, -.05f);
                AssetLoader.font.draw(batcher, name3 + "\nStage " + Integer.toString(stage3),
                        (getWidth() - birdMid.getRegionWidth()) - 10,
                        (((getHeight() / 2) + (birdMid.getRegionHeight() / 4))+8) + 1);
            }
        batcher.end();

        // Moves the stage's actors forward; the button pictures are drawn by the batch above, not
        // by the stage.
        act();
    }

    @Override
    public void dispose() {
        // Only the two renderers created here are freed; the textures come from AssetLoader and
        // are left alone.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
