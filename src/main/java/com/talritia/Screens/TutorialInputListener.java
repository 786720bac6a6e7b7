package com.talritia.Screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Counts touches on a cycle of num_pages, wrapping back to 0.
 */
class TutorialInputListener extends InputListener {

	private int count = 0;
	private int num_pages = 5;

	public TutorialInputListener() {
		
		
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		
		// With 5 pages, count runs 1, 2, 3, 4, then 0.
		count++;
		if (count%num_pages == 0)
			count = 0;
		
		// Returning false leaves the touch unhandled, so no touchUp follows.
		return false;
	}
	
	public int getCount() {
		return count;
	}
	
}
