/*
 * Drives the accessory start page: three picture containers each cycle through four images and act
 * as category buttons, and a text panel has a button that jumps to page 2. createView inflates the
 * layout and builds every child view in a layout callback, so the view and cover fields are null
 * until that callback fires. startAnimation starts a cycle in which each row slides its picture
 * out and a replacement in, and the third row's finish makes mUIHandler rerun all three rows.
 * Tapping a category sets it on AcceActivity, grows white covers in a staggered sequence, then
 * turns the pager to page 1; resetAnimation stops the cycle and restores the first images.
 */
package com.samsung.s6exp.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.lb.auto_fit_textview.AutoResizeTextView;
import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.en.AcceActivity;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.utils.LogUtil;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

public class AcceFragment1 extends AnimationFragment {
	
	/**
	 * Length in milliseconds of each slide out and each slide in.
	 */
	private final int m_anirollingDuration = 300;
	
	/**
	 * Extra pause before a row's slide out, added on top of its stagger and one slide length.
	 */
	private final int m_anirollingDelay = 1000;
	
	/**
	 * Stagger between rows: row 1 starts 1500 ms after row 0, and row 2 starts 3000 ms after row
	 * 0.
	 */
	private final int m_anirollDelay = 1500;
	
	/**
	 * Slide distance in design units; setAnimChangContent converts it with the container's
	 * transValue before using it.
	 */
	private final float m_aniDistance = 700;

	/**
	 * Length of each cover growth step; it also spaces the cover sequence and forms part of the
	 * page change delay.
	 */
	private final int m_aniScaleDuration = 300;

	View viewBgCover1;
	View viewBgCover2;
	View viewBgCover3;
	View viewBgCover4;	

	View view1;
	View view1InAnim;
	View view2;
	View view2InAnim;
	View view3;
	View view3InAnim;

	/**
	 * One button per picture container, filled in the layout callback; setOnButtonTouch needs them
	 * filled.
	 */
	Button[] btns;
	
	AbsoluteScaleView aview1;
	AbsoluteScaleView aview2;
	AbsoluteScaleView aview3;
	AbsoluteScaleView aview4;
	
    /**
     * Gates the repeat: row 2's slide in queues the next round only while this is true.
     * startAnimation sets it and resetAnimation clears it.
     */
    boolean isCallback = true;
	
