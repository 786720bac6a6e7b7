/*
 * Shows the settings menu: a title, a back button and on/off toggles for sound, music and
 * background animation. The constructor sets up a y-down camera, a sprite batch and a shape
 * renderer, and creates one SettingsInputListener per setting, all sharing the "Settings"
 * preferences. buildStage places the buttons and attaches those listeners. render draws each
 * toggle's on or off texture from the same listener's isOn(), so the listeners are the state
 * shared by input and drawing. The batch and shape renderer belong to this screen and are freed in
 * dispose.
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Helpers.AdsManager;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

public class SettingsScreen extends AbstractScreen {

    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private TextureRegion back, on, off;
    private Preferences prefs;
    private SettingsInputListener sound_listener,bg_animation_listener,music_listener;
    private GlyphLayout settings_glyph;

    public SettingsScreen(){
        // The tracker call is made only when getAdsController() returns a controller, so a null
        // controller skips tracking instead of failing.
        if(AdsManager.getInstance().getAdsController()!=null) {            //track the screen visit
            AdsManager.getInstance().getAdsController().sendEventToTracker("Settings", "Visited", "", 1);
        }

        cam = (OrthographicCamera)getCamera();
        // Passing true makes y grow downward from the top, which is why every font scale here uses
        // a negative y factor and small y values such as 20 sit near the top.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        // The projection is copied once, so it stays correct only while the camera is not moved or
        // resized afterwards.
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        back = AssetLoader.button_back;
        on = AssetLoader.button_on;
        off = AssetLoader.button_off;

        prefs = Gdx.app.getPreferences("Settings");
        // Each listener is bound to one setting and the same Preferences object; render asks these
        // exact instances for their state, so they must be the ones added in buildStage.
        sound_listener = new SettingsInputListener(SettingsInputListener.SettingEnum.SOUND, prefs);
        bg_animation_listener = new SettingsInputListener(SettingsInputListener.SettingEnum.BG_ANIMATION, prefs);
        music_listener = new SettingsInputListener(SettingsInputListener.SettingEnum.MUSIC, prefs);

        // The scale must be set before setText, because GlyphLayout stores the width measured at
        // the font's current scale and render centers the title with that stored width.
        AssetLoader.font.getData().setScale(.15F,-.15F);
        settings_glyph = new GlyphLayout();
        settings_glyph.setText(AssetLoader.font,"SETTINGS");
    }

    /* Buttons */

    @Override
    public void buildStage() {
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0,getHeight()-back.getRegionHeight());
        addActor(btnBack);
        ImageButton btnSound = UIFactory.createButton(on);
        // The toggles share one x, two texture widths in from the right edge, and step down by 15
        // units: 20, 35, 50. render draws their textures at these same coordinates, so change both
        // places together.
        btnSound.setPosition(getWidth()-on.getRegionWidth()*2,20);
        addActor(btnSound);
        ImageButton btnMusic = UIFactory.createButton(on);
        btnMusic.setPosition(getWidth()-on.getRegionWidth()*2,35);
        addActor(btnMusic);
        ImageButton btnBGAnimation = UIFactory.createButton(on);
        btnBGAnimation.setPosition(getWidth()-on.getRegionWidth()*2,50);
        addActor(btnBGAnimation);


        /* Listeners */

        btnBack.addListener(UIFactory.createListener(ScreenEnum.OPTIONS));
        btnSound.addListener(sound_listener);
        btnBGAnimation.addListener(bg_animation_listener);
        btnMusic.addListener(music_listener);
    }

    /* Rendering */

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(55/255F,80/255F,100/255F,1);
        shapeRenderer.rect(0,0,ScreenManager.getInstance().getGameWidth(),ScreenManager.getInstance().getGameHeight());

        shapeRenderer.end();

        batcher.begin();
        // With the y-down camera, getHeight()-55 puts the 136x55 background strip flush with the
        // bottom edge, and the back texture is drawn where btnBack sits.
        batcher.draw(AssetLoader.bg3,0,getHeight()-55,136,55);
        batcher.draw(back,0,getHeight()-back.getRegionHeight());

        // Each row picks the on or off texture from its listener's isOn() on every frame, so the
        // drawn state follows the listener directly.
        if(sound_listener.isOn()) {
            batcher.draw(on, getWidth() - on.getRegionWidth() * 2, 20);
        }
        else {
            batcher.draw(off, getWidth() - off.getRegionWidth() * 2, 20);
        }

        if(music_listener.isOn()) {
            batcher.draw(on, getWidth() - on.getRegionWidth() * 2, 35);
        }
        else {
            batcher.draw(off, getWidth() - off.getRegionWidth() * 2, 35);
        }

        if(bg_animation_listener.isOn()) {
            batcher.draw(on, getWidth() - on.getRegionWidth() * 2, 50);
        }
        else {
            batcher.draw(off, getWidth() - off.getRegionWidth() * 2, 50);
        }

        // The font is shared through AssetLoader, so its scale is set again each frame. Centering
        // uses (width - glyph width) / 2: a 136-wide view and a 40-wide glyph would give x = 48.
        AssetLoader.font.getData().setScale(.15F,-.15F);
        AssetLoader.font.draw(batcher,settings_glyph,(getWidth()-settings_glyph.width)/2,1);

        AssetLoader.font.getData().setScale(.1F,-.1F);
        // Labels reuse the y values 20, 35 and 50 of the toggles, so each label lines up with its
        // button row.
        AssetLoader.font.draw(batcher,"SOUND",20,20);
        AssetLoader.font.draw(batcher,"MUSIC",20,35);
        AssetLoader.font.draw(batcher,"BG ANIMATION",20,50);

        batcher.end();
    }

    @Override
    public void dispose() {
        // The parent releases its own resources first; the batch and shape renderer were created
        // by this screen and are freed here.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
