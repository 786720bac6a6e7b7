/*
 * Builds the screen shown once a level is finished. The constructor reports the clear to the
 * analytics tracker, picks a background and a random kakapo fact, then advances the level and
 * saves the game. Render draws the background, title, fact and next-button image with its own
 * SpriteBatch, and the next button leads to the inventory screen. Every BirdManager value read in
 * the constructor is taken before increaseLevel, so the title and the event describe the level
 * just cleared.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Helpers.AdsManager;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.FileManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

import java.util.Random;

public class StageClearScreen extends AbstractScreen {
	
	
	
	private OrthographicCamera cam;

	private SpriteBatch batcher;
	
	private TextureRegion replay;
	private TextureRegion next;
	
	private String stage_clear;
	
	private String[] kakapo_fact;
	private String[] tutorial_strings;
	
	private int random_fact;
	private TextureRegion bg;
	
	public StageClearScreen() {
		// The event is sent only when an ads controller exists, and its label is the level number
		// before it is increased below.
		if(AdsManager.getInstance().getAdsController() != null)
			AdsManager.getInstance().getAdsController().sendEventToTracker("GameWorld "+BirdManager.getInstance().getDifficulty().toString()+" "+BirdManager.getInstance().getMode().toString(), "Cleared",Integer.toString(BirdManager.getInstance().getLevel()) , 1);

		cam = (OrthographicCamera) this.getCamera();
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
		
		replay = AssetLoader.button_replay;
		next = AssetLoader.button_next;
		
		Random random = new Random();
		// The pool of facts grows by three at levels 5, 10 and 15, and the +1 skips index 0. For
		// example, level 7 gives max_facts 6 and a fact from 1 to 6, while level 15 or higher can
		// reach index 12, the last entry.
		int max_facts = 3;
		if(BirdManager.getInstance().getLevel()>=5)max_facts+=3;
		if(BirdManager.getInstance().getLevel()>=10)max_facts+=3;
		if(BirdManager.getInstance().getLevel()>=15)max_facts+=3;
		random_fact = random.nextInt(max_facts)+1;
		switch(BirdManager.getInstance().getStageType()) {
		case GRASSLAND: bg = AssetLoader.bg3; break;
		case DESERT: bg = AssetLoader.bg5;break;
		case GRAVEYARD: bg = AssetLoader.bg6;break;
		}
		AssetLoader.sailormoon_music.stop();

		
		
		if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
			stage_clear = "Tutorial clear!";
		else
			stage_clear = "Stage "+BirdManager.getInstance().getLevel() +" clear!";
		
		// Index 0 holds the tutorial message, chosen only for the tutorial difficulty; indices 1
		// to 12 are the random facts.
		kakapo_fact = new String[13];
		kakapo_fact[0] = "You can now equip your found items.";
		kakapo_fact[1] = "The kakapo, also called owl parrot,\nis a large, flightless, nocturnal bird.";
		kakapo_fact[2] = "Sirocco, the kakapo, has his own\nFacebook page.";
		kakapo_fact[3] = "A kakapos natural reacton to danger,\nis to stand completely still.";
		kakapo_fact[4] = "The kakapo is the only flightless\nparrot and also the heaviest parrot.";
		kakapo_fact[5] = "When the kakapo has climbed a tree,\nit sometimes forgets that it cant\nfly.";
		kakapo_fact[6] = "You can find a list with the names\nof all living kakapos on wikipedia.";
		kakapo_fact[7] = "The kakapos favorite food is the\nfruit of the 50m tall rimu tree.\nHeavy seed crops occur only\nevery 3 to 5 years";
		kakapo_fact[8] = "The average life expectancy of the\nkakapo is 95 years.";
		kakapo_fact[9] = "As of May 2014, there are 130\nliving kakapos.";
		kakapo_fact[10] = "George Edward Grey described the\nkakapos behavior as 'more like\nthat of a dog than a bird'.";
		kakapo_fact[11] = "To attract females, the kakapo\nemits a loud, booming sound, which\ncan be heard over 3 miles away.";
		kakapo_fact[12] = "Because the kakapos are endangered,\nthe species has been assigned to\nseparate islands without any\npredators";
		
		if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
			random_fact = 0;
		}
		
		
		
		

		// Increasing the level and saving come last so every level-based value above still uses
		// the cleared level.
		BirdManager.getInstance().increaseLevel();
		FileManager.getInstance().saveGame();

	}

	@Override
	public void buildStage() {
		ImageButton btnNext =  UIFactory.createButton(next);
		btnNext.setPosition(getWidth()-next.getRegionWidth(), getHeight()-next.getRegionHeight());
		this.addActor(btnNext);
		// The next button leads to the inventory screen.
		btnNext.addListener(UIFactory.createListener(ScreenEnum.INVENTORY));

	

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

		batcher.begin();
		

		// The background is stretched to 136x55, with its y position computed from the region's
		// own height.
		batcher.draw(bg,0,(getHeight()-bg.getRegionHeight())/2,136,55);

		batcher.draw(next, getWidth()-next.getRegionWidth(), getHeight()-next.getRegionHeight());

		// Negative y scales keep text upright under the y-down camera. The shadow is drawn first,
		// one pixel right and down, so the main text lands on top of it.
		AssetLoader.shadow.getData().setScale(0.2f,-0.2f);
		AssetLoader.font.getData().setScale(0.2f,-0.2f);
		AssetLoader.shadow.draw(batcher, stage_clear, 1, 11);
		AssetLoader.font.draw(batcher, stage_clear, 0, 10);
		AssetLoader.font.getData().setScale(0.1f,-0.1f);
		AssetLoader.font.draw(batcher, kakapo_fact[random_fact], 1, 40);

		batcher.end();
		// The stage is acted but not drawn, so the next button seen on screen is the batcher image
		// drawn above at the same position as the button actor.
		this.act();
	}
	

	
	

	@Override
	public void dispose() {
		super.dispose();
		batcher.dispose();
	}
}
