// Stand-in for florent37's ViewAnimator (com.github.florent37.viewanimator.ViewAnimator): slides a view
// in from the left or the right to its place with a plain translation animation.
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {

	private final View view;
	private float fromX;
	private long duration;

	private ViewAnimator(View view) {
		this.view = view;
	}

	public static ViewAnimator animate(View view) {
		return new ViewAnimator(view);
	}

	/** Comes in from the left edge. */
	public ViewAnimator slideLeft() {
		fromX = -view.getResources().getDisplayMetrics().widthPixels;
		return this;
	}

	/** Comes in from the right edge. */
	public ViewAnimator slideRight() {
		fromX = view.getResources().getDisplayMetrics().widthPixels;
		return this;
	}

	public ViewAnimator duration(long duration) {
		this.duration = duration;
		return this;
	}

	public ViewAnimator start() {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", fromX, 0f);
		animator.setDuration(duration);
		animator.start();
		return this;
	}
}
