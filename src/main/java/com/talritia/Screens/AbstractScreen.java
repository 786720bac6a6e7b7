/*
 * Gives every screen a stage with a stretching viewport of the game size. The stage becomes the
 * input processor when the screen is shown, and each frame clears to black, then acts and draws.
 * Subclasses add their actors in buildStage rather than in their constructor.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talritia.Helpers.ScreenManager;

/**
 * Base of every screen: a stage of the game size whose camera is orthographic before any subclass
 * field is set. ScreenManager calls buildStage after the constructor.
 */
public abstract class AbstractScreen extends Stage implements Screen {

    protected AbstractScreen() {
        // The stage is built with this viewport, so getCamera in a subclass constructor already
        // returns this orthographic camera.
        super(new StretchViewport(ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight(), new OrthographicCamera()));
    }

    public abstract void buildStage();

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        act(delta);
        draw();
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void resize(int width, int height) {
        // Without this update the viewport keeps the old window size, and touches map to the wrong
        // stage points after a resize.
        getViewport().update(width, height);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
