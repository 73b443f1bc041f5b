/*
 * Shows a page of headings and items above a phone image and hosts sub-pages in a child container.
 * createView inflates a layout holding an AbsoluteScaleView root and a FrameLayout subRoot, fills
 * the root in a callback and queues slide-and-fade animations when a second callback on the phone
 * image fires. mOnClick maps 100 and 200, the values passed to addTextViewFit for the first and
 * third item, to new sub-fragments that fragmentCommit places in subRoot on the child back stack.
 * backStack pops the top entry and hides subRoot again, while isBackStack only reports whether the
 * child back stack has any entry.
 */
package com.samsung.s6exp.fragment;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.en.CarmeraActivity;
import com.samsung.s6exp.en.MainActivity;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

public class CarmeraFragmentDisplayMain extends AnimationFragment {

	CarmeraFragmentDisplayMain carmeraFragmentDisplayMain;
	AbsoluteScaleView rootView;
	CarmeraActivity activity;
	FrameLayout subRoot;
	/**
	 * Set only by mOnClick, to the sub-fragment it has just committed.
	 */
	public AnimationFragment currentSubFragment;

	public static CarmeraFragmentDisplayMain create(int pageNumber) {
		CarmeraFragmentDisplayMain fragment = new CarmeraFragmentDisplayMain();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		carmeraFragmentDisplayMain = this;
		// The cast requires this fragment to be attached to a CarmeraActivity; any other host
		// throws a ClassCastException here.
		activity = (CarmeraActivity) getActivity();
		View v = inflater.inflate(R.layout.camera1, container, false);
		// Both views come from the inflated layout, so R.layout.camera1 must contain R.id.root as
		// an AbsoluteScaleView and R.id.subRoot as a FrameLayout.
		rootView = (AbsoluteScaleView) v.findViewById(R.id.root);
		subRoot = (FrameLayout) v.findViewById(R.id.subRoot);
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {

			@Override
			public void callback(View v) {

				rootView.setBg(R.drawable.dp_bg, -1, AbsoluteScaleView.StrectMode.fit);

				final TextView mainText = rootView.addTextViewFit(
						563, 200, true, activity,
						new PointF(50, 141), R.string.carmera_display_main_text, 60, false, false, -1);
				mainText.setTextColor(Color.BLACK);
				final TextView subText = rootView.addTextViewFit(
						0, 100, false, activity,
						new PointF(50, 240), R.string.carmera_display_main_sub_text, 34, false, false, -1);
				subText.setTextColor(Color.parseColor("#666666"));
				// The three items pass this fragment instead of the activity; item0 and item2 pass
				// 100 and 200 as the last argument, the same values mOnClick switches on, while
				// item1 passes -1 like the headings.
				final TextView item0Text = rootView.addTextViewFit(489, 57,
						true, carmeraFragmentDisplayMain, new PointF(50, 394),
						R.string.carmera_display_main_sub1_text0, 36, false,
						false, 100);
				item0Text.setTextColor(Color.parseColor("#333333"));
				final TextView item1Text = rootView.addTextViewFit(160, 57,
						true, carmeraFragmentDisplayMain, new PointF(50, 450),
						R.string.carmera_display_main_sub1_text1, 36, false,
						false, -1);
				item1Text.setTextColor(Color.parseColor("#333333"));
				final TextView item2Text = rootView.addTextViewFit(450, 57,
						true, carmeraFragmentDisplayMain, new PointF(50, 529),
						R.string.carmera_display_main_sub1_text2, 36, false,
						false, 200);
				item2Text.setTextColor(Color.parseColor("#333333"));
				final View phoneView = rootView.addView(R.drawable.dp_phone, new PointF(0, 669), true, false);

				// Eight scaled by the density value, e.g. a density of 3.0 gives 24.
				int rightArrowPadding = (int) (MainActivity.DISPLAY_METRICS.density * 8);
				item0Text.setCompoundDrawablePadding(rightArrowPadding);
				// Only the two items that mOnClick handles get a right-hand arrow; centering them
				// vertically keeps the text level with the arrow.
				item0Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.textview_right_arrow, 0);
				item2Text.setCompoundDrawablePadding(rightArrowPadding);
				item2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.textview_right_arrow, 0);

				item0Text.setGravity(Gravity.CENTER_VERTICAL);
				item2Text.setGravity(Gravity.CENTER_VERTICAL);

				mainText.setVisibility(View.INVISIBLE);
				subText.setVisibility(View.INVISIBLE);
				item0Text.setVisibility(View.INVISIBLE);
				item1Text.setVisibility(View.INVISIBLE);
				item2Text.setVisibility(View.INVISIBLE);
				phoneView.setVisibility(View.INVISIBLE);

				// Registered on phoneView, the last view added, so every view exists when the
				// animations are queued.
				new ViewTreeObserverUtil(phoneView).startListen(new ViewTreeObserverUtil.CallBack() {
					@Override
					public void callback(View v) {
						// All text starts at 0 with a drift of 200; the phone waits 800 ms and
						// drifts twice as far, finishing at 800 + 1000 = 1800 ms.
						setAnimInfo(mainText, 0, 200, 1000, true);
						setAnimInfo(subText, 0, 200, 1000, true);
						setAnimInfo(item0Text, 0, 200, 1000, true);
						setAnimInfo(item1Text, 0, 200, 1000, true);
						setAnimInfo(item2Text, 0, 200, 1000, true);
						setAnimInfo(phoneView, 800, 400, 1000, true);
					}
				});
			}
		});

		return v;
	}

	/**
	 * Swaps the fragment into subRoot through the child fragment manager and records the
	 * transaction on the back stack under the given name, which lets backStack undo it. The commit
	 * is scheduled rather than run at once, so subRoot is shown immediately while the fragment
	 * appears on a later pass.
	 */
	private void fragmentCommit(AnimationFragment fragment, String addToBackStack) {
		subRoot.setClickable(true);
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.subRoot, fragment);
		ft.addToBackStack(addToBackStack);
		ft.commit();
		subRoot.setVisibility(View.VISIBLE);
	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case 100:
			// Each click builds a fresh instance with page 0; the strings "2" and "3" only name
			// the back stack entry.
			currentSubFragment = CarmeraFragment30.create(0);
			fragmentCommit(currentSubFragment, "2");
			break;
		case 200:
			currentSubFragment = CarmeraFragment31.create(0);
			fragmentCommit(currentSubFragment, "3");
			break;
		default:
			break;
		}
	}
	/**
	 * Returns true only after popping, which needs an attached activity and at least one child
	 * back stack entry. popBackStack is asynchronous, so the entry is removed later while subRoot
	 * is hidden at once. Any exception in the block is swallowed and leaves the result false.
	 */
	public boolean backStack() {
		boolean ret = false;
		try {
			if (getActivity() != null && getChildFragmentManager().getBackStackEntryCount() > 0) {
				subRoot.setClickable(false);
				getChildFragmentManager().popBackStack();
				subRoot.setVisibility(View.INVISIBLE);
				ret = true;
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Same check as backStack without changing anything; an exception also yields false.
	 */
	public boolean isBackStack() {
		boolean ret = false;
		try {
			if (getActivity() != null && getChildFragmentManager().getBackStackEntryCount() > 0) {
				ret = true;
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Builds the same slide-and-fade set as the other pages, with the drift converted through
	 * rootView.transValue; with addAnim true it is only registered, with false it is also started
	 * at once as an event.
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
	 * Passes through the base result and clears isStart only when the base reset succeeded.
	 */
	@Override
	public boolean resetAnimation() {
		boolean ret = false;
		if (super.resetAnimation()) {
			ret = true;
			isStart = false;
		}
		return ret;
	}

}
