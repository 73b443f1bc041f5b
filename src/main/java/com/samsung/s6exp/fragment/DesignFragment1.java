/*
 * Builds an animated page with two title lines, a sub text, two phone images and a button.
 * createView inflates an AbsoluteScaleView, fills it in a callback, hides every element and queues
 * slide-and-fade animations once a second callback on the second phone image fires. mOnClick moves
 * the activity's mViewPager to index 1 for a view whose id is 2001, the value passed to addBtn for
 * the button.
 */
package com.samsung.s6exp.fragment;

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
import android.widget.Button;
import android.widget.TextView;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.en.DesignActivity;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

public class DesignFragment1 extends AnimationFragment {

	DesignFragment1 designFragment1;
	AbsoluteScaleView rootView;
	/**
	 * The cast requires a DesignActivity host, whose mViewPager mOnClick later uses.
	 */
	DesignActivity activity;
	/**
	 * Kept as a field because both nested callbacks read it.
	 */
	Button experienceButton;

	public static DesignFragment1 create(int pageNumber) {
		DesignFragment1 fragment = new DesignFragment1();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (DesignActivity) getActivity();
		designFragment1 = this;
		rootView = (AbsoluteScaleView) inflater.inflate(R.layout.design1, container, false);
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {

			@Override
			public void callback(View v) {

				rootView.setBg(R.drawable.design1_bg, -1, AbsoluteScaleView.StrectMode.fit);
				// Unlike the other pages, this call passes a fourth argument, a parsed colour,
				// alongside the size.
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit, Color.parseColor("#fafafb"));

				final TextView titleText = rootView.addTextViewFit(584, 100, true, activity, new PointF(50, 145), R.string.design_main_text, 40,
						false, false, -1);
				final TextView titleText1 = rootView.addTextViewFit(229, 68, true, activity, new PointF(50, 200), R.string.design_main_text1,
						60, false, false, -1);
				final TextView subText = rootView.addTextViewFit(0, 95, false, activity, new PointF(50, 291), R.string.design_main_sub_text, 34,
						false, false, -1);

				titleText.setTextColor(Color.parseColor("#333333"));
				titleText1.setTextColor(Color.parseColor("#333333"));
				subText.setTextColor(Color.parseColor("#666666"));

				final View phone1View = rootView.addView(R.drawable.design1_phone1, new PointF(312, 546), false, false);
				final View phone2View = rootView.addView(R.drawable.design1_phone2, new PointF(26, 724), false, false);
				// This fragment and 2001 are passed here; 2001 is the id mOnClick matches.
				experienceButton = rootView.addBtn(designFragment1, R.drawable.design1_experience,
						2001, new PointF(50, 421), false, false);
				experienceButton.setText(R.string.carmera12_experience);
				// The font size goes through rootView.transFont, so the button text follows the
				// same scaling as the layout, and zero padding keeps the label from being pushed
				// off the drawable.
				experienceButton.setTextSize(rootView.transFont(32));
				experienceButton.setTextColor(Color.parseColor("#666666"));
				experienceButton.setPadding(0, 0, 0, 0);
				titleText.setVisibility(View.INVISIBLE);
				titleText1.setVisibility(View.INVISIBLE);
				subText.setVisibility(View.INVISIBLE);
				phone1View.setVisibility(View.INVISIBLE);
				phone2View.setVisibility(View.INVISIBLE);
				experienceButton.setVisibility(View.INVISIBLE);

				// Registered on phone2View, the last image added, so the button and every text
				// exist before animation starts.
				new ViewTreeObserverUtil(phone2View).startListen(new ViewTreeObserverUtil.CallBack() {
					@Override
					public void callback(View v) {
						setAnimInfo(titleText, 0, 200, 1000, true);
						setAnimInfo(titleText1, 0, 200, 1000, true);
						setAnimInfo(experienceButton, 0, 200, 1000, true);
						setAnimInfo(subText, 0, 200, 1000, true);
						// Texts and button start at 0, phone1 at 600 and phone2 at 1200 ms, all
						// with drift 200 and 1000 ms, so the page settles at 2200 ms.
						setAnimInfo(phone1View, 600, 200, 1000, true);
						setAnimInfo(phone2View, 1200, 200, 1000, true);
					}
				});
			}
		});

		return rootView;
	}

	/**
	 * Same slide-and-fade set as the other pages: the translation starts at the second element of
	 * rootView.transValue(0, dpDriftDistance), the fade goes from 0 to 1, and fill-after holds the
	 * end state.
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

	/**
	 * setCurrentItem with true scrolls smoothly to index 1; every other id falls through and does
	 * nothing.
	 */
	public void mOnClick(View view) {
		switch (view.getId()) {
		case 2001:
			activity.mViewPager.setCurrentItem(1, true);
			break;
		}
	}
}
