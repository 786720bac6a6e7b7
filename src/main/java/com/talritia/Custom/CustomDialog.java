/*
 * Builds a modal, fixed-position, non-resizable dialog from the shared UI skin. The dialog is
 * flipped vertically, reports a fixed preferred size and fades in centered on the stage. Both
 * constructors share the same setup and differ only in the preferred size, which defaults to 480
 * by 180. text and button return this so calls can be chained.
 */
package com.talritia.Custom;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talritia.Helpers.AssetLoader;

public class CustomDialog extends Dialog {

    private float pref_width, pref_height;

    public CustomDialog(String title) {
        super(title, AssetLoader.ui_skin,"default");

        // Turned off so the stage bounds do not move the position that show sets.
        setKeepWithinStage(false);
        // Changes the scale on the skin's shared font, so it affects every widget drawn with that
        // font.
        this.getSkin().getFont("font").getData().setScale(0.5f,0.5f);
        this.setScale(1f,-1f);
        initialize();
        pref_width = 480;
        pref_height = 180;
    }
    public CustomDialog(String title, float width, float height) {
        super(title, AssetLoader.ui_skin,"default");

        setKeepWithinStage(false);
        this.getSkin().getFont("font").getData().setScale(0.5f,0.5f);
        this.setScale(1f,-1f);
        initialize();
        pref_width = width;
        pref_height = height;
    }

    private void initialize () {
        // Every button added later gets these 100 by 60 sizes from the button table defaults.
        getButtonTable().defaults().height(60);
        getButtonTable().defaults().width(100);
        setModal(true);
        setMovable(false);
        setResizable(false);
    }

    @Override
    public CustomDialog text (String text) {
        super.text(text);
        return this;
    }

    public CustomDialog button (String buttonText, InputListener listener) {
        TextButton button = new TextButton(buttonText,AssetLoader.ui_skin);
        button.addListener(listener);
        button(button);
        return this;
    }

    @Override
    public float getPrefWidth () {
        return pref_width;
    }

    @Override
    public float getPrefHeight () {
        return pref_height;
    }

    @Override
    public Dialog show(Stage stage) {
        show(stage,Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.4f, Interpolation.fade)));
        // With a y scale of -1 the window extends downward from its y, so adding the height
        // centers it: on an 800 by 480 stage a 480 by 180 dialog lands at 160, 330.
        setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() + getHeight()) / 2));
        return this;
    }
}
