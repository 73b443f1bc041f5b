/*
 * Builds a page of headline text, four tappable text items and two phone images, and reveals them
 * with delayed slide-and-fade animations. Each tappable item opens a sub page inside subRoot. The
 * views are added in a callback that runs once rootView has been laid out, and the animations are
 * registered in a second callback that waits on the front phone image. The ids 10, 100, 200 and
 * 300 given to the four items match the cases in mOnClick, which puts one of four child fragments
 * into subRoot through the child fragment manager's back stack. backStack and isBackStack use that
 * same stack to close a sub page or to report whether one is showing.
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
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.en.CarmeraActivity;
import com.samsung.s6exp.en.MainActivity;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

public class CarmeraFragment1 extends AnimationFragment {

	/**
	 * The page number is stored under the key "page" in the fragment's arguments; every create
	 * call in mOnClick passes 0.
	 */
	public static CarmeraFragment1 create(int pageNumber) {
		CarmeraFragment1 fragment = new CarmeraFragment1();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * rootView positions children through its fit methods, using coordinates such as PointF(50,
	 * 141) in its own scale; subRoot is the container that holds the child pages.
	 */
	AbsoluteScaleView rootView;
	FrameLayout subRoot;
	CarmeraActivity activity;
	CarmeraFragment1 carmeraFragment1;
	/**
	 * Holds the sub page opened most recently; mOnClick sets it and backStack never clears it.
	 */
	public AnimationFragment currentSubFragment;
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment is kept in a field so the anonymous callbacks below can pass it as the
		// click target, since inside them this refers to the callback.
		carmeraFragment1 = this;
		activity = (CarmeraActivity) getActivity();
		View view = inflater.inflate(R.layout.camera1, container, false);
		rootView = (AbsoluteScaleView) view.findViewById(R.id.root);
		subRoot = (FrameLayout) view.findViewById(R.id.subRoot);
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {
			@Override
			public void callback(View v) {
				rootView.setBg(R.drawable.carmera1_bg, -1, AbsoluteScaleView.StrectMode.fit);
				final TextView mainText = rootView.addTextViewFit(603, 138,
						true, activity, new PointF(50, 141),
						R.string.carmera1_main_text, 60, false, false, -1);
				mainText.setTextColor(0xff000000);
				final TextView subText = rootView.addTextViewFit(0, 100,false,
						activity, new PointF(50, 238),
						R.string.carmera1_main_sub_text, 34, false, false, -1);
				subText.setTextColor(Color.parseColor("#666666"));

				// the last argument is the view id handled in mOnClick
				final TextView sub1Text0 = rootView.addTextViewFit(340, 57,true,
						carmeraFragment1, new PointF(50, 400),
						R.string.carmera1_main_sub1_text0, 36, false, false, 10);
				sub1Text0.setTextColor(Color.parseColor("#333333"));
				
				final TextView sub1Text = rootView.addTextViewFit(535, 57,true,
						carmeraFragment1, new PointF(50, 480),
						R.string.carmera1_main_sub1_text, 36, false, false, 100);
				sub1Text.setTextColor(Color.parseColor("#333333"));

				final TextView sub2Text = rootView.addTextViewFit(457, 57,true,
						carmeraFragment1, new PointF(50, 560),
						R.string.carmera1_main_sub2_text, 36, false, false, 200);
				sub2Text.setTextColor(Color.parseColor("#333333"));

				final TextView sub3Text = rootView.addTextViewFit(619, 57,true,
						carmeraFragment1, new PointF(50, 640),
						R.string.carmera1_main_sub3_text, 36, false, false, 300);
				sub3Text.setTextColor(Color.parseColor("#333333"));
				
				final View backPhone = rootView.addView(R.drawable.carmera1_backphone, new PointF(416, 888), false, false);
				final View frontPhone = rootView.addView(R.drawable.carmera1_frontphone, new PointF(52, 770), false, false);
				
				// Density turns 8 dp into pixels, and the int cast truncates; at density 1.5 the
				// padding is 12 px.
				float density = MainActivity.DISPLAY_METRICS.density;
				sub1Text0.setCompoundDrawablePadding((int) (density * 8));
				sub1Text0.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.textview_right_arrow, 0);
				
				
				sub1Text.setCompoundDrawablePadding((int) (density * 8));
				sub1Text.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.textview_right_arrow, 0);

				sub2Text.setCompoundDrawablePadding((int) (density * 8));
				sub2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.textview_right_arrow, 0);

				sub3Text.setCompoundDrawablePadding((int) (density * 8));
				sub3Text.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.textview_right_arrow, 0);
				
				sub1Text0.setGravity(Gravity.CENTER_VERTICAL);
				sub1Text.setGravity(Gravity.CENTER_VERTICAL);
				sub2Text.setGravity(Gravity.CENTER_VERTICAL);
				sub3Text.setGravity(Gravity.CENTER_VERTICAL);
				
				// Every added view starts invisible, so nothing shows before the fade animations
				// registered below begin from alpha 0.
				mainText.setVisibility(View.INVISIBLE);
				subText.setVisibility(View.INVISIBLE);
				sub1Text0.setVisibility(View.INVISIBLE);
				sub1Text.setVisibility(View.INVISIBLE);
				sub2Text.setVisibility(View.INVISIBLE);
				sub3Text.setVisibility(View.INVISIBLE);
				backPhone.setVisibility(View.INVISIBLE);
				frontPhone.setVisibility(View.INVISIBLE);
				// Waits on frontPhone, the last view added. All six text items start at once and
				// slide up 200 units. The front phone follows at 500 ms and the back phone at 800
				// ms, each sliding 400 units. Every animation lasts 1000 ms, so the back phone
				// settles at 1800 ms.
				new ViewTreeObserverUtil(frontPhone).startListen(new ViewTreeObserverUtil.CallBack() {
					@Override
					public void callback(View v) {
						setAnimInfo(mainText, 0, 200, 1000, true);
						setAnimInfo(subText, 0, 200, 1000, true);
						setAnimInfo(sub1Text0, 0, 200, 1000, true);
						setAnimInfo(sub1Text, 0, 200, 1000, true);
						setAnimInfo(sub2Text, 0, 200, 1000, true);
						setAnimInfo(sub3Text, 0, 200, 1000, true);
						setAnimInfo(backPhone, 800, 400, 1000, true);
						setAnimInfo(frontPhone, 500, 400, 1000, true);
					}
				});
			}
		});
		return view;
	}
	
	/**
	 * Making subRoot clickable lets it take touches while a sub page is shown. Each call adds one
	 * back stack entry under the tag, which is the entry backStack pops.
	 */
	private void fragmentCommit(AnimationFragment fragment,String tag) {
		subRoot.setClickable(true);
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.subRoot, fragment);
		ft.addToBackStack(tag);
		ft.commit();
		subRoot.setVisibility(View.VISIBLE);
	}
	
	public void mOnClick(View v) {
		switch (v.getId()) {
		case 10:
			currentSubFragment = CarmeraFragment01.create(0);
			fragmentCommit(currentSubFragment,"1");
			break;
		case 100:
			currentSubFragment = CarmeraFragment2.create(0);
			fragmentCommit(currentSubFragment,"2");
			break;
		case 200:
			currentSubFragment = CarmeraFragment3.create(0);
			fragmentCommit(currentSubFragment,"3");
			break;
		case 300:
			currentSubFragment = CarmeraFragment4.create(0);
			fragmentCommit(currentSubFragment,"4");
			break;

		default:
			break;
		}
	}
	
	/**
	 * Returns false when detached or when no sub page is open. Otherwise it pops one entry and
	 * hides subRoot, even if more entries remain. An exception is swallowed, so a throw before b
	 * is set yields false.
	 */
	public boolean backStack(){
		boolean b = false;
		try {
			if (getActivity() == null)
				return b;
			if (getChildFragmentManager().getBackStackEntryCount() > 0) {
				subRoot.setClickable(false);
				getChildFragmentManager().popBackStack();
				subRoot.setVisibility(View.INVISIBLE);
				b = true;
			}
		} catch (Exception e) {
		}
		return b;
	}
	
	/**
	 * Makes the same check as backStack but changes nothing.
	 */
	public boolean isBackStack(){
		boolean b = false;
		try {
			if (getActivity() == null)
				return b;
			if (getChildFragmentManager().getBackStackEntryCount() > 0) {

				b = true;
			}
		} catch (Exception e) {
		}
		return b;
	}

	/**
	 * transValue scales offsetY into rootView's coordinates, and only the y component is used. The
	 * view starts dValue[1] below its place and moves up to 0. The set is created with false, so
	 * each child animation keeps its own interpolator: 0.1 gives a near-linear slide and 0.5 a
	 * faster-ending fade. With fillAfter, the view stays at its final position and full alpha when
	 * the animation ends.
	 */
	private void setAnimInfo(View view,long delay,float offsetY,int time,boolean addAnim) {
		float[] dValue = rootView.transValue(0, offsetY);
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, dValue[1], Animation.ABSOLUTE, 0f);
		AccelerateInterpolator interpolator = new AccelerateInterpolator(0.1f);
		translateAnimation.setInterpolator(interpolator);
		translateAnimation.setDuration(time);
		translateAnimation.setStartOffset(delay);
		
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		AccelerateInterpolator inAlp = new AccelerateInterpolator(0.5f);
		alphaAnim.setInterpolator(inAlp);
		alphaAnim.setDuration(time);
		alphaAnim.setStartOffset(delay);

		AnimationSet set = new AnimationSet(false);
		set.addAnimation(translateAnimation);
		set.addAnimation(alphaAnim);
		set.setFillAfter(true);
		
		AnimationInfo info = new AnimationInfo();
		info.v = view;
		info.anim = set;
		// With addAnim false the set is marked as an event animation and started at once; with
		// addAnim true it is only registered. Every call in this class passes true.
		if (!addAnim) {
			info.animType = AnimType.event;
			view.startAnimation(set);
		}
		addAnimInfo(info);
	}
	
	/**
	 * isStart is cleared only when the parent class reports that it reset, and the result is
	 * passed back unchanged.
	 */
	@Override
	public boolean resetAnimation() {
		boolean b = false;
		if (super.resetAnimation()) {
			isStart = false;
			b = true;
		}
		return b;
	}
}
