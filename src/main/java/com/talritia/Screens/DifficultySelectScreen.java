/*
 * Lets the player pick easy, normal or hard for the mode held by the BirdManager singleton, and
 * shows any saved progress for each. The constructor loads the three save files for that mode
 * through FileManager, which writes into BirdManager, and copies the level and bird name out after
 * each load before the next load overwrites them. buildStage adds the touch buttons, and render
 * draws their textures by hand at the same positions, dimmed where no save exists. A touch in
 * GLORY mode either resumes a save in the inventory screen or resets the bird and asks for a name;
 * in ASCEND mode it loads that difficulty's file and opens level select.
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
import com.talritia.Helpers.FileManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

public class DifficultySelectScreen extends AbstractScreen {

    /**
     * Field initializers run before the constructor body, so this camera already exists when the
     * constructor reconfigures it below.
     */
    private OrthographicCamera cam = (OrthographicCamera) getCamera();

    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private TextureRegion back;
    private TextureRegion start;

    private boolean save_easy;
    private boolean save_normal;
    private boolean save_hard;

    private GlyphLayout select_difficulty_glyph;

    private int stage_easy;
    private String name_easy;
    private int stage_normal;
    private String name_normal;
    private int stage_hard;
    private String name_hard;

    public DifficultySelectScreen() {

        // With y pointing down, the rows at y 15, 30 and 45 count down from the top. Fonts are
        // therefore given a negative y scale so the glyphs stay upright.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        this.batcher = new SpriteBatch();
        // Both renderers take the camera's combined matrix, so every draw below is in game units
        // sized by ScreenManager rather than in pixels.
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer=new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        // Initialize the textures from AssetLoader
        this.back = AssetLoader.button_back;
        // These regions come from AssetLoader; dispose frees only the batch and the shape
        // renderer, not these textures.
        this.start = AssetLoader.button_start;

        // Is there any files for this mode ?
        save_easy=false;
        // A false flag means no save for that difficulty. Render then draws the button at half
        // alpha and skips the name and stage line, so the matching stage and name fields are never
        // read.
        save_normal=false;
        save_hard=false;

        // Prepare the "Select Difficulty" text
        AssetLoader.font.getData().setScale(.15f, -.15f);
        select_difficulty_glyph = new GlyphLayout();
        select_difficulty_glyph.setText(AssetLoader.font, "Select Difficulty");

        // Load file if any
        if (BirdManager.getInstance().getMode()== BirdManager.Mode.GLORY) {

            // Each loadFile overwrites the level and name held by BirdManager, so they are copied
            // into this difficulty's fields at once. After the constructor, BirdManager still
            // holds what the last load left, the hard file.
            FileManager.getInstance().loadFile("saveEasy");
            // Only a level above 1 counts as a save; level 1 is what a new run starts at. For
            // example, a loaded level of 4 sets save_easy, stores 4, and render shows the name
            // with "Stage 4" beside the easy button.
            if (BirdManager.getInstance().getLevel() > 1) {
                save_easy = true;
                stage_easy = BirdManager.getInstance().getLevel();
                name_easy = BirdManager.getInstance().getBirdName();
            }

            FileManager.getInstance().loadFile("saveNormal");
            if (BirdManager.getInstance().getLevel() > 1) {
                save_normal = true;
                stage_normal = BirdManager.getInstance().getLevel();
                name_normal = BirdManager.getInstance().getBirdName();
            }

            FileManager.getInstance().loadFile("saveHard");
            if (BirdManager.getInstance().getLevel() > 1) {
                save_hard = true;
                stage_hard = BirdManager.getInstance().getLevel();
                name_hard = BirdManager.getInstance().getBirdName();
            }
        }
        else if (BirdManager.getInstance().getMode()== BirdManager.Mode.ASCEND){

            // The same three checks run against the Ascend files, so the flags describe the
            // current mode only; in any other mode all three stay false.
            FileManager.getInstance().loadFile("saveEasyAscend");
            if (BirdManager.getInstance().getLevel() > 1) {
                save_easy = true;
                stage_easy = BirdManager.getInstance().getLevel();
                name_easy = BirdManager.getInstance().getBirdName();
            }

            FileManager.getInstance().loadFile("saveNormalAscend");
            if (BirdManager.getInstance().getLevel() > 1) {
                save_normal = true;
                stage_normal = BirdManager.getInstance().getLevel();
                name_normal = BirdManager.getInstance().getBirdName();
            }

            FileManager.getInstance().loadFile("saveHardAscend");
            if (BirdManager.getInstance().getLevel() > 1) {
                save_hard = true;
                stage_hard = BirdManager.getInstance().getLevel();
                name_hard = BirdManager.getInstance().getBirdName();
            }
        }
    }

    @Override
    public void buildStage() {
        ImageButton btnBack = UIFactory.createButton(back);
        // The back button sits at the same coordinates where render draws the back texture, so a
        // touch lands on the drawn image.
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);

        ImageButton btnEasy = UIFactory.createButton(start);
        // Each start button is placed two region widths in from the right edge, at y 15, 30 and
        // 45. These match the rows where render draws the start textures, the save text and the
        // difficulty labels.
        btnEasy.setPosition(getWidth() - start.getRegionWidth()*2, 15);
        addActor(btnEasy);

        ImageButton btnNormal = UIFactory.createButton(start);
        btnNormal.setPosition(getWidth() - start.getRegionWidth()*2, 30);
        addActor(btnNormal);

        ImageButton btnHard = UIFactory.createButton(start);
        btnHard.setPosition(getWidth() - start.getRegionWidth()*2, 45);
        addActor(btnHard);

        // Returning false from touchDown means this listener gets no further events for the touch;
        // the screen change has already been requested by then.
        btnEasy.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (BirdManager.getInstance().getMode()== BirdManager.Mode.GLORY) {

                    if (save_easy) { // if there is a save file for this difficulty : load parameters
                        // The file is loaded again because after the constructor BirdManager holds
                        // the data from the last file read, not this difficulty's.
                        FileManager.getInstance().loadFile("saveEasy");
                        BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.EASY);
                        ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
                    }
                    else {
                        // A fresh run starts from reset parameters. The name screen then sets the
                        // name, sets level 1 and starts the game.
                        BirdManager.getInstance().reset();// re-initialize the bird parameters
                        BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.EASY);
                        ScreenManager.getInstance().showScreen(ScreenEnum.ENTER_NAME);
                    }
                }
                else if (BirdManager.getInstance().getMode()== BirdManager.Mode.ASCEND){

                    // ASCEND does not check save_easy: the file is loaded either way, and level
                    // select opens with whatever BirdManager holds afterwards.
                    FileManager.getInstance().loadFile("saveEasyAscend");
                    BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.EASY);
                    ScreenManager.getInstance().showScreen(ScreenEnum.LEVEL_SELECT);
                }
                return false;
            }
        });

        // Same flow as the easy button, using the normal save files and the NORMAL difficulty.
        btnNormal.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (BirdManager.getInstance().getMode()== BirdManager.Mode.GLORY) {

                    if (save_normal) { // if there is a save file for this difficulty : load parameters
                        FileManager.getInstance().loadFile("saveNormal");
                        BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.NORMAL);
                        ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
                    }
                    else {
                        BirdManager.getInstance().reset(); // re-initialize the bird parameters
                        BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.NORMAL);
                        ScreenManager.getInstance().showScreen(ScreenEnum.ENTER_NAME);
                    }
                }
                else if (BirdManager.getInstance().getMode()== BirdManager.Mode.ASCEND){

                    FileManager.getInstance().loadFile("saveNormalAscend");
                    BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.NORMAL);
                    ScreenManager.getInstance().showScreen(ScreenEnum.LEVEL_SELECT);
                }
                return false;
            }
        });

        // Same flow as the easy button, using the hard save files and the HARD difficulty.
        btnHard.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (BirdManager.getInstance().getMode()== BirdManager.Mode.GLORY) {

                    if (save_hard) { // if there is a save file for this difficulty : load parameters
                        FileManager.getInstance().loadFile("saveHard");
                        BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.HARD);
                        ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
                    }
                    else {
                        BirdManager.getInstance().reset(); // re-initialize the bird parameters
                        BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.HARD);
                        ScreenManager.getInstance().showScreen(ScreenEnum.ENTER_NAME);
                    }
                }
                else if (BirdManager.getInstance().getMode()== BirdManager.Mode.ASCEND){

                    FileManager.getInstance().loadFile("saveHardAscend");
                    BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.HARD);
                    ScreenManager.getInstance().showScreen(ScreenEnum.LEVEL_SELECT);
                }
                return false;
            }
        });

        // The back button returns to mode selection through the shared listener factory.
        btnBack.addListener(UIFactory.createListener(ScreenEnum.MODE_SELECT));
    }

    @Override
    public void render(float delta) {

        // Clear screen
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // A filled rectangle the size of the game area paints the blue-grey backdrop over the
        // black clear.
        shapeRenderer.setColor(55/255f, 80/255f, 100/255f, 1);
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();

        // The back texture is drawn first each frame, with whatever alpha the batch still has from
        // the previous frame's last reset.
        batcher.draw(back, 0, getHeight() - back.getRegionHeight());

        if (save_easy) {
            // The batch colour persists between draws, so the alpha set in this branch decides how
            // the start texture drawn just after looks: opaque with a save, half transparent
            // without one. The save text is drawn 20 units from the right edge, on the same row as
            // its button.
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1f);
            // Display player name and current stage if a save file exists
            if (save_easy) {
                AssetLoader.font.getData().setScale(.05f, -.05f);
                AssetLoader.font.draw(batcher, name_easy + "\nStage " + Integer.toString(stage_easy), getWidth() - 20, 15);
            }
        }
        else
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, .5f);

        batcher.draw(start, getWidth() - start.getRegionWidth()*2, 15);

        if (save_normal) {
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1f);
            if (save_normal) {
                AssetLoader.font.getData().setScale(.05f, -.05f);
                AssetLoader.font.draw(batcher, name_normal + "\nStage " + Integer.toString(stage_normal), getWidth() - 20, 30);
            }
        }
        else
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, .5f);

        batcher.draw(start, getWidth() - start.getRegionWidth()*2, 30);

        if (save_hard) {
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1f);
            if (save_hard) {
                AssetLoader.font.getData().setScale(.05f, -.05f);
                AssetLoader.font.draw(batcher, name_hard + "\nStage " + Integer.toString(stage_hard), getWidth() - 20, 45);
            }
        }
        else
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, .5f);

        batcher.draw(start, getWidth() - start.getRegionWidth()*2, 45);

        // Full alpha is restored here; otherwise the hard button's alpha would carry into the next
        // frame's back texture.
        batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1f);

        // Display "Select Difficulty" text
        AssetLoader.font.getData().setScale(.15f, -.15f);
        // The title is centred: with a stage width of 136 and a measured width of 100, it is drawn
        // at x 18, one unit from the top.
        AssetLoader.font.draw(batcher, select_difficulty_glyph, (getWidth() - select_difficulty_glyph.width)/2, 1);

        // Display different difficulties
        AssetLoader.font_green.getData().setScale(.1f, -.1f);
        AssetLoader.font_blue.getData().setScale(.1f, -.1f);
        AssetLoader.font_purple.getData().setScale(.1f, -.1f);
        // Each label sits at x 20 on its button's row, and the "\n" puts the difficulty word on a
        // second line.
        AssetLoader.font_green.draw(batcher, "KAKABOON \n (easy)", 20, 15);
        AssetLoader.font_blue.draw(batcher, "KAKAPRO \n (normal)", 20, 30);
        AssetLoader.font_purple.draw(batcher, "KAKASTROPHY \n (hard)", 20, 45);
        batcher.end();
    }

    @Override
    public void dispose() {
        // The stage's own resources are released first, then the batch and shape renderer this
        // screen created.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
