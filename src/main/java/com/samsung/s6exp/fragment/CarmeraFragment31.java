/*
 * Builds one page of a camera demo on an AbsoluteScaleView laid out against a 720x1280 design
 * canvas: once the layout callback runs, it adds title text, an experience button, four phone
 * images, sun and moon captions, two tab buttons and an end button, hides them all, then registers
 * an intro that slides and fades the titles in. Taps arrive in mOnClick keyed by the numeric ids
 * given to addBtn: 2000 plays the day sequence, 2001 and 2002 switch between the day phones
 * (mphone1, mphone2) and the night phones (mphone3, mphone4), and 2005 opens the exit dialog. Each
 * set* helper builds a view animation, starts it at once unless it is an init animation, and hands
 * it to addAnimInfo. Delayed phone motion goes through postDelay so that a tab switch or reset can
 * cancel it. mIsSun records which mode is showing and gates the two tab cases, and phonePosition,
 * captured after layout, is where clearAni returns the phones.
 */
package com.samsung.s6exp.fragment;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.npi.blureffect.ImageUtils;
import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.en.CarmeraActivity;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

import java.util.ArrayList;

public class CarmeraFragment31 extends AnimationFragment {
	Button mExperienceBtn;
	Button mEnd;
	Button mbtnDown;
	Button mbtnUp;
	TextView mMainText;
	TextView mSubText;
	CarmeraActivity activity;
	CarmeraFragment31 carmeraFragment31;
	private ImageView mBlurredImage;
	private ImageView mNormalImage2;
	private ImageView mNormalImage3;
	TextView mSunText;
	TextView mMoonText;
	View mStartText;
	TextView mSimulatedText;
	Handler mAnimationHandler;
	// 所有runnable的引用
	ArrayList<Runnable> mAnimationRunable;
	View mphone1;
	View mphone2;
	View mphone3;
	View mphone4;
	/**
	 * Shared start point of all four phones, which are added at the same design position (0, 505);
	 * null until the second layout callback runs.
	 */
	PointF phonePosition;
	AbsoluteScaleView rootView;
	/**
	 * Milliseconds from a tap until the phones start to separate; the caption fade-in and the end
	 * button's fade-in are timed from the same value.
	 */
	private final int m_phoneMotionStartDelay = 1800;
	private final int m_phoneMotionDuration = 1000;
	int screenWidth;
	int mCurPhonePosition = 1;
	/**
	 * True while the day set is showing; case 2001 acts only when this is false and case 2002 only
	 * when it is true, so a repeated tap on the active tab does nothing.
	 */
	boolean mIsSun = true;

