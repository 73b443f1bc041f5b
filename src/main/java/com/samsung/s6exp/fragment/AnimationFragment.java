package com.samsung.s6exp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base of the section pages. A page builds its view in createView and registers its intro
 * animations with addAnimInfo; the host starts them with startAnimation when the page is shown
 * and clears them with resetAnimation when it leaves.
 */
public abstract class AnimationFragment extends Fragment {
	public enum AnimType {
		/** Registered for a later startAnimation. */
		intro,
		/** Already started by the page itself; only cleared on reset. */
		event
	}

	public static class AnimationInfo {
		public View v;
		public Animation anim;
		public AnimType animType = AnimType.intro;
	}

	/** Set by a page while its experience runs. */
	public boolean isStart = false;

	private final ArrayList<AnimationInfo> mAnimInfos = new ArrayList<AnimationInfo>();
	/** Pages register their animations in the layout callbacks of the view createView built. */
	private boolean mHasAnim = false;

	public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState);
	}

	protected void addAnimInfo(AnimationInfo info) {
		mAnimInfos.add(info);
		mHasAnim = true;
	}

	public void startAnimation() {
		for (AnimationInfo info : mAnimInfos) {
			if (info.animType != AnimType.event) {
				info.v.startAnimation(info.anim);
			}
		}
	}

	/**
	 * Clears every registered animation and drops the event ones. Returns false, resetting
	 * nothing, until the view is built and its animations are registered, since the pages set
	 * the fields they restore in the same layout callbacks.
	 */
	public boolean resetAnimation() {
		if (!mHasAnim) {
			return false;
		}
		Iterator<AnimationInfo> it = mAnimInfos.iterator();
		while (it.hasNext()) {
			AnimationInfo info = it.next();
			info.v.clearAnimation();
			if (info.animType == AnimType.event) {
				it.remove();
			}
		}
		return true;
	}

	/**
	 * Pages with an experience show their end dialog here.
	 */
	public void popup() {
	}
}
