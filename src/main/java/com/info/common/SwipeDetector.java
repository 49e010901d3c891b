package com.info.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that notes whether the last gesture on the view was a horizontal swipe and in
 * which direction. It never consumes the events, so the view still scrolls and clicks; an item click
 * can then ask swipeDetected() and getAction().
 */
public class SwipeDetector implements View.OnTouchListener {

	public static enum Action {
		LR, // left to right
		RL, // right to left
		None // no swipe
	}

	private static final int HORIZONTAL_MIN_DISTANCE = 100;

	private float downX, downY;
	private Action mSwipeDetected = Action.None;

	public boolean swipeDetected() {
		return mSwipeDetected != Action.None;
	}

	public Action getAction() {
		return mSwipeDetected;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			mSwipeDetected = Action.None;
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			float deltaX = event.getX() - downX;
			float deltaY = event.getY() - downY;
			if (Math.abs(deltaX) > HORIZONTAL_MIN_DISTANCE && Math.abs(deltaX) > Math.abs(deltaY)) {
				mSwipeDetected = deltaX > 0 ? Action.LR : Action.RL;
			}
			break;
		}
		return false;
	}
}