	public static AcceFragment1 create(int pageNumber) {
		AcceFragment1 fragment = new AcceFragment1();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	AcceActivity parentActivity;
	AcceFragment1 acceFragment1;
	
	/**
	 * Pictures per row: row i belongs to container i+1 and holds four images shown in turn. Index
	 * 0 is the resting picture and index 1 is preloaded in the hidden twin view.
	 */
	int[][] res = { { R.drawable.acce1_view11, R.drawable.acce1_view12,
			R.drawable.acce1_view13, R.drawable.acce1_view14 },
			{ R.drawable.acce1_view21, R.drawable.acce1_view22,
					R.drawable.acce1_view23, R.drawable.acce1_view24 },
			{ R.drawable.acce1_view31, R.drawable.acce1_view32,
					R.drawable.acce1_view33, R.drawable.acce1_view34 } };
	
	/**
	 * Index of the picture now shown, shared by all three rows. Only row 2's slide in advances it,
	 * so every row moves to the same next index each round.
	 */
	int curIdx = 0;
	/**
	 * Latest out and in animation per row, kept so resetAnimation can detach their listeners.
	 */
	Animation[] lastOutAnim;
	Animation[] lastInAnim;

	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Set here rather than in the layout callback; resetAnimation treats a null lastInAnim as
		// nothing created yet and returns false.
		lastOutAnim = new Animation[3];
		lastInAnim = new Animation[3];
		
		acceFragment1 = this;

		parentActivity = (AcceActivity) acceFragment1.getActivity();

		final Activity activity = getActivity();

		View rootView = inflater.inflate(
				R.layout.acce1, container,
				false);

		btns = new Button[3];

		aview1 = (AbsoluteScaleView) rootView.findViewById(R.id.container1);
		aview2 = (AbsoluteScaleView) rootView.findViewById(R.id.container2);
		aview3 = (AbsoluteScaleView) rootView.findViewById(R.id.container3);
		aview4 = (AbsoluteScaleView) rootView.findViewById(R.id.container4);

		// All child views are built in this callback rather than right away, and the fields it
		// sets stay null until it runs.
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {

			@Override
			public void callback(View view) {

				// Design sizes for the four containers, set before any child is added to them.
				aview1.setBgSize(340, 720, AbsoluteScaleView.StrectMode.fit);
				aview2.setBgSize(340, 561, AbsoluteScaleView.StrectMode.fit);
				aview3.setBgSize(380, 495, AbsoluteScaleView.StrectMode.fit);
				aview4.setBgSize(380, 789, AbsoluteScaleView.StrectMode.fit);

				// The ids 2001 to 2003 given to addBtn are the category cases in mOnClick, and
				// 1000 below is the page 2 button.
				btns[0] = aview1.addBtn(acceFragment1,
						R.drawable.acce1_bg1, 2001, new PointF(0, 0), false,
						false);

				btns[1] = aview2.addBtn(acceFragment1,
						R.drawable.acce1_bg2, 2002, new PointF(0, 0), false,
						false);

				btns[2] = aview3.addBtn(acceFragment1,
						R.drawable.acce1_bg3, 2003, new PointF(0, 0), false,
						false);

				aview4.addView(R.drawable.acce1_bg4, new PointF(0, 0), false,
						false);

				// Each of the first three containers gets two picture views at the same point: the
				// shown one and a twin that stays hidden until a slide swaps them.
				view1 = aview1.addView(R.drawable.acce1_view11, new PointF(
						-340, 0), false, false);
				view1InAnim = aview1.addView(R.drawable.acce1_view12, new PointF(
						-340, 0), false, false);

				view2 = aview2.addView(R.drawable.acce1_view21, new PointF(
						-340, 0), false, false);
				view2InAnim = aview2.addView(R.drawable.acce1_view22, new PointF(
						-340, 0), false, false);

				view3 = aview3.addView(R.drawable.acce1_view31, new PointF(
						0, 0), false, false);
				view3InAnim = aview3.addView(R.drawable.acce1_view32, new PointF(
						0, 0), false, false);

				view1InAnim.setVisibility(View.INVISIBLE);
				view2InAnim.setVisibility(View.INVISIBLE);
				view3InAnim.setVisibility(View.INVISIBLE);

				final AutoResizeTextView v = aview4.addTextViewFit(256, 120,
						false, activity, new PointF(43, 48),
						R.string.acce1_main_text, 46, false, false, -1);
				v.setVisibility(View.INVISIBLE);
				v.setTextColor(Color.parseColor("#333333"));

				// shown once the text has been fitted
				v.setOnFontResizeListener(new AutoResizeTextView.FontResizeListener() {

					@Override
					public void onFrontResized(float newFont) {
						v.setVisibility(View.VISIBLE);
					}
				});

				// Same pattern as the main text: hidden until the font resize listener reports a
				// fitted size.
				final AutoResizeTextView v2 = aview4.addTextViewFit(282, 110,
						false, activity, new PointF(42, 179),
						R.string.acce1_sub_text, 28, false, false, -1);
				v2.setVisibility(View.INVISIBLE);
				v2.setTextColor(Color.parseColor("#666666"));

				v2.setOnFontResizeListener(new AutoResizeTextView.FontResizeListener() {

					@Override
					public void onFrontResized(float newFont) {
						v2.setVisibility(View.VISIBLE);
					}
				});

				Button v4 = aview4.addBtn(acceFragment1,
						R.drawable.acce1_button, 1000, new PointF(44, 370),
						false, false);

				v4.setText(R.string.acce1_btn_text);
				v4.setTextSize(aview4.transFont(30));
				v4.setTextColor(Color.parseColor("#666666"));
				v4.setPadding(0, 0, 0, 0);

				// White covers are added last to each container and kept hidden; clickAni grows
				// them during a category change.
				viewBgCover1 = aview1.addBgFitColor(Color.parseColor("#ffffff"));
				viewBgCover2 = aview2.addBgFitColor(Color.parseColor("#ffffff"));
				viewBgCover3 = aview3.addBgFitColor(Color.parseColor("#ffffff"));
				viewBgCover4 = aview4.addBgFitColor(Color.parseColor("#ffffff"));

				viewBgCover1.setVisibility(View.INVISIBLE);
				viewBgCover2.setVisibility(View.INVISIBLE);
				viewBgCover3.setVisibility(View.INVISIBLE);
				viewBgCover4.setVisibility(View.INVISIBLE);

				new ViewTreeObserverUtil(view3InAnim).startListen(new ViewTreeObserverUtil.CallBack() {

					@Override
					public void callback(View view) {
					}
				});

			}
		});

