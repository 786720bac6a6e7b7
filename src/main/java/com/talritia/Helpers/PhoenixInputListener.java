/*
 * On touch, runs the passive special of the equipped item at the index given at construction, then
 * shows the GAME screen again at BirdManager's current level.
 */
package com.talritia.Helpers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class PhoenixInputListener extends InputListener {
    private int src;

    public PhoenixInputListener(int src) {
        this.src = src;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The index must be inside getItems(); there is no bounds check here.
        BirdManager.getInstance().getItems().get(src).specialPassive();
        ScreenManager.getInstance().showScreen(ScreenEnum.GAME, BirdManager.getInstance().getLevel());
        return false;
    }
}
