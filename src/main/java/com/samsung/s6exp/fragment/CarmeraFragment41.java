/*
 * Builds one animated page: the factory stores the page number in the arguments, and createView
 * inflates an AbsoluteScaleView that is filled in from a callback with a background, two texts,
 * three phone images, a hand image and three icons, each hidden as soon as it is added. A second
 * callback, registered on the sub text, queues a slide-and-fade set for both texts and staggered
 * fades for the images through addAnimInfo of the AnimationFragment base. resetAnimation defers to
 * the base and clears isStart when the base reports success.
 */
package com.samsung.s6exp.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

public class CarmeraFragment41 extends AnimationFragment {

	CarmeraFragment41 carmeraFragment41;
	/**
	 * Assigned in createView and read again by setAnimInfo to scale the drift distance, so
	 * setAnimInfo must not run before createView.
	 */
	AbsoluteScaleView rootView;

	/**
	 * Each call returns a new instance whose arguments hold the page number under the key "page".
	 */
	public static CarmeraFragment41 create(int pageNumber) {
		CarmeraFragment41 fragment = new CarmeraFragment41();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		carmeraFragment41 = this;
		final Activity activity = getActivity();
		// Inflated with attachToRoot false; the view returned from createView is what gets
		// attached, not this inflate call.
		rootView = (AbsoluteScaleView) inflater.inflate(R.layout.design1, container, false);
		// Content is added in this callback rather than directly, so rootView is returned empty
		// and filled when the callback runs.
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {

			@Override
			public void callback(View v) {

				rootView.setBg(R.drawable.carmera41_bg, -1, AbsoluteScaleView.StrectMode.fit);
				// Every position used below fits inside this 720 by 1280 size, the largest being x
				// 530 and y 1037.
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);

				final TextView mainText = rootView.addTextViewFit(568, 200, true, activity, new PointF(50, 145), R.string.carmera41_main_text,
						56, false, false, -1);
				mainText.setTextColor(Color.BLACK);
				final TextView subText = rootView.addTextViewFit(532, 190, false, activity, new PointF(50, 250), R.string.carmera41_sub_text, 34,
						false, false, -1);
				subText.setTextColor(Color.parseColor("#666666"));

				final View phone1View = rootView.addView(R.drawable.carmera41_phone1, new PointF(0, 840), false, false);
				final View handView = rootView.addView(R.drawable.carmera41_hand, new PointF(0, 1037), false, false);
				final View phone2View = rootView.addView(R.drawable.carmera41_phone2, new PointF(40, 715), false, false);
				final View phone3View = rootView.addView(R.drawable.carmera41_phone3, new PointF(40, 569), false, false);

				final View phone1IconView = rootView.addView(R.drawable.carmera41_phone1_icon, new PointF(355, 1000), false, false);
				final View phone2IconView = rootView.addView(R.drawable.carmera41_phone2_icon, new PointF(458, 800), false, false);
				final View phone3IconView = rootView.addView(R.drawable.carmera41_phone3_icon, new PointF(530, 615), false, false);

				// All nine views are hidden immediately after being added and before any animation
				// is queued.
				mainText.setVisibility(View.INVISIBLE);
				subText.setVisibility(View.INVISIBLE);
				phone1View.setVisibility(View.INVISIBLE);
				handView.setVisibility(View.INVISIBLE);
				phone2View.setVisibility(View.INVISIBLE);
				phone3View.setVisibility(View.INVISIBLE);
				phone1IconView.setVisibility(View.INVISIBLE);
				phone2IconView.setVisibility(View.INVISIBLE);
				phone3IconView.setVisibility(View.INVISIBLE);

				// Registered on subText only after every view has been added, so the animations
				// are queued once the whole page exists.
				new ViewTreeObserverUtil(subText).startListen(new ViewTreeObserverUtil.CallBack() {
					@Override
					public void callback(View v) {
						// Both texts share one timing: start at 0, slide over a scaled drift of
						// 200 and fade in over 1000 ms.
						setAnimInfo(mainText, 0, 200, 1000, true);
						setAnimInfo(subText, 0, 200, 1000, true);

						// Each fade starts 100 ms before the previous one ends, e.g. phone1 runs
						// 800 to 1600 ms and the hand 1500 to 2300; the last icon finishes at 4000
						// + 500 = 4500 ms.
						setAnimFadeIn(phone1View, 800, 800, true);
						setAnimFadeIn(handView, 1500, 800, true);
						setAnimFadeIn(phone2View, 2200, 600, true);
						setAnimFadeIn(phone3View, 2700, 600, true);
						setAnimFadeIn(phone1IconView, 3200, 500, true);
						setAnimFadeIn(phone2IconView, 3600, 500, true);
						setAnimFadeIn(phone3IconView, 4000, 500, true);
					}
				});
			}
		});

		return rootView;
	}

	/**
	 * Builds a delayed 0-to-1 alpha animation that keeps its end state through fill-after and
	 * wraps it in an AnimationInfo. With addAnim false it is tagged as an event and started at
	 * once; with true, which every call here passes, it is only handed to addAnimInfo and animType
	 * keeps the AnimationInfo default.
	 */
	private void setAnimFadeIn(View v, long startTime, int duration, boolean addAnim) {
		AlphaAnimation anim = new AlphaAnimation(0f, 1f);
		anim.setDuration(duration);
		anim.setStartOffset(startTime);
		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateInterpolator(0.5f));
		AnimationInfo ai = new AnimationInfo();
		ai.v = v;
		ai.anim = anim;
		if (!addAnim) {
			ai.animType = AnimType.event;
			v.startAnimation(anim);
		}
		addAnimInfo(ai);
	}

	/**
	 * Slide plus fade on one view: the translation runs from y to 0 on the Y axis, where y is the
	 * second element of rootView.transValue(0, dpDriftDistance), and both parts share duration and
	 * start offset.
	 */
	private void setAnimInfo(View v, long startTime, float dpDriftDistance, int duration, boolean addAnim) {
		float y = rootView.transValue(0, dpDriftDistance)[1];
		TranslateAnimation tAnim = new TranslateAnimation(0, 0, y, 0);
		tAnim.setInterpolator(new AccelerateInterpolator(0.1f));
		tAnim.setDuration(duration);
		tAnim.setStartOffset(startTime);

		AlphaAnimation aAnim = new AlphaAnimation(0, 1);
		aAnim.setInterpolator(new AccelerateInterpolator(0.5f));
		aAnim.setDuration(duration);
		aAnim.setStartOffset(startTime);

		// false lets each child keep its own interpolator, factor 0.1 for the slide and 0.5 for
		// the fade; fill-after on the set holds the final position and opacity.
		AnimationSet animS = new AnimationSet(false);
		animS.addAnimation(tAnim);
		animS.addAnimation(aAnim);
		animS.setFillAfter(true);

		AnimationInfo ai = new AnimationInfo();
		ai.v = v;
		ai.anim = animS;
		if (!addAnim) {
			ai.animType = AnimType.event;
			v.startAnimation(animS);
		}
		addAnimInfo(ai);
	}

	@Override
	public boolean resetAnimation() {
		boolean resetAnimRet = false;
		if (super.resetAnimation()) {
			resetAnimRet = true;
			isStart = false;
		}
		return resetAnimRet;
	}

}
