/*
 * Builds a menu of four centred buttons stacked vertically over a background image, plus a back
 * button, and gives each one a UIFactory listener that sends the player to another screen. The
 * constructor first sets the stage camera to a y-down orthographic view sized to the game
 * dimensions, and buildStage then places every actor in that coordinate space.
 */
package com.talritia.Screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

public class KakabookScreen extends AbstractScreen{
    // cam is for centering coordinates
    private OrthographicCamera cam = (OrthographicCamera) getCamera();

    public KakabookScreen() {

        // Center the camera
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(),
                ScreenManager.getInstance().getGameHeight());
    }

    @Override
    public void buildStage() {
        Image bg = new Image(AssetLoader.bg_main);
        // Puts the image's far edge at y = getHeight(), so it stays flush with that side whatever
        // the image height is.
        bg.setPosition(0, getHeight() - bg.getHeight());
        addActor(bg);

        TextureRegion back = AssetLoader.button_back;
        TextureRegion bestiary = AssetLoader.button_enemies;
        TextureRegion items = AssetLoader.button_items;
        TextureRegion skills = AssetLoader.button_skills;
        TextureRegion sets = AssetLoader.button_sets;

        // create the buttons for the kakabook
        ImageButton btnBestiary = UIFactory.createButton(bestiary);
        // The four buttons share one centre column and stack with 1-unit gaps using offsets of one
        // and two heights; with a stage height of 100 and buttons 10 tall, the y values are 28,
        // 39, 50 and 61. Items reuses the bestiary height, so the gaps only stay even when all the
        // buttons are the same height.
        btnBestiary.setPosition(getWidth() / 2 - bestiary.getRegionWidth() / 2, getHeight() / 2  - bestiary.getRegionHeight() * 2 - 2);
        addActor(btnBestiary);

        ImageButton btnItems = UIFactory.createButton(items);
        btnItems.setPosition(getWidth() / 2 - items.getRegionWidth() / 2, getHeight() / 2  - bestiary.getRegionHeight() - 1);
        addActor(btnItems);

        ImageButton btnSkills = UIFactory.createButton(skills);
        btnSkills.setPosition(getWidth() / 2 - skills.getRegionWidth() / 2, getHeight() / 2);
        addActor(btnSkills);

        ImageButton btnSets = UIFactory.createButton(sets);
        btnSets.setPosition(getWidth() / 2 - sets.getRegionWidth() / 2, getHeight() / 2  + skills.getRegionHeight() + 1);
        addActor(btnSets);

        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);

        btnBack.addListener(UIFactory.createListener(ScreenEnum.MAIN_MENU));
        btnBestiary.addListener(UIFactory.createListener(ScreenEnum.BESTIARY));
        btnItems.addListener(UIFactory.createListener(ScreenEnum.ITEMS));
        btnSkills.addListener(UIFactory.createListener(ScreenEnum.SKILLS));
        btnSets.addListener(UIFactory.createListener(ScreenEnum.SETS));
    }
}