		return rootView;
	}

	/**
	 * Requires the layout callback to have run, because the btns entries are null until then.
	 */
	public void setOnButtonTouch(View.OnTouchListener listener) {
		for (Button btn : btns) {
			btn.setOnTouchListener(listener);
		}
	}

	/**
	 * Starts four cover growths of 300 ms each: container 3 at 0 ms, container 2 at 300 ms, and
	 * containers 1 and 4 together at 600 ms. Only container 4's growth has the end listener, so
	 * the page turn is scheduled once, about 900 ms after the click, and lands 400 ms after that.
	 */
	public void clickAni() {
		
		setAnimScale(viewBgCover3, 0, m_aniScaleDuration, false);
		setAnimScale(viewBgCover2, m_aniScaleDuration, m_aniScaleDuration, false);
		setAnimScale(viewBgCover1, m_aniScaleDuration * 2, m_aniScaleDuration, false);
		setAnimScale(viewBgCover4, m_aniScaleDuration * 2, m_aniScaleDuration, true);
	}

	/**
	 * Maps the button ids set in createView. 1000 turns to page 2 with no covers. 2001, 2002 and
	 * 2003 pick Case, Power and Audio on the activity, then run the cover sequence that ends on
	 * page 1. Other ids are ignored.
	 */
	public void mOnClick(View v){
		switch (v.getId()) {
		case 1000:
			pageChange(2);
			break;
		case 2001:
			parentActivity.changeCategory(AcceData.Categorty.Case);
			clickAni();
			break;
		case 2002:
			parentActivity.changeCategory(AcceData.Categorty.Power);
			clickAni();
			break;
		case 2003:
			parentActivity.changeCategory(AcceData.Categorty.Audio);
			clickAni();
			break;
		}
	}

	/**
	 * Scales the view vertically from 0 to full height with the pivot at its bottom edge, so it
	 * grows upward; fill after keeps it at full height once done. With isEndAni set, the end of
	 * this animation turns the pager to page 1.
	 */
	private void setAnimScale(final View v, long startOffset, int duration, boolean isEndAni) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1,
		        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		scaleAnimation.setDuration(duration);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setFillAfter(true);
		
		if (isEndAni){
			scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					pageChange(1);
				}
			});
		}
		
		v.startAnimation(scaleAnimation);
		
	}

	/**
	 * Runs one round for row resType. v slides right by the converted distance, then v2, already
	 * showing the next picture, slides in from the left to v's place; finally v takes that picture
	 * and is shown again. Example for row 1 with startOffset 1500: the slide out starts at 1500 +
	 * 300 + 1000 = 2800 ms and the slide in ends 600 ms later. With isFirst true, everything is
	 * set up but nothing starts.
	 */
	private void setAnimChangContent(final int resType, AbsoluteScaleView view, final View v,
			final View v2, long startOffset, float distance, int duration,
			boolean isFirst) {

		LogUtil.I("view check :" + (view == null));
		float distanceF = view.transValue(0, distance)[1];
		// Wraps after the last picture: with four pictures, curIdx 3 gives nextIdx 0.
		final int nextIdx = curIdx + 1 > res[resType].length - 1 ? 0 : curIdx + 1;

		// Loaded before anything moves, so the twin already holds the next picture when it
		// appears.
		v2.setBackgroundResource(res[resType][nextIdx]);

		TranslateAnimation animationInner1 = new TranslateAnimation(0,
				distanceF, 0, 0);

		final TranslateAnimation animationInner2 = new TranslateAnimation(-distanceF,
				0, 0, 0);

		lastOutAnim[resType] = animationInner1;
		lastInAnim[resType] = animationInner2;

		// Fill is disabled, so each view is drawn back at its laid-out spot when its slide ends;
		// the visibility swaps decide which picture shows there.
		animationInner2.setFillEnabled(false);
		animationInner2.setDuration(duration);
		animationInner2.setInterpolator(new AccelerateInterpolator(0.4f));

		animationInner2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Puts the new picture on the resting view and swaps visibility back, leaving the
				// twin free for the next round.
				v.setBackgroundResource(res[resType][nextIdx]);
				v.setVisibility(View.VISIBLE);
				v2.setVisibility(View.INVISIBLE);
				
				// Only row 2, the last to finish, advances curIdx and queues the next round 300 ms
				// later; rows 0 and 1 read the index when their round starts.
				if (isCallback && resType == 2) {
					curIdx = curIdx + 1 > res[resType].length - 1 ? 0 : curIdx + 1;
					mUIHandler.sendEmptyMessageDelayed(0, 300);
				}
			}
		});

		animationInner1.setFillEnabled(false);
		animationInner1.setDuration(duration);
		animationInner1.setInterpolator(new AccelerateInterpolator(0.4f));
		animationInner1.setStartOffset(startOffset + duration + m_anirollingDelay);

		animationInner1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The handoff: hide the slid-out view, show the twin, and slide it in from the
				// left.
				v.setVisibility(View.INVISIBLE);
				v2.setVisibility(View.VISIBLE);
				v2.startAnimation(animationInner2);
			}
		});

		if (!isFirst) {
			v.startAnimation(animationInner1);
		}
		
	}
	
	/**
	 * Runs a new round of all three rows, with the same stagger as startAnimation, whenever row 2
	 * posts message 0. It is created at field init, so it runs on the thread that built the
	 * fragment.
	 */
	Handler mUIHandler = new Handler(new Handler.Callback() {
	
		@Override
		public boolean handleMessage(Message msg) {

			setAnimChangContent(0, aview1, view1, view1InAnim, 0,
					m_aniDistance, m_anirollingDuration,false);
			setAnimChangContent(1, aview2, view2, view2InAnim, m_anirollDelay,
					m_aniDistance, m_anirollingDuration,false);
			setAnimChangContent(2, aview3, view3, view3InAnim, m_anirollDelay * 2,
					m_aniDistance, m_anirollingDuration,false);
			
			return false;
		}
	});
	
	/**
	 * Calls setCurrentItem(position, true) on the activity's mViewPager 400 ms later (scale
	 * duration plus 100), posted through a new Handler.
	 */
	private void pageChange(final int position){
		
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				parentActivity.mViewPager.setCurrentItem(position, true);
			}
		}, m_aniScaleDuration + 100);
		
	}
	
	@Override
	public boolean resetAnimation() {
		
		// A null lastInAnim means createView has not run, so there is nothing to reset and false
		// is returned.
		if (lastInAnim != null) {
			for (int i = 0; i < lastInAnim.length; i++){
				// Listeners come off before clearAnimation, so no pending end handler can swap
				// views, move curIdx or queue another round.
				if (lastInAnim[i] != null)lastInAnim[i].setAnimationListener(null);
			}
			
			for (int i = 0; i < lastOutAnim.length; i++){
				if (lastOutAnim[i] != null)lastOutAnim[i].setAnimationListener(null);
			}
			
			LogUtil.I("resetAnimation !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			
			curIdx = 0;
			
			view1.clearAnimation();
			view1InAnim.clearAnimation();
			view2.clearAnimation();
			view2InAnim.clearAnimation();
			view3.clearAnimation();
			view3InAnim.clearAnimation();
			
			view1.setVisibility(View.VISIBLE);
			view1InAnim.setVisibility(View.INVISIBLE);
			view2.setVisibility(View.VISIBLE);
			view2InAnim.setVisibility(View.INVISIBLE);
			view3.setVisibility(View.VISIBLE);
			view3InAnim.setVisibility(View.INVISIBLE);
			

			// Back to each row's starting pair: picture 0 shown and picture 1 loaded in the hidden
			// twin, matching curIdx 0.
			view1.setBackgroundResource(res[0][0]);
			view1InAnim.setBackgroundResource(res[0][1]);
			view2.setBackgroundResource(res[1][0]);
			view2InAnim.setBackgroundResource(res[1][1]);
			view3.setBackgroundResource(res[2][0]);
			view3InAnim.setBackgroundResource(res[2][1]);
			
			// Stops a running round from scheduling another, and drops one already scheduled.
			isCallback = false;
			mUIHandler.removeMessages(0);
			
			// Covers are hidden and their filled scale is cleared, so the pictures show again when
			// the page is revisited.
			viewBgCover1.setVisibility(View.INVISIBLE);
			viewBgCover2.setVisibility(View.INVISIBLE);
			viewBgCover3.setVisibility(View.INVISIBLE);
			viewBgCover4.setVisibility(View.INVISIBLE);
			viewBgCover1.clearAnimation();
			viewBgCover2.clearAnimation();
			viewBgCover3.clearAnimation();
			viewBgCover4.clearAnimation();
			return true;
		} else {
			return false;
		}
		
	}
	
	@Override
	public void startAnimation() {
		// Re-enables the repeat that resetAnimation turned off, then starts all rows: row 0 slides
		// out at 1300 ms, row 1 at 2800 ms and row 2 at 4300 ms.
		isCallback = true;
		LogUtil.W("startAnimation !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		
		setAnimChangContent(0, aview1, view1, view1InAnim, 0,
				m_aniDistance, m_anirollingDuration,false);
		setAnimChangContent(1, aview2, view2, view2InAnim, m_anirollDelay,
				m_aniDistance, m_anirollingDuration,false);
		setAnimChangContent(2, aview3, view3, view3InAnim, m_anirollDelay * 2,
				m_aniDistance, m_anirollingDuration,false);
				
	}
}
