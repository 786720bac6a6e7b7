/*
 * Ends a run: it shows "GAME OVER" with the stage reached, and offers a next button back to the
 * main menu. The constructor stops the music and captures the level text and difficulty from
 * BirdManager. buildStage clears the save file for the current mode and difficulty, and sends a
 * tracking event and an interstitial ad when an ads controller exists. It also adds the next
 * button and saves the highscore in GLORY mode. render draws the panel and text by hand and then
 * calls act.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.GameObjects.Item;
import com.talritia.Helpers.AdsManager;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.FileManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

import java.util.List;

public class GameOverScreen extends AbstractScreen {

    private int phoenix_count;

    private OrthographicCamera cam = (OrthographicCamera) getCamera();

    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private TextureRegion replay;
    private TextureRegion next;

    private TextureRegion bg;

    private String stage_reached;

    private BirdManager.Difficulty difficulty;

    public GameOverScreen() {

        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        this.batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer=new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        this.replay = AssetLoader.button_replay;
        this.next = AssetLoader.button_next;

        this.bg = AssetLoader.bg;

        // Stopping the music here means it ends as soon as this screen is created.
        AssetLoader.sailormoon_music.stop();

        // The level is read once at construction, before the next button's reset changes
        // BirdManager.
        stage_reached = "Reached Stage "+ BirdManager.getInstance().getLevel() +" !";
        // The cached difficulty selects which save file buildStage clears.
        difficulty = BirdManager.getInstance().getDifficulty();
    }

    @Override
    public void buildStage() {

        if (BirdManager.getInstance().getMode()== BirdManager.Mode.GLORY) {
            // A finished run clears its save, so the difficulty screen no longer offers to resume
            // it. ASCEND runs clear their own Ascend files instead.
            switch (difficulty) {
                case EASY:
                    FileManager.getInstance().resetData("saveEasy");
                    break;
                case NORMAL:
                    FileManager.getInstance().resetData("saveNormal");
                    break;
                case HARD:
                    FileManager.getInstance().resetData("saveHard");
                    break;
            }
        }
        else if (BirdManager.getInstance().getMode()== BirdManager.Mode.ASCEND){
            switch (difficulty) {
                case EASY:
                    FileManager.getInstance().resetData("saveEasyAscend");
                    break;
                case NORMAL:
                    FileManager.getInstance().resetData("saveNormalAscend");
                    break;
                case HARD:
                    FileManager.getInstance().resetData("saveHardAscend");
                    break;
            }
        }

        // Both ad calls are guarded because getAdsController can return null. The event label
        // carries the level reached, with a value of 1.
        if (AdsManager.getInstance().getAdsController() != null){
            AdsManager.getInstance().getAdsController().sendEventToTracker(
                    "GameOver "+BirdManager.getInstance().getDifficulty().toString()+" "+BirdManager.getInstance().getMode().toString(),
                    "GameOver",
                    Integer.toString(BirdManager.getInstance().getLevel()),
                    1);
        }

        phoenix_count = 0;

        // Display an interstitial ad
        if (AdsManager.getInstance().getAdsController() != null){
            // The callback runs after the interstitial and has nothing to do, since the screen
            // stays as it is.
            AdsManager.getInstance().getAdsController().showInterstitialAd(new Runnable() {
                @Override
                public void run() {
                    // Nothing to be executed
                }
            });
        }

        ImageButton btnNext = UIFactory.createButton(next);
        // The button is placed at the top-right corner, at the position where render draws the
        // next texture.
        btnNext.setPosition(getWidth() - next.getRegionWidth(), 0);
        addActor(btnNext);

        btnNext.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Save the highscore if a phoenix was left, then go back to the main menu
                if (phoenix_count!=0 && BirdManager.getInstance().getMode()== BirdManager.Mode.GLORY) {
                    FileManager.getInstance().saveHighscore();
                }
                // Resetting BirdManager before leaving means the next run starts from fresh bird
                // parameters.
                BirdManager.getInstance().reset();
                ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);

                return false;
            }
        });

        // Prepare the texture of the first remaining item in inventory
        List<Item> remaining_items = BirdManager.getInstance().getItems();
        if (!remaining_items.isEmpty()) {
            TextureRegion first_item = new TextureRegion(AssetLoader.item_textures.get(remaining_items.get(0).getModel().ordinal()));

            first_item.setRegionHeight(AssetLoader.item_textures.get(remaining_items.get(0).getModel().ordinal()).getRegionHeight() / 4);
            first_item.setRegionWidth(AssetLoader.item_textures.get(remaining_items.get(0).getModel().ordinal()).getRegionWidth() / 4);
        }

        // phoenix_count is set to 0 just above, so in GLORY mode the highscore is saved when the
        // stage is built.
        if (phoenix_count==0 && BirdManager.getInstance().getMode()== BirdManager.Mode.GLORY) {
            FileManager.getInstance().saveHighscore();
        }
    }

    @Override
    public void render(float delta) {

        // Clear screen
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // The same blue-grey backdrop as the other menus, covering the whole game area.
        shapeRenderer.setColor(55/255f, 80/255f, 100/255f, 1);
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();

        batcher.draw(next, getWidth() - next.getRegionWidth(), 0);

        AssetLoader.shadow.getData().setScale(.2f, -.2f);
        AssetLoader.font.getData().setScale(.2f, -.2f);
        // Each line is drawn twice, with the shadow font one unit off the main font, so the main
        // text sits on a dark outline.
        AssetLoader.shadow.draw(batcher, "GAME OVER", 1, 11);
        AssetLoader.font.draw(batcher, "GAME OVER", 0, 10);
        AssetLoader.shadow.getData().setScale(.1f, -.1f);
        AssetLoader.font.getData().setScale(.1f, -.1f);
        AssetLoader.shadow.draw(batcher, stage_reached, 0, 41);
        AssetLoader.font.draw(batcher, stage_reached, 1, 40);

        BirdManager.getInstance().getItems();

        batcher.end();

        // act is called after drawing. It runs the stage's actors with the stage's own frame time,
        // because render is overridden and passes no delta on.
        act();
    }

    @Override
    public void dispose() {
        // The stage is disposed first, then the batch and shape renderer that this screen created.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
