/*
 * Collects a bird name from the keyboard and starts a new run with it. buildStage fills the name
 * from the stored "name" preference, or "Sirocco" if none exists. keyTyped edits that character
 * list, and render redraws it each frame. keyDown on Enter with a non-empty name sets it in
 * BirdManager, saves it to preferences, sets level 1 and shows the game screen.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;

import java.util.ArrayList;
import java.util.List;

public class EnterNameScreen extends AbstractScreen implements InputProcessor {

    /**
     * A list of characters makes backspace a removal of the last element; render and keyDown join
     * it into a string when needed.
     */
    List<Character> name = new ArrayList<Character>();
    private OrthographicCamera cam = (OrthographicCamera) getCamera();

    private SpriteBatch batcher;
    private Preferences prefs;

    public EnterNameScreen() {


        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        this.batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        prefs = Gdx.app.getPreferences("Settings");
    }

    @Override
    public void buildStage() {

        Gdx.input.setOnscreenKeyboardVisible(true);

        // The last confirmed name is offered again, so the player can press Enter to reuse it.
        String old_name = prefs.getString("name", "Sirocco");
        for (int i = 0; i < old_name.length(); i++)
            name.add(old_name.charAt(i));
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        StringBuilder name_string = new StringBuilder();
        for (int i=0;i<name.size();i++)
            name_string.append(name.get(i).toString());

        // Display the prompt and the name typed so far

        batcher.begin();
        AssetLoader.font.getData().setScale(.1f, -.1f);
        AssetLoader.font.draw(batcher, "Enter your Kakapos name:", 0, 10);
        // A larger negative-y scale draws the name upright under the y-down camera, below the
        // smaller prompt.
        AssetLoader.font.getData().setScale(.2f, -.2f);
        AssetLoader.font.draw(batcher, name_string.toString(), 0, 20);
        batcher.end();
    }

    @Override
    public boolean keyDown(int keycode) {

        // Confirm the name when Enter (keycode 66) is pressed
        if (keycode==66 && name.size()>0) {

            Gdx.input.setOnscreenKeyboardVisible(false);

            StringBuilder name_string = new StringBuilder();
            for (int i=0;i<name.size();i++)
                name_string.append(name.get(i).toString());

            BirdManager.getInstance().setBirdName(name_string.toString());

            prefs.putString("name", name_string.toString());
            // flush writes the preference now, so buildStage can read it the next time this screen
            // is built.
            prefs.flush();

            BirdManager.getInstance().setLevel(1);
            // The level is set to 1 before the game screen opens, and the same 1 is passed to
            // showScreen.
            ScreenManager.getInstance().showScreen(ScreenEnum.GAME,1);
        }

        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {

        // Add the new input character to the birdname
        if (character!=10){
            if (character==8){
                if (name.size()>0)
                    name.remove(name.size()-1);
            }
            else {
                // A character is added only while the name has 9 or fewer, so names stop at 10
                // characters; an 11th is dropped and false is returned.
                if (name.size() > 9) {
                    return false;
                }
                else {
                    name.add(character);
                }
            }
        }

        return true;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Touching the screen brings the on-screen keyboard back if it was dismissed.
        Gdx.input.setOnscreenKeyboardVisible(true);

        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void dispose() {
        super.dispose();
        batcher.dispose();
    }
}
