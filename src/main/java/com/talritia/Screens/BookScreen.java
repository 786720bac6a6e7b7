/*
 * Base for book screens with up to three independent page counters. Each counter has its own row
 * of prev/next arrow buttons, and the screen also has a back button. The constructor sets up a
 * y-down camera, plus a sprite batch and shape renderer projected through it for subclasses to
 * draw with. buildStage wires each enabled row's arrows to step count1, count2 or count3 with
 * wrap-around, and the counters are protected so subclasses can read them. A subclass sizes each
 * row through page_max1..3 and switches rows on or off through option1..3.
 */
package com.talritia.Screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

public abstract class BookScreen extends AbstractScreen {

    protected OrthographicCamera cam;
    protected SpriteBatch batcher;
    protected ShapeRenderer shapeRenderer;

    /**
     * Current page index for rows one to three; the arrow listeners keep each one within 0 to
     * page_max-1.
     */
    protected int count1, count2, count3;
    /**
     * Page count for each row, read on every tap, so a subclass may change it after the stage is
     * built; the default of 1 pins the counter at 0.
     */
    protected int page_max1, page_max2, page_max3;
    /**
     * Whether each row's arrow buttons are created; read only inside buildStage, so a subclass
     * must set them before that runs.
     */
    protected boolean option1, option2, option3;

    public BookScreen(){
        // setToOrtho with true flips y so 0 is the top edge, and every position below counts
        // downward from there.
        cam = (OrthographicCamera) getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight ());
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        count1 = 0;
        count2 = 0;
        count3 = 0;

        page_max1 = 1;
        page_max2 = 1;
        page_max3 = 1;
        option1 = true;
        option2 = true;
        option3 = true;
    }

    @Override
    public void buildStage(){
        TextureRegion back = AssetLoader.button_back;
        TextureRegion next = AssetLoader.button_arrow;
        // Copy the arrow region before flipping so the shared AssetLoader.button_arrow keeps
        // pointing forward for the next buttons.
        TextureRegion prev = new TextureRegion(next);
        prev.flip(true, false);

        if (option1){
            ImageButton btnPrev1 = UIFactory.createButton(prev);
            btnPrev1.setPosition(0, 0);
            addActor(btnPrev1);

            ImageButton btnNext1 = UIFactory.createButton(next);
            // Next button sits flush with the right edge: stage width minus the arrow's width.
            btnNext1.setPosition(getWidth()-next.getRegionWidth(), 0);
            addActor(btnNext1);

            btnPrev1.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    count1--;
                    // Wrap backward: stepping below 0 jumps to the last page, e.g. with page_max1
                    // = 3, 0 becomes -1 and then 2.
                    if (count1 < 0) count1 = page_max1-1;
                    return true;
                }
            });

            btnNext1.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    count1++;
                    // Wrap forward: with page_max1 = 3, count 2 becomes 3, 3 % 3 is 0, so it
                    // returns to 0.
                    if (count1 % page_max1 == 0) count1 = 0;
                    return true;
                }
            });
        }
        if (option2){
            ImageButton btnPrev2 = UIFactory.createButton(prev);
            // Rows stack downward, each a button height plus 9 units below the previous; with a
            // 40-unit arrow, row two sits at y 49 and row three at y 98.
            btnPrev2.setPosition(0, prev.getRegionHeight()+9);
            addActor(btnPrev2);

            ImageButton btnNext2 = UIFactory.createButton(next);
            btnNext2.setPosition(getWidth()-next.getRegionWidth(), next.getRegionHeight()+9);
            addActor(btnNext2);

            btnPrev2.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    count2--;
                    if (count2 < 0) count2 = page_max2-1;
                    return true;
                }
            });

            btnNext2.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    count2++;
                    if (count2 % page_max2 == 0) count2 = 0;
                    return true;
                }
            });
        }

        if (option3){
            ImageButton btnPrev3 = UIFactory.createButton(prev);
            btnPrev3.setPosition(0, prev.getRegionHeight()*2+18);
            addActor(btnPrev3);

            ImageButton btnNext3 = UIFactory.createButton(next);
            btnNext3.setPosition(getWidth()-next.getRegionWidth(), next.getRegionHeight()*2+18);
            addActor(btnNext3);

            btnPrev3.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    count3--;
                    if (count3 < 0) count3 = page_max3 -1;
                    return true;
                }
            });

            btnNext3.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    count3++;
                    if (count3 % page_max3 == 0) count3 = 0;
                    return true;
                }
            });
        }

        ImageButton btnBack = UIFactory.createButton(back);
        // Back button in the bottom-left corner of this y-down space.
        btnBack.setPosition(0, getHeight()-back.getRegionHeight());
        addActor(btnBack);
        // Tapping back switches to the KAKABOOK screen through the shared listener.
        btnBack.addListener(UIFactory.createListener(ScreenEnum.KAKABOOK));
    }

    @Override
    public void dispose() {
        // Release the stage's resources first, then the batch and shape renderer this class
        // created.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
