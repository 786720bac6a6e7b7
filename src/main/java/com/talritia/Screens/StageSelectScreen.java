/*
 * Shows one page of a stage-selection menu: a page title, a bottom bar with Back, Previous and
 * Next buttons, and a 3x3 grid of stage tiles. The page index given to the constructor picks the
 * title, the tile background and which nine stages the grid covers (page*9 to page*9+8). Previous
 * and Next ask ScreenManager for a new STAGE_SELECT screen with the adjusted page rather than
 * redrawing this one. Tiles read unlock progress from SaveDataManager and target distances from
 * BirdManager, and touching an unlocked tile sets BirdManager's stage and opens the GAME screen.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;

import java.util.Vector;

public class StageSelectScreen extends AbstractScreen {
	
	/**
	 * Field initializers run after super(), so the camera returned by getCamera() already exists
	 * here.
	 */
	private OrthographicCamera cam = ((OrthographicCamera)getCamera());
	private SpriteBatch batcher;
	
	private TextureRegion button;
	
	private GlyphLayout text_glyph;
	private int count;
	private int page_max;
	Vector<TextureRegion> backgrounds;

	public StageSelectScreen(int count) {
		super();
		
		// The true flag makes y grow downward, which is why the font is scaled by (1,-1) just
		// below to keep glyphs upright.
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
		
		button = AssetLoader.button_red;
		AssetLoader.font_kabel.getData().setScale(1,-1);
		
		text_glyph = new GlyphLayout();
		// Only pages 0 to 4 get a title; any other value leaves the layout empty and no title is
		// drawn.
		switch(count){
			case 0:
				text_glyph.setText(AssetLoader.font_kabel, "GRASSLANDS");
				break;
			case 1:
				text_glyph.setText(AssetLoader.font_kabel, "SAVANNA");
				break;
			case 2:
				text_glyph.setText(AssetLoader.font_kabel, "GRAVEYARD");
				break;
			case 3:
				text_glyph.setText(AssetLoader.font_kabel, "SAVANNA 2");
				break;
			case 4:
				text_glyph.setText(AssetLoader.font_kabel, "GRAVEYARD 2");
				break;
		}
		
		this.count = count;
		// Five pages matches the five titles and five backgrounds, so Next stops at page 4.
		page_max = 5;
		
		this.initBgs();
	}
	
	private void initBgs(){
		// Tiles pick a background by page index modulo the list size, so pages 3 and 4 reuse the
		// desert and graveyard images.
		backgrounds = new Vector<TextureRegion>();
		backgrounds.add(AssetLoader.bg_grassland);
		backgrounds.add(AssetLoader.bg_desert);
		backgrounds.add(AssetLoader.bg_graveyard);
		backgrounds.add(AssetLoader.bg_desert);
		backgrounds.add(AssetLoader.bg_graveyard);
	}
	
	@Override
	public void buildStage() {
		final TextureRegion button_down = AssetLoader.button_red_pressed;
		ImageButton btnBack = UIFactory.createTextButton(button, button_down, (int)getWidth()/4 , 50, "BACK",AssetLoader.font_kabel,0.5f);
		// Each bar button is a quarter of the screen wide, and the multipliers 0, 1 and 2 place
		// them side by side from the left, leaving the last quarter empty.
		btnBack.setPosition(0*getWidth()/4 , getHeight() - btnBack.getHeight() -  1);
		addActor(btnBack);
		btnBack.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    
                    ScreenManager.getInstance().showScreen(ScreenEnum.STATS);
            }
		});
		
		ImageButton btnPrev = UIFactory.createTextButton(button, button_down, (int)getWidth()/4 , 50, "<",AssetLoader.font,0.5f);
		btnPrev.setPosition(1*getWidth()/4 , getHeight() - btnPrev.getHeight() - 1);
		addActor(btnPrev);
		btnPrev.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// The page is clamped at 0, so Previous on the first page reloads that same
					// page.
					if(count>0)
						count--;
					ScreenManager.getInstance().showScreen(ScreenEnum.STAGE_SELECT,count);
			}
		});
		
		ImageButton btnNext = UIFactory.createTextButton(button, button_down, (int)getWidth()/4 , 50, ">",AssetLoader.font,0.5f);
		btnNext.setPosition(2*getWidth()/4 , getHeight() - btnNext.getHeight() -  1);
		addActor(btnNext);
		btnNext.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if(count<page_max-1)
						count++;
					ScreenManager.getInstance().showScreen(ScreenEnum.STAGE_SELECT,count);
			}
		});
		
		Vector<ImageButton> stages = new Vector<ImageButton>();
		int rows = 0;
		int cols = 0;
		// 9 stages per page, laid out in a 3x3 grid
		for(int i = 0 ; i < 9 ; i ++){
			// The stored unlock value is compared with a zero-based stage index; for example page
			// 1, slot 4 gives index 13, labelled STAGE 14, unlocked once the value reaches 13.
			if(SaveDataManager.getInstance().getStageUnlocked() >= this.count*9 + i){
				// Progress is capped at the stage target, so a best of 250 against a target of 200
				// shows 200/200.
				int distCount =Math.min(SaveDataManager.getInstance().getMaxDistance(this.count*9 + i), 
						BirdManager.getInstance().getDistanceForStage(this.count*9 + i ));
			    stages.add(UIFactory.createTextButton(backgrounds.get(this.count%backgrounds.size()), 180 , 135, "STAGE " +(this.count*9+i+1)+ "\n" + distCount+"/" +BirdManager.getInstance().getDistanceForStage(this.count*9 + i), AssetLoader.font_kabel, 0.5f));
			}  
			else {
				// The shared font is tinted gray only while this label is built, then set back to
				// white so other text stays white.
				AssetLoader.font_kabel.setColor(Color.GRAY);
				stages.add(UIFactory.createTextButton(backgrounds.get(this.count%backgrounds.size()), 180 , 135, "STAGE " +(this.count*9 + i+1) + "\nLOCKED", AssetLoader.font_kabel, 0.5f));
				AssetLoader.font_kabel.setColor(Color.WHITE);
				stages.lastElement().getImage().setColor(Color.GRAY);
			}
			// Tiles are centred on quarter lines, so columns 0 to 2 sit at x = W/4, W/2 and 3W/4,
			// and rows work the same way on the height.
			stages.lastElement().setPosition(getWidth()/4 * (cols+1) - stages.lastElement().getWidth()/2 , getHeight()/4 * (rows+1) - stages.lastElement().getHeight()/2);
			
			addActor(stages.lastElement());
			final int stage_num = i;
			stages.lastElement().addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					boolean success= false;
					// Unlock is checked again on touch; returning false for a locked tile declines
					// the touch, and unlike the bar buttons this one navigates on touch down.
					if(SaveDataManager.getInstance().getStageUnlocked() >= count*9 + stage_num){
						BirdManager.getInstance().setStage(count*9 + stage_num);
						ScreenManager.getInstance().showScreen(ScreenEnum.GAME,BirdManager.getInstance().getStage());
						success = true;
					}
					return success;  
				}
			}); 

			// After every third tile the column resets and the row advances, giving three rows of
			// three.
			++cols;
			if(cols%3 == 0){
				cols = 0;
				rows++;
			}
		}  
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		
		batcher.begin();
		// The menu background and title go through this batch before the stage draws, so the
		// buttons appear on top of them.
		batcher.draw(AssetLoader.bg_menu,0,0,ScreenManager.getInstance().getGameWidth(),ScreenManager.getInstance().getGameHeight());
	 
		AssetLoader.font_kabel.getData().setScale(1,-1);
		// The title is centred horizontally using the measured layout width and drawn 5 units from
		// y zero.
		AssetLoader.font_kabel.draw(batcher, text_glyph, getWidth()/2 - text_glyph.width/2, 5);
		
		batcher.end();
		
		// Actors update and draw only after the batch has ended, so the two drawing passes never
		// overlap.
		act(Gdx.graphics.getDeltaTime());
		draw();
		 
	}

	@Override
	public void dispose() {
		super.dispose();
		// The sprite batch is created by this screen, so it is released here after the superclass
		// cleanup.
		batcher.dispose();
	}
}
