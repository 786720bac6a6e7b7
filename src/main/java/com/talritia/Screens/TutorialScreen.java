/*
 * Shows a paged tutorial: a title plus one of five text pages with sample sprites. The page is
 * chosen each frame from the count held by the TutorialInputListener on the next button, and the
 * back button returns to HELP. Construction sends a "Tutorial"/"Visited" event to the ads
 * controller's tracker when a controller exists, sets a y-down camera shared by the batch and
 * shape renderer, and takes textures from AssetLoader. The listener's count is the only state
 * linking input to drawing, and any count outside 0 to 4 draws just the title and buttons.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Helpers.AdsManager;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.EnemyModelEnum;
import com.talritia.Helpers.ItemModelEnum;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

import java.util.Vector;

public class TutorialScreen extends AbstractScreen {
    private OrthographicCamera cam;
    private SpriteBatch batcher;

    private ShapeRenderer shapeRenderer;
    private TextureRegion back;
    private TextureRegion next;
    /**
     * Shared by buildStage, which attaches it to the next button, and render, which reads its
     * count to pick the page.
     */
    private TutorialInputListener page_listener;

    private TextureRegion birdMid;
    private TextureRegion wing;
    /**
     * render indexes these by enum ordinal, so their order must match the declaration order of
     * ItemModelEnum and EnemyModelEnum.
     */
    private Vector<TextureRegion> item_textures;
    private Vector<TextureRegion> enemies_textures;

    public TutorialScreen(){
        super();

        // The tracker event is skipped when no ads controller is set.
        if(AdsManager.getInstance().getAdsController() != null){
            AdsManager.getInstance().getAdsController().sendEventToTracker("Tutorial", "Visited", "", 1);
        }

        cam = (OrthographicCamera) getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(),ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
        back = AssetLoader.button_back;
        next = AssetLoader.button_next;
        page_listener = new TutorialInputListener();

        birdMid = AssetLoader.bird;
        wing = AssetLoader.wing;
        item_textures = AssetLoader.item_textures;
        enemies_textures = AssetLoader.enemies_textures;
    }

    @Override
    public void buildStage(){
        //back icon
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight()-back.getRegionHeight());
        addActor(btnBack);

        //next icon
        ImageButton btnNext = UIFactory.createButton(next);
        // Anchors next in the bottom-right corner, opposite back at bottom-left. render draws both
        // regions at these same coordinates because it does not draw the stage.
        btnNext.setPosition(getWidth()-next.getRegionWidth(), getHeight()-next.getRegionHeight());
        addActor(btnNext);

        btnBack.addListener(UIFactory.createListener(ScreenEnum.HELP));
        btnNext.addListener(page_listener);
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
        //next icon
        batcher.draw(next, getWidth()-next.getRegionWidth(), getHeight()-next.getRegionHeight());

        //draw title
        AssetLoader.shadow.getData().setScale(0.2f, -0.2f);
        // Both fonts are shared statics whose scale other screens change, so the scale is set
        // every frame, with negative y flipping glyphs for the y-down camera.
        AssetLoader.font.getData().setScale(0.2f, -0.2f);
        // The shadow is drawn first, one unit right and down, so the title drawn next covers it
        // and only an offset edge shows.
        AssetLoader.shadow.draw(batcher, "TUTORIAL", 1, 1);
        AssetLoader.font.draw(batcher, "TUTORIAL", 0, 0);
        // All page text uses this smaller scale, which is left on the shared font after the frame.
        AssetLoader.font.getData().setScale( 0.05f, -0.05f);

        switch(page_listener.getCount()){
            case 0:
                //goal
                AssetLoader.font.draw(batcher, "Goal: Defeat enemies, get loot and guide your kakapo to glory!", 0, 20);
                AssetLoader.font.draw(batcher, "In order to defeat enemies you have 3 options:\n" +
                        "- collide with them for normal damage\n" +
                        "- dash through the movement_ref for double damage\n" +
                        "- use the special ability fireball of your items\n" +
                        "But beware: if you are not strong enough, the movement_ref will strike you too.",0, 30);
                // Draws the bird at half its region size, and subtracting a quarter of the region
                // width centres it. With width 200 and a 64-wide region, it is drawn 32 wide at x
                // 84, and y leaves 2 units below it.
                batcher.draw(birdMid, getWidth()/2-birdMid.getRegionWidth()/4, getHeight()- birdMid.getRegionHeight()/2-2, birdMid.getRegionWidth()/2, birdMid.getRegionHeight()/2);
                break;
            case 1:
                //items
                AssetLoader.font.draw(batcher,"After clearing a stage you can equip found items.\n" +
                        "Any items not equipped will be lost.\n" +
                        "You can choose to repeat a stage if you feel too weak to move on.\n" +
                        "The game is over when your hp reach 0.\n" +
                        "Your 3 strongest kakapos will be remembered in the\n" +
                        "Hall of Fame.", 0,20);
                batcher.draw(birdMid, getWidth()/2-birdMid.getRegionWidth()/4, getHeight()- birdMid.getRegionHeight()/2-2, birdMid.getRegionWidth()/2, birdMid.getRegionHeight()/2);
                // Item icons are 24x24 at the bird's x and 8 units higher than the bird. The wing
                // is drawn after them, since later draws cover earlier ones.
                batcher.draw(item_textures.get(ItemModelEnum.HELMET_VIKING.ordinal()), getWidth()/2-birdMid.getRegionWidth()/4, getHeight()- birdMid.getRegionHeight()/2-10, 24,24);
                batcher.draw(item_textures.get(ItemModelEnum.AXE.ordinal()), getWidth()/2-birdMid.getRegionWidth()/4, getHeight()- birdMid.getRegionHeight()/2-10, 24,24);
                batcher.draw(wing, getWidth()/2-birdMid.getRegionWidth()/4, getHeight()- birdMid.getRegionHeight()/2-2, birdMid.getRegionWidth()/2, birdMid.getRegionHeight()/2);
                break;
            case 2:
                //special abilities
                AssetLoader.font.draw(batcher, "Special item effects:\n" +
                        "- ProjectileOld: shoot a projectile\n" +
                        "- Phoenix: you can use this to revive after your hp have reached 0.\n" +
                        "   This will however half the stats of the phoenix item.\n" +
                        "- Fly: your kakapo gives his best and tries to fly\n" +
                        "   (weak jump, can also be used mid air)", 0,20);
                // Uses the same position as the item icons on page 1, but no bird is drawn behind
                // it.
                batcher.draw(item_textures.get(ItemModelEnum.SCYTHE.ordinal()),getWidth()/2-birdMid.getRegionWidth()/4, getHeight()- birdMid.getRegionHeight()/2-10, 24,24);

                break;
            case 3:
                //enemies - normal - 1
                AssetLoader.font.draw(batcher,"Enemies:\n" +
                        "- Snakes:\n" +
                        "   - blue: hp: weak  atk: weak\n" +
                        "   - red: hp: medium  atk: weak\n" +
                        "- Living Tree: hp: high  atk: weak", 0,20);
                // Placement uses the bird's size even though no bird is drawn on this page. The
                // blue snake sits half a bird width plus 2 left of centre and the red one 2 right
                // of centre, both at the bird's height above the bottom.
                batcher.draw(enemies_textures.get(EnemyModelEnum.SNAKE_BLUE.ordinal()),getWidth()/2-birdMid.getRegionWidth()/2-2,getHeight()-birdMid.getRegionHeight()/2-2, 16,16);
                batcher.draw(enemies_textures.get(EnemyModelEnum.SNAKE_RED.ordinal()),getWidth()/2+2,getHeight()-birdMid.getRegionHeight()/2-2, 16,16);
                // The tree is placed from the top, 20 units down, at 30x32, right of both snakes.
                batcher.draw(enemies_textures.get(EnemyModelEnum.TREE.ordinal()),getWidth()/2+20,20, 30,32);
                break;
            case 4:
                //enemies - normal & flying - 2
                AssetLoader.font.draw(batcher, "Enemies:\n" +
                        "- Young Eagle: hp: medium  atk: high\n" +
                        "- Wall: hp: ultra high  atk: high\n" +
                        "   (dont try to defeat the Wall early in the game)", 0,20);
                batcher.draw(enemies_textures.get(EnemyModelEnum.BIRD.ordinal()),getWidth()/2-birdMid.getRegionWidth()/2-15,getHeight()-birdMid.getRegionHeight()/2-2, 16,11);
                // A y of height-34 with a 32 height leaves the same 2-unit bottom margin as the
                // bird on earlier pages.
                batcher.draw(enemies_textures.get(EnemyModelEnum.WALL.ordinal()),getWidth()/2+5,getHeight()-34, 32,32);
                break;
            default:
                break;
        }

        batcher.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Disposes only the renderers created here, while the textures belong to AssetLoader.
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
