/*
 * Builds the taste page once the root view has its laid-out size: a title and four stacked
 * buttons, each with a staggered fade-and-rise intro registered in the fragment's animation list.
 * A click on a button starts AcceResultActivity with the button's style number as the "resulttype"
 * extra. The buttons exist only after the layout callback has run, because the rates that turn
 * design units into pixels come from the measured view.
 */
package com.samsung.s6exp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.en.AcceResultActivity;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

/**
 * The taste page of AcceActivity: one button per accessory style, each opening AcceResultActivity
 * with that style's result.
 */
public class AcceFragment3 extends AnimationFragment {

	private static final int[] TITLES = { R.string.acce_result_main_title1, R.string.acce_result_main_title2,
			R.string.acce_result_main_title3, R.string.acce_result_main_title4 };

	AbsoluteScaleView rootView;

	public static AcceFragment3 create(int pageNumber) {
		AcceFragment3 fragment = new AcceFragment3();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inside the callback, this is the CallBack, so the fragment is captured here; addBtn
		// looks up mOnClick on this target by name.
		final AcceFragment3 acceFragment3 = this;
		rootView = (AbsoluteScaleView) inflater.inflate(R.layout.design1, container, false);
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {

			@Override
			public void callback(View v) {
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate, Color.parseColor("#fafafb"));
				rootView.addTextViewFit(620, 80, true, null, new PointF(50, 200), R.string.acce3_title, 50, false, false, -1)
						.setTextColor(Color.parseColor("#333333"));
				// Button ids 300 to 303 give the result types 0 to 3 in mOnClick.
				for (int i = 0; i < TITLES.length; i++) {
					// The buttons are centred horizontally, so x is ignored, and sit 170 units
					// apart from y 380, which puts the fourth at 380 + 3 * 170 = 890.
					Button btn = rootView.addBtn(acceFragment3, R.drawable.acce3_btn, 300 + i, new PointF(0, 380 + i * 170),
							true, false);
					btn.setText(TITLES[i]);
					btn.setTextSize(rootView.transFont(34));
					btn.setTextColor(Color.parseColor("#333333"));
					btn.setPadding(0, 0, 0, 0);
					// Each intro starts 100 ms after the one before it, so the last button starts
					// at 300 ms.
					setAnimInfo(btn, i * 100);
				}
			}
		});
		return rootView;
	}

	/**
	 * Registers an intro that fades the view in while it rises 100 units. The view stays hidden
	 * until the intro runs.
	 */
	private void setAnimInfo(View v, long startTime) {
		AnimationSet animS = new AnimationSet(true);
		// The rise is converted with the vertical rate, so on a view 2560 pixels tall it starts
		// 200 pixels below the button's place.
		animS.addAnimation(new TranslateAnimation(0, 0, rootView.transValue(0, 100)[1], 0));
		animS.addAnimation(new AlphaAnimation(0, 1));
		animS.setDuration(500);
		animS.setStartOffset(startTime);
		// Fill-after keeps the final position and full opacity once the intro ends.
		animS.setFillAfter(true);
		v.setVisibility(View.INVISIBLE);

		AnimationInfo ai = new AnimationInfo();
		ai.v = v;
		ai.anim = animS;
		addAnimInfo(ai);
	}

	public void mOnClick(View v) {
		Activity activity = getActivity();
		Intent intent = new Intent(activity, AcceResultActivity.class);
		intent.putExtra("resulttype", v.getId() - 300);
		activity.startActivity(intent);
		// The slide-up pair is set right after startActivity, as overridePendingTransition
		// requires.
		activity.overridePendingTransition(R.anim.slide_out_up, R.anim.slide_in_up);
	}
}