	/**
	 * Builds the fragment with its page number stored in the arguments bundle under the key
	 * "page".
	 */
	public static CarmeraFragment31 create(int pageNumber) {
		CarmeraFragment31 fragment = new CarmeraFragment31();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A no-argument Handler posts to the looper of the thread that creates it, so the delayed
		// phone motion runs on that same thread.
		mAnimationHandler = new Handler();
		mAnimationRunable = new ArrayList<Runnable>();
		activity = (CarmeraActivity) getActivity();
		carmeraFragment31 = this;
		rootView = (AbsoluteScaleView) inflater.inflate(
				R.layout.carmerafrgment31, container, false);
		// All child views are created inside this callback, so the root returned below starts
		// empty and every field set here stays null until the callback runs.
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {
			@Override
			public void callback(View anchor) {
				// The two title texts are added while the fit mode is set; the mode switches to
				// rate before the remaining views are added, so moving views across that switch
				// changes which mode places them.
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
				mMainText = rootView.addTextViewFit(563, 200, true, activity,
						new PointF(50, 145), R.string.carmera31_main_text, 56f,
						false, false, -1);
				mMainText.setTextColor(Color.WHITE);
				mSubText = rootView.addTextViewFit(608, 233, false, activity,
						new PointF(50, 250), R.string.carmera31_sub_text, 34f,
						false, false, -1);
				mSubText.setTextColor(Color.WHITE);
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate);
				mBlurredImage = (ImageView) rootView
						.findViewById(R.id.blurred_image);
				mNormalImage2 = (ImageView) rootView
						.findViewById(R.id.normal_image2);
				mNormalImage3 = (ImageView) rootView
						.findViewById(R.id.normal_image3);
				screenWidth = ImageUtils.getScreenWidth(getActivity());
				mNormalImage2.setAlpha(1.0f);
				mNormalImage3.setAlpha(1.0f);
				mBlurredImage.setAlpha(1.0f);
				// The ids passed to addBtn here (2000, 2001, 2002, 2005) are the values mOnClick
				// switches on.
				mExperienceBtn = rootView.addBtn(carmeraFragment31,
						R.drawable.carmera12_experience, 2000, new PointF(195,
								1070), true, false);
				mExperienceBtn.setText(R.string.carmera12_experience);
				mExperienceBtn.setTextSize(rootView.transFont(32));
				mExperienceBtn.setTextColor(Color.WHITE);
				mExperienceBtn.setPadding(0, 0, 0, 0);
				mStartText = rootView.addView(R.drawable.carmera31_startext3,
						new PointF(50, 1228), false, false);
				mSimulatedText = rootView.addTextView(activity, new PointF(68,
						1228), R.string.carmera31_simulated, 20f, false, false,
						-1);
				mSimulatedText.setTextColor(Color.parseColor("#aaaaaa"));
				mphone1 = rootView.addView(R.drawable.carmera31_phone2,
						new PointF(0, 505), true, false, -1);
				mphone2 = rootView.addView(R.drawable.carmera31_phone21,
						new PointF(0, 505), true, false, -1);
				mphone3 = rootView.addView(R.drawable.carmera31_phone3,
						new PointF(0, 505), true, false, -1);
				mphone4 = rootView.addView(R.drawable.carmera31_phone31,
						new PointF(0, 505), true, false, -1);
				mSunText = rootView.addTextView(activity, new PointF(0, 917),
						R.string.carmera31_sun_text, 38f, true, false,
						-1);
				mSunText.setTextColor(Color.parseColor("#000000"));
				mSunText.setGravity(Gravity.CENTER_HORIZONTAL);
				mMoonText = rootView.addTextView(activity, new PointF(0, 917),
						R.string.carmera31_moon_text, 38f, true, false,
						-1);
				mMoonText.setTextColor(Color.parseColor("#ffffff"));
				mMoonText.setGravity(Gravity.CENTER_HORIZONTAL);
				mbtnDown = rootView.addBtn(carmeraFragment31,
						R.drawable.carmera31_tab_dayon, 2001, new PointF(70,
								150), false, false);
				mbtnUp = rootView.addBtn(carmeraFragment31,
						R.drawable.carmera31_tab_nightoff, 2002, new PointF(
								360, 150), false, false);
				mEnd = rootView.addBtn(carmeraFragment31,
						R.drawable.carmera12_experience, 2005, new PointF(0,
								1070), true, false);
				mEnd.setText(R.string.carmera12_end);
				mEnd.setTextSize(rootView.transFont(32));
				mEnd.setTextColor(Color.WHITE);
				mEnd.setPadding(0, 0, 0, 0);
				// Every added view is set INVISIBLE; Android still draws a child whose animation
				// is attached, so these views appear only through the fade animations, and
				// clearAnimation hides them again.
				mphone4.setVisibility(View.INVISIBLE);
				mMoonText.setVisibility(View.INVISIBLE);
				mEnd.setVisibility(View.INVISIBLE);
				mphone1.setVisibility(View.INVISIBLE);
				mphone2.setVisibility(View.INVISIBLE);
				mphone3.setVisibility(View.INVISIBLE);
				mSunText.setVisibility(View.INVISIBLE);
				mbtnDown.setVisibility(View.INVISIBLE);
				mbtnUp.setVisibility(View.INVISIBLE);
				mMainText.setVisibility(View.INVISIBLE);
				mSubText.setVisibility(View.INVISIBLE);
				mExperienceBtn.setVisibility(View.INVISIBLE);
				mStartText.setVisibility(View.INVISIBLE);
				mSimulatedText.setVisibility(View.INVISIBLE);
				// Waits for a second layout pass so the phones already have real coordinates when
				// phonePosition is read.
				new ViewTreeObserverUtil(mExperienceBtn).startListen(new ViewTreeObserverUtil.CallBack() {
					@Override
					public void callback(View anchor) {
						phonePosition = new PointF(mphone1.getX(),
								mphone1.getY());
						mBlurredImage.setAlpha(1.0f);
						// Passing true registers these animations with addAnimInfo without
						// starting them; the inherited startAnimation call below is what plays
						// them.
						setAnimInfo(mMainText, 0, 200, 1000, true);
						setAnimInfo(mSubText, 0, 200, 1000, true);
						setAnimFadeIn(mExperienceBtn, 0, 1000, true);
						startAnimation();
					}
				});
			}
		});
		return rootView;
	}

	/**
	 * Slides the view up from dist design units below its place while fading it from 0 to 1; for
	 * example dist 200 starts it 200 converted units lower. AnimationSet(false) lets each child
	 * keep its own interpolator.
	 */
	private void setAnimInfo(View v, long startTime, float dist, int duration,
			boolean isInitAnim) {
		float y = rootView.transValue(0, dist)[1];
		TranslateAnimation mAnimation = new TranslateAnimation(0, 0, y, 0);
		mAnimation.setDuration(duration);
		mAnimation.setStartOffset(startTime);
		mAnimation.setInterpolator(new AccelerateInterpolator(0.1f));
		AlphaAnimation a = new AlphaAnimation(0f, 1.0f);
		a.setDuration(duration);
		a.setStartOffset(startTime);
		a.setInterpolator(new AccelerateInterpolator(0.5f));
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(mAnimation);
		set.addAnimation(a);
		set.setFillAfter(true);
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = set;
		// When isInitAnim is true the set is only registered through addAnimInfo and not started
		// here. When false it starts at once and is marked as an event animation.
		if (!isInitAnim) {
			info.animType = AnimType.event;
			v.startAnimation(set);
		}
		addAnimInfo(info);
	}

	/**
	 * Slides the view horizontally from the converted offset back to its place, with no fade,
	 * holding the end state through fillAfter.
	 */
	private void setAnimX(View v, long startTime, float dist, int duration,
			boolean isInitAnim) {
		float x = rootView.transValue(0, dist)[1];
		TranslateAnimation mAnimation = new TranslateAnimation(x, 0, 0, 0);
		mAnimation.setDuration(duration);
		mAnimation.setStartOffset(startTime);
		mAnimation.setFillAfter(true);
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = mAnimation;
		if (!isInitAnim) {
			info.animType = AnimType.event;
			v.startAnimation(mAnimation);
		}
		addAnimInfo(info);
	}

	/**
	 * Fades from fully opaque to transparent; with duration 0, as in the tab cases, the view is
	 * hidden at once and fillAfter keeps it hidden.
	 */
	private void setAnimFadeOut(View v, long startTime, int duration,
			boolean isInitAnim) {
		AlphaAnimation a = new AlphaAnimation(1.0f, 0f);
		a.setDuration(duration);
		a.setStartOffset(startTime);
		a.setFillAfter(true);
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = a;
		if (!isInitAnim) {
			info.animType = AnimType.event;
			v.startAnimation(a);
		}
		addAnimInfo(info);
	}

	private void setAnimFadeIn(View v, long startTime, int duration,
			boolean isInitAnim) {
		AlphaAnimation a = new AlphaAnimation(0f, 1.0f);
		a.setDuration(duration);
		a.setStartOffset(startTime);
		a.setFillAfter(true);
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = a;
		if (!isInitAnim) {
			info.animType = AnimType.event;
			v.startAnimation(a);
		}
		addAnimInfo(info);
	}

	/**
	 * Same as setAnimFadeIn but starts from half opacity, so the view never fully disappears
	 * during the fade.
	 */
	private void setAnimFadeIn2(View v, long startTime, int duration,
			boolean isInitAnim) {
		AlphaAnimation a = new AlphaAnimation(0.5f, 1.0f);
		a.setDuration(duration);
		a.setStartOffset(startTime);
		a.setFillAfter(true);
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = a;
		if (!isInitAnim) {
			info.animType = AnimType.event;
			v.startAnimation(a);
		}
		addAnimInfo(info);
	}

	/**
	 * Combines a slide-in and fade-in with a later fade-out: with startTime 0 and duration 1000
	 * the view fades in over 0 to 1000 ms, then fades out from 1800 to 2800 ms, because the
	 * fade-out is offset by m_phoneMotionStartDelay.
	 */
	private void setAnimation(View v, long startTime, float dist, int duration,
			boolean isInitAnim) {
		float y = rootView.transValue(0, dist)[1];
		TranslateAnimation mAnimation = new TranslateAnimation(0, 0, y, 0);
		mAnimation.setDuration(duration);
		mAnimation.setStartOffset(startTime);
		mAnimation.setInterpolator(new AccelerateInterpolator(0.1f));
		AlphaAnimation a = new AlphaAnimation(0f, 1.0f);
		a.setDuration(duration);
		a.setStartOffset(startTime);
		a.setInterpolator(new AccelerateInterpolator(0.5f));
		AlphaAnimation a2 = new AlphaAnimation(1.0f, 0f);
		a2.setDuration(duration);
		a2.setStartOffset(m_phoneMotionStartDelay + startTime);
		a2.setInterpolator(new AccelerateInterpolator(0.5f));
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(mAnimation);
		set.addAnimation(a);
		set.addAnimation(a2);
		set.setFillAfter(true);
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = set;
		if (!isInitAnim) {
			info.animType = AnimType.event;
			v.startAnimation(set);
		}
		addAnimInfo(info);
	}

	/**
	 * Moves the view's real translationY property through ViewPropertyAnimator instead of a
	 * drawing transform, so the shift lasts after the animation and is undone only by the setY
	 * calls in clearAni; it starts on its own and is not passed to addAnimInfo.
	 */
	private void setAnimInfoVerti(View v, long startTime, float dist,
			int duration, boolean isInitAnim) {
		ViewCompat
				.animate(v)
				.translationY(rootView.transValue(0, dist)[1])
				.setDuration(duration)
				.setStartDelay(startTime)
				.setInterpolator(new AccelerateInterpolator(0.4f));
	}

	/**
	 * Only the slide is added to the set, so the view moves in from the horizontal offset with no
	 * fade.
	 */
	private void setAnimInfoHori(View v, long startTime, float dist,
			int duration, boolean isInitAnim) {
		float x = rootView.transValue(0, dist)[1];
		TranslateAnimation mAnimation = new TranslateAnimation(x, 0, 0, 0);
		mAnimation.setDuration(duration);
		mAnimation.setStartOffset(startTime);
		mAnimation.setInterpolator(new AccelerateInterpolator(0.1f));
		AlphaAnimation a = new AlphaAnimation(0f, 1.0f);
		a.setDuration(duration);
		a.setStartOffset(startTime);
		a.setInterpolator(new AccelerateInterpolator(0.5f));
		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// When the slide finishes, the fragment is put back in day state, whatever tab was
				// active.
				mIsSun = true;
			}
		});
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(mAnimation);
		set.setFillAfter(true);
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = set;
		if (!isInitAnim) {
			info.animType = AnimType.event;
			v.startAnimation(set);
		}
		addAnimInfo(info);
	}

	/**
	 * Each runnable is kept in mAnimationRunable as well as posted, which is what lets
	 * removeHandlerCallbacks cancel it later.
	 */
	private void postDelay(Runnable runnable, long delay) {
		mAnimationRunable.add(runnable);
		mAnimationHandler.postDelayed(runnable, delay);
	}

	/** 移除handler中尚未执行的对象 */
	private void removeHandlerCallbacks() {
		if (mAnimationRunable != null && mAnimationRunable.size() > 0) {
			for (Runnable r : mAnimationRunable) {
				mAnimationHandler.removeCallbacks(r);
			}
		}
	}

	/**
	 * Detaching an animation also drops the end state that fillAfter was holding, so each listed
	 * view returns to its own property values, which for the hidden views means invisible again.
	 */
	private void clearView(View... views) {
		for (View v : views) {
			Animation aniamtion = v.getAnimation();
			if (aniamtion != null) {
				v.clearAnimation();
			}
		}
	}

	/**
	 * Needs phonePosition, so it must not run before the second layout callback. setX and setY
	 * undo the translationY offsets left by setAnimInfoVerti. Only the listed views lose their
	 * animations; the tab buttons, mEnd and the title texts keep theirs.
	 */
	private void clearAni() {
		mphone1.setX(phonePosition.x);
		mphone1.setY(phonePosition.y);
		mphone2.setX(phonePosition.x);
		mphone2.setY(phonePosition.y);
		mphone3.setX(phonePosition.x);
		mphone3.setY(phonePosition.y);
		mphone4.setX(phonePosition.x);
		mphone4.setY(phonePosition.y);
		clearView(mphone1, mphone2, mphone3, mphone4, mMoonText, mSunText,
				mStartText, mSimulatedText,mNormalImage2);
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case 2000:
			// isStart is a field of the base class; it is set here and cleared again in
			// resetAnimation.
			isStart = true;
			// The animation is cleared before the button is hidden, because an attached animation
			// would keep it drawn.
			mExperienceBtn.clearAnimation();
			mExperienceBtn.setVisibility(View.GONE);
			// Timeline from the tap: titles and the blurred image fade out over 0 to 1000 ms;
			// tabs, day phones and footer fade in from 800 to 1800 ms; at 1800 ms the phones
			// separate; the sun caption fades in from 1800 ms and mEnd from 2400 ms.
			setAnimFadeOut(mMainText, 0, 1000, false);
			setAnimFadeOut(mSubText, 0, 1000, false);
			setAnimFadeOut(mBlurredImage, 0, 1000, false);
			setAnimFadeIn(mbtnDown, 800, 1000, false);
			setAnimFadeIn(mbtnUp, 800, 1000, false);
			setAnimFadeIn(mphone1, 800, 1000, false);
			setAnimFadeIn(mphone2, 800, 1000, false);
			setAnimFadeIn(mStartText, 800, 1000, false);
			setAnimFadeIn(mSimulatedText, 800, 1000, false);
			postDelay(new Runnable() {
				
				@Override
				public void run() {
					try {
						// dist -186 moves mphone1 up and 111 moves mphone2 down, both in design
						// units converted by transValue; any exception thrown inside the runnable
						// is swallowed here.
						setAnimInfoVerti(mphone1, 0, -186, m_phoneMotionDuration, false);
						setAnimInfoVerti(mphone2, 0, 111, m_phoneMotionDuration, false);
					} catch (Exception e) {
						
					}
				}
			}, m_phoneMotionStartDelay);
			setAnimFadeIn(mSunText, m_phoneMotionStartDelay, 1000, false);
			setAnimFadeIn(mEnd, 600 + m_phoneMotionStartDelay, 1000, false);
			break;
		case 2001:
			if (!mIsSun) {
				// Phones are reset and pending night motion cancelled before the state flips, so a
				// night slide still queued on the handler cannot fire after switching back to day.
				clearAni();
				removeHandlerCallbacks();
				mIsSun = true;
				mbtnDown.setBackgroundResource(R.drawable.carmera31_tab_dayon);
				mbtnUp.setBackgroundResource(R.drawable.carmera31_tab_nightoff);
				mStartText.setBackgroundResource(R.drawable.carmera31_startext3);
				mSimulatedText.setTextColor(Color.parseColor("#aaaaaa"));
				// Zero-duration fade-outs hide the night phones and the moon caption at once, then
				// the day sequence replays on the same 800 ms and 1800 ms timeline as case 2000,
				// with mNormalImage2 fading back in over the first 1000 ms.
				setAnimFadeOut(mphone3, 0, 0, false);
				setAnimFadeOut(mphone4, 0, 0, false);

				setAnimFadeOut(mMoonText, 0, 0, false);
				setAnimFadeIn(mNormalImage2, 0, 1000, false);
				setAnimFadeIn(mphone1, 800, 1000, false);
				setAnimFadeIn(mphone2, 800, 1000, false);
				setAnimFadeIn(mStartText, 800, 1000, false);
				setAnimFadeIn(mSimulatedText, 800, 1000, false);
				postDelay(new Runnable() {
					@Override
					public void run() {
						try {
							setAnimInfoVerti(mphone1, 0, -186, m_phoneMotionDuration, false);
							setAnimInfoVerti(mphone2, 0, 111, m_phoneMotionDuration, false);
						} catch (Exception e) {
							
						}
					}
				}, m_phoneMotionStartDelay);
				setAnimFadeIn(mSunText, m_phoneMotionStartDelay, 1000, false);
				setAnimFadeIn(mEnd, 600 + m_phoneMotionStartDelay, 1000, false);
			}
			break;

		case 2002:
			if (mIsSun) {
				clearAni();
				removeHandlerCallbacks();
				// Swaps the tab, footer artwork and footer colour to the night variants before any
				// animation starts.
				mbtnDown.setBackgroundResource(R.drawable.carmera31_tab_dayoff);
				mbtnUp.setBackgroundResource(R.drawable.carmera31_tab_nighton);
				mStartText
						.setBackgroundResource(R.drawable.carmera31_startext31);
				mSimulatedText.setTextColor(Color.parseColor("#777777"));
				mIsSun = false;
				// Day phones and the sun caption vanish at once while mNormalImage2 fades out over
				// 1000 ms; the night phones then follow the same timing and offsets (-186 and 111)
				// that the day phones use.
				setAnimFadeOut(mphone1, 0, 0, false);
				setAnimFadeOut(mphone2, 0, 0, false);
				setAnimFadeOut(mSunText, 0, 0, false);
				setAnimFadeOut(mNormalImage2, 0, 1000, false);
				setAnimFadeIn(mphone3, 800, 1000, false);
				setAnimFadeIn(mphone4, 800, 1000, false);
				setAnimFadeIn(mStartText, 800, 1000, false);
				setAnimFadeIn(mSimulatedText, 800, 1000, false);
				postDelay(new Runnable() {

					@Override
					public void run() {
						try {
							setAnimInfoVerti(mphone3, 0, -186, m_phoneMotionDuration, false);
							setAnimInfoVerti(mphone4, 0, 111, m_phoneMotionDuration, false);
						} catch (Exception e) {
							
						}
					}
				}, m_phoneMotionStartDelay);
				setAnimFadeIn(mMoonText, m_phoneMotionStartDelay, 1000, false);
				setAnimFadeIn(mEnd, 600 + m_phoneMotionStartDelay, 1000, false);
			}
			break;
		case 2004:
			// Sets mphone3's background to the phone31 drawable and fades it in from half opacity
			// over 600 ms, while mEnd fades in over 1000 ms.
			mphone3.setBackgroundResource(R.drawable.carmera31_phone31);
			setAnimFadeIn2(mphone3, 0, 600, false);
			setAnimFadeIn(mEnd, 0, 1000, false);
			break;
		case 2005:
			popup();
			break;
		}
	}

	/**
	 * Fades the view in over duration, then fades it out starting 1000 ms after startTime; with
	 * startTime 0 and duration 1000 that is 0 to 1000 ms in and 1000 to 2000 ms out. The
	 * translation built here is not added to the set.
	 */
	private void setAnimationLoopGuide(View v, long startTime, float dist,
			int duration, boolean roop, boolean isInitAnim) {
		float y = rootView.transValue(0, dist)[1];
		TranslateAnimation mAnimation = new TranslateAnimation(0, 0, y, 0);
		mAnimation.setDuration(duration);
		mAnimation.setStartOffset(startTime);

		AlphaAnimation a = new AlphaAnimation(0f, 1.0f);
		a.setDuration(duration);
		a.setStartOffset(startTime);
		a.setInterpolator(new AccelerateInterpolator(0.5f));
		final AlphaAnimation a2 = new AlphaAnimation(1.0f, 0f);
		a2.setDuration(duration);
		a2.setStartOffset(1000 + startTime);
		a2.setInterpolator(new AccelerateInterpolator(0.5f));
		// With roop set, the fade-out restarts without end, and the listener below drops its
		// offset to 0 on each repeat so later cycles do not wait the extra 1000 ms again.
		if (roop) {
			a2.setRepeatCount(Animation.INFINITE);
			a2.setRepeatMode(Animation.RESTART);
		}
		a2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				a2.setStartOffset(0);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(a);
		set.addAnimation(a2);
		set.setFillAfter(true);
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = set;
		if (!isInitAnim) {
			info.animType = AnimType.event;
			v.startAnimation(set);
		}
		addAnimInfo(info);
	}

	@Override
	public boolean resetAnimation() {
		// Only when the base class reports a reset is the fragment returned to day mode, with the
		// phones back in place, pending motion cancelled and the day tab artwork restored.
		if (super.resetAnimation()) {
			// clearAni runs before the callbacks are cancelled and reads phonePosition, so this
			// path also requires the layout callbacks to have run.
			clearAni();
			removeHandlerCallbacks();
			isStart = false;
			mIsSun = true;
			mbtnDown.setBackgroundResource(R.drawable.carmera31_tab_dayon);
			mbtnUp.setBackgroundResource(R.drawable.carmera31_tab_nightoff);
			mStartText.setBackgroundResource(R.drawable.carmera31_startext3);
			mSimulatedText.setTextColor(Color.parseColor("#aaaaaa"));
			return true;
		}
		return false;
	}
	@Override
	public void popup() {
		// Any exception raised while building or showing the dialog is caught and ignored, so a
		// failure leaves the page as it was.
		try {
			activity.showCustomDialog(rootView,
					R.string.carmera_display_pop_main_text,
					R.string.carmera_display_pop_sub_text2, -1,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// This listener closes the dialog, finishes the hosting activity and
							// plays the slide-down exit transition.
							activity.hideCustomDialog();
							activity.finish();
							activity.overridePendingTransition(
									R.anim.slide_out_down,
									R.anim.slide_in_down);
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activity.hideCustomDialog();
							// The cast requires this fragment to be nested inside a
							// CarmeraFragmentDisplayMain; the listener hides the dialog and asks
							// that parent to go back.
							CarmeraFragmentDisplayMain frag=(CarmeraFragmentDisplayMain) getParentFragment();
							frag.backStack();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activity.hideCustomDialog();
							// Replays the page: resetAnimation restores day mode and cancels
							// pending motion, then the inherited startAnimation plays the
							// registered animations again.
							resetAnimation();
							carmeraFragment31.startAnimation();
						}
					});
		} catch (Exception e) {
		}
	}
}
