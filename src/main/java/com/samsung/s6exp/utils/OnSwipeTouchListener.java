/*
 * Feeds each touch event into a gesture detector and turns a fling that is mostly vertical, long
 * enough and fast enough into a call to onSwipeUp or onSwipeDown, which subclasses override; any
 * other gesture is reported back as unhandled.
 */
package com.samsung.s6exp.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a vertical fling on the view into onSwipeUp or onSwipeDown.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
	private static final int SWIPE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event makes onTouch return true for it, so the view keeps
				// sending the rest of the gesture; without it no fling would ever be reported.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The detector can hand over a null start event, and then there is no distance to
				// measure.
				if (e1 == null) {
					return false;
				}
				float diffY = e2.getY() - e1.getY();
				// Screen y grows downward, so a drag from y 800 to y 300 gives diffY -500: it
				// beats a smaller sideways move and the 100 px threshold, and with more than 100
				// px/s of speed it counts as a swipe up.
				if (Math.abs(diffY) > Math.abs(e2.getX() - e1.getX()) && Math.abs(diffY) > SWIPE_THRESHOLD
						&& Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
					if (diffY < 0) {
						onSwipeUp();
					} else {
						onSwipeDown();
					}
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeUp() {
	}

	public void onSwipeDown() {
	}
}
