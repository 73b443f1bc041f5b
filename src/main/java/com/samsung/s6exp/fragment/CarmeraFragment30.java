/*
 * Builds one page of a camera demo on an AbsoluteScaleView that lays out images, text and buttons
 * by 720×1280 design coordinates, then drives everything with view animations. createView waits
 * for layout, adds every view hidden, and queues an intro in which the headline texts and the
 * experience button fade in. A click on button 2001 starts a timed sequence: it starts some
 * animations at once and posts two delayed runnables that start the rest. Button 2000 opens a
 * dialog whose three handlers close the activity, go back in the parent fragment, or reset and
 * replay the page. Every animation helper records its animation through addAnimInfo, and
 * resetAnimation cancels any posted runnables still pending.
 */
package com.samsung.s6exp.fragment;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.npi.blureffect.ImageUtils;
import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.en.CarmeraActivity;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.utils.LogUtil;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

import java.util.ArrayList;

public class CarmeraFragment30 extends AnimationFragment {
	/**
	 * Set from getActivity() in createView; popup uses it to show and hide the dialog, finish, and
	 * pick the exit transition.
	 */
	CarmeraActivity activity;
	/**
	 * Points at this fragment so the anonymous callbacks and listeners below can pass it to addBtn
	 * and call startAnimation() on it, since inside them `this` means the inner object.
	 */
	CarmeraFragment30 carmeraFragment30;
	
	AbsoluteScaleView rootView;
	int screenWidth;
	Handler mAnimationHandler;
	/**
	 * Every runnable handed to postDelay, kept so removeHandlerCallbacks can cancel the ones not
	 * yet run.
	 */
	ArrayList<Runnable> mAnimationRunable;
	
	//text
	TextView mainText;
	TextView displayText1;
	TextView displayText2;
	TextView subText;
	TextView mStarText;
	
	//button
	Button experienceButton;
	Button mbtnEnd;
	//bv
	View boxView;
	View mStarView;
	View phoneView;
	
	View boxOverlayView;
	View compareView;
	View amoledView;
	
	//placeholder
	View placeholderView;
	View placeholderView2;
	View placeholderView3;
	
	private SoundPool sound_pool;
	private int sound_beep;
	//animation
	private final int m_phoneMotionDuration = 1000;
	private final int mScaleDuration = 400;
	
    private ImageView mNormalImage;
    private ImageView mBlurredImage;
	private long mLastClickTime = 0;
	boolean isFront = false;
	/**
	 * Builds the fragment with its page number stored under the "page" argument key.
	 */
	public static CarmeraFragment30 create(int pageNumber) {
		CarmeraFragment30 fragment = new CarmeraFragment30();
        Bundle args = new Bundle();
        args.putInt("page", pageNumber);
        fragment.setArguments(args);
        return fragment;
    }
	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// A new handler and runnable list are made on each createView, so postDelay and
		// removeHandlerCallbacks act only on this view's posts.
		mAnimationHandler = new Handler();
		mAnimationRunable = new ArrayList<Runnable>();
		
		activity = (CarmeraActivity) this.getActivity();
		carmeraFragment30 = this;
		
		rootView = (AbsoluteScaleView) inflater.inflate(R.layout.carmerafrgment30, container, false); 
		
		// The views are added only once the root has been laid out, because AbsoluteScaleView
		// places them relative to its measured size.
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {
			public void callback(View v) {

				// mainText and subText are placed while fit mode is set; every later view is added
				// after the switch to rate mode below.
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
				
				mainText = rootView.addTextViewFit(0, 158, false, activity, new PointF(50, 145), R.string.carmera30_main_text, 56, false, false, -1);
				mainText.setTextColor(Color.WHITE);
				
				subText = rootView.addTextViewFit(625, 141, false, activity, new PointF(50, 324), R.string.carmera30_sub_text, 34, false, false, -1);
				subText.setTextColor(Color.WHITE);
				
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate, -1);
		    	
				mBlurredImage = (ImageView)rootView.findViewById(R.id.blurred_image);
	            mNormalImage = (ImageView)rootView.findViewById(R.id.normal_image);

	            screenWidth = ImageUtils.getScreenWidth(getActivity());
	            mNormalImage.setAlpha(1.0f);
	            mBlurredImage.setAlpha(1.0f);
	            
	            // The id 2001 given here is the value mOnClick switches on to start the sequence.
	            experienceButton = rootView.addBtn(carmeraFragment30, R.drawable.carmera_experience, 2001, new PointF(195, 1070), true, false);
				
	            experienceButton.setText(R.string.carmera12_experience);
	            experienceButton.setTextSize(rootView.transFont(32));
				experienceButton.setTextColor(Color.WHITE);
				
				experienceButton.setPadding(0, 0, 0, 0);
				
				// The phone image starts at 0.86 scale; setAnimInfoScaleUp later grows it to full
				// size.
				phoneView = rootView.addView(R.drawable.bv_phone, new PointF(0, 470), true, false);
				phoneView.setScaleX(0.86f);
				phoneView.setScaleY(0.86f);
				
				displayText1 = rootView.addTextView(activity, new PointF(0, 352), R.string.carmera_display_text1, 32,  true, false, -1);
				displayText1.setTextColor(Color.parseColor("#000000"));

				displayText2 = rootView.addTextView(activity, new PointF(0, 392), R.string.carmera_display_text2, 45,  true, false, -1);
				displayText2.setTextColor(Color.parseColor("#000000"));
				
				//simulated
				mStarView = rootView.addView(R.drawable.carmera15_startext, new PointF(50, 1228), false, false);
				mStarText = rootView.addTextView(activity, new PointF(68, 1228), R.string.carmera_display_simulated, 20,  false, false, -1);
				mStarText.setTextColor(Color.parseColor("#555555"));
				
				boxView = rootView.addView(R.drawable.bv_box, new PointF(195, 508), false, false);
				
				boxOverlayView = rootView.addView(R.drawable.bv_box2, new PointF(195, 508), false, false);
				
				compareView = rootView.addView(R.drawable.bv_compare2, new PointF(195, 670), false, false);

				amoledView = rootView.addView(R.drawable.bv_amoled, new PointF(216, 890), false, false);

				// The end button shares the experience button's position (195, 1070) and gets id
				// 2000, which mOnClick maps to popup().
				mbtnEnd = rootView.addBtn(carmeraFragment30, R.drawable.bv_endbtn, 2000, new PointF(195, 1070), true, false);
				
				mbtnEnd.setText(R.string.carmera12_end);
				mbtnEnd.setTextSize(rootView.transFont(32));
				mbtnEnd.setTextColor(Color.parseColor("#7f6830"));
				
				mbtnEnd.setPadding(0, 0, 0, 0);
				
				// Every built view starts invisible; the animations bring them in later, and the
				// blurred image alone stays shown as the backdrop.
				mStarView.setVisibility(View.INVISIBLE);			
				mStarText.setVisibility(View.INVISIBLE);					
				mainText.setVisibility(View.INVISIBLE);
				subText.setVisibility(View.INVISIBLE);
				phoneView.setVisibility(View.INVISIBLE);	
				experienceButton.setVisibility(View.INVISIBLE);
				boxView.setVisibility(View.INVISIBLE);
				boxOverlayView.setVisibility(View.INVISIBLE);
				compareView.setVisibility(View.INVISIBLE);
				amoledView.setVisibility(View.INVISIBLE);
				displayText1.setVisibility(View.INVISIBLE);
				displayText2.setVisibility(View.INVISIBLE);
				mNormalImage.setVisibility(View.INVISIBLE);

				mbtnEnd.setVisibility(View.INVISIBLE);
			 
				sound_pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
				sound_beep = sound_pool.load(rootView.getContext(), R.raw.shutter, 1);

				// Waits for displayText1 to lay out before queuing the intro. Each call passes
				// isBeginning true, so nothing starts until startAnimation() runs the recorded
				// set.
				new ViewTreeObserverUtil(displayText1).startListen(new ViewTreeObserverUtil.CallBack() {

					public void callback(View v) {
						mBlurredImage.setAlpha(1.0f);
						// The headline texts slide from 200 design units below into place while
						// fading in over 1000 ms, and the experience button fades in over the same
						// 1000 ms.
						setAnimInfo(mainText, 0, 200, 1000, true);
						setAnimInfo(subText, 0, 200, 1000, true);
						setAnimFadeIn(experienceButton, 0, 1000, true);
						startAnimation();

					}
				});
			}
		});

		return rootView;
	}
	
	/**
	 * Slides a view horizontally from the converted offset to its own position, with the final
	 * frame kept by fillAfter. Like every helper here, it starts the animation at once only when
	 * isBeginning is false and then tags it as an event.
	 */
	private void setAnimX(View v, long startOffset, float offsetX, int duaration, boolean isBeginning) {
		// The offset is passed as the second argument of transValue, and element [1] of the result
		// is the distance in view pixels.
		float a = rootView.transValue(0, offsetX)[1];
		Animation anim = new TranslateAnimation(a, 0, 0, 0);
		
		anim.setDuration(duaration);
		anim.setStartOffset(startOffset);
		anim.setFillAfter(true);
		
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = anim;
		if (!isBeginning) {
			info.animType = AnimType.event;
			v.startAnimation(anim);
		}
		// The info is recorded whether or not the animation was started, so the base class sees
		// both intro and event animations.
		addAnimInfo(info);
	}
	
	/**
	 * Clears any held animation first, so the fade begins from the view's plain state and not from
	 * a frame kept by an earlier fillAfter.
	 */
	private void setAnimFadeOut(View v, long startOffset, int duaration, boolean isBeginning) {
		v.clearAnimation();
		Animation anim = new AlphaAnimation(1.0f, 0.0f);		
		anim.setDuration(duaration);
		anim.setStartOffset(startOffset);
				
		anim.setFillAfter(true);
		
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = anim;
		if (!isBeginning) {
			info.animType = AnimType.event;
			v.startAnimation(anim);
		}
		addAnimInfo(info);
	}
	
	/**
	 * Same shape as setAnimFadeOut but from alpha 0 to 1; fillAfter keeps the view fully opaque
	 * after it ends.
	 */
	private void setAnimFadeIn(View v, long startOffset, int duaration, boolean isBeginning) {
		v.clearAnimation();
		Animation anim = new AlphaAnimation(0.0f, 1.0f);		
		anim.setDuration(duaration);
		anim.setStartOffset(startOffset);
				
		anim.setFillAfter(true);
		
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = anim;
		if (!isBeginning) {
			info.animType = AnimType.event;
			v.startAnimation(anim);
		}
		addAnimInfo(info);
	}
		
	/**
	 * Fades a view in, then fades it out starting 1000 ms after the fade-in's offset, with both
	 * the fade-in and the fade-out lasting `duration`. When anim_infinite is true, only the
	 * fade-out repeats.
	 */
	private void setAnimationLoopGuide(View view, long startOffset,
			float offsetY, int duration, boolean anim_infinite,
			boolean isBeginning) {
		float a = rootView.transValue(0, offsetY)[1];
		Animation anim = new TranslateAnimation(0, 0, a, 0);

		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		
		final Animation animFadeIn = new AlphaAnimation(0.0f, 1.0f);
		animFadeIn.setDuration(duration);
		animFadeIn.setStartOffset(startOffset);
		animFadeIn.setInterpolator(new AccelerateInterpolator(0.5f));
		
		final Animation animFadeOut = new AlphaAnimation(1.0f, 0.0f);
		animFadeOut.setDuration(duration);
		animFadeOut.setStartOffset(startOffset + 1000);
		animFadeOut.setInterpolator(new AccelerateInterpolator(0.5f));
		
		if (anim_infinite) {
			animFadeOut.setRepeatCount(Animation.INFINITE);
			animFadeOut.setRepeatMode(Animation.RESTART);
		}
		animFadeOut.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            	
            }

            public void onAnimationRepeat(Animation animation) {
            	// repeats start without the initial delay
            	animFadeOut.setStartOffset(0);
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
		
		AnimationSet s = new AnimationSet(false);
		s.addAnimation(animFadeIn);
		s.addAnimation(animFadeOut);
		s.setFillAfter(true);
		
		AnimationInfo info = new AnimationInfo();
		info.v = view;
		info.anim = s;
		if (!isBeginning) {
			info.animType = AnimType.event;
			view.startAnimation(s);
		}

		addAnimInfo(info);
	}

	/**
	 * With isBeginning true the set is only recorded; with false it starts at once. For mainText,
	 * offsetY 200 becomes a start 200 design units below, and both parts run for 1000 ms.
	 */
	private void setAnimInfo(View v, long startOffset, float offsetY, int duaration, boolean isBeginning) {
		// The view slides from the converted offset back to its laid-out position as it fades in.
		float a = rootView.transValue(0, offsetY)[1];
		Animation anim = new TranslateAnimation(0, 0, a, 0);
		
		anim.setDuration(duaration);
		anim.setStartOffset(startOffset);
		anim.setInterpolator(new AccelerateInterpolator(0.1f));
		
		Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
		anim1.setDuration(duaration);
		anim1.setStartOffset(startOffset);
		anim1.setInterpolator(new AccelerateInterpolator(0.5f));
		
		AnimationSet s = new AnimationSet(false);
		s.addAnimation(anim);
		s.addAnimation(anim1);
		s.setFillAfter(true);
		
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = s;
		if (!isBeginning) {
			info.animType = AnimType.event;
			v.startAnimation(s);
		}
		
		addAnimInfo(info);
	}
	
	/**
	 * Every delayed step must go through here, so that removeHandlerCallbacks can find it on
	 * reset.
	 */
	private void postDelay(Runnable r, long delay)
	{
		mAnimationRunable.add(r);
		mAnimationHandler.postDelayed(r, delay);
	}

	/**
	 * Returns at once on a null or empty list. The list is not cleared afterwards, and removing a
	 * runnable that has already run leaves the handler unchanged.
	 */
	private void removeHandlerCallbacks()
	{
		if(null == mAnimationRunable || mAnimationRunable.size() <= 0)
			return;

		for(Runnable r : mAnimationRunable)
		{
			mAnimationHandler.removeCallbacks(r);
		}
	}

	/**
	 * Fades in from startOffset and out from startOffset2, each over the same duration; the two
	 * offsets are independent, so a fade-out offset shorter than the fade-in's end overlaps the
	 * two.
	 */
	private void setAnimFadeInOut(View v, long startOffset, long startOffset2,
			int duaration, boolean isBeginning, boolean startAfter) {
		Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
		anim1.setDuration(duaration);
		anim1.setStartOffset(startOffset);
		anim1.setInterpolator(new AccelerateInterpolator(0.5f));
		Animation anim2 = new AlphaAnimation(1.0f, 0.0f);
		anim2.setDuration(duaration);
		anim2.setStartOffset(startOffset2);
		anim2.setInterpolator(new AccelerateInterpolator(0.5f));
		
		if (startAfter)
		{
			anim1.setAnimationListener(new Animation.AnimationListener() {
	            public void onAnimationStart(Animation animation) {
	            }
	 
	            public void onAnimationRepeat(Animation animation) {
	            }
	 
	            public void onAnimationEnd(Animation animation) {
	            }
	        });

		}
		AnimationSet s = new AnimationSet(false);
		s.addAnimation(anim1);
		s.addAnimation(anim2);
		s.setFillAfter(true);
		
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = s;
		if (!isBeginning) {
			info.animType = AnimType.event;
			v.startAnimation(s);
		}

		addAnimInfo(info);
		
	}
	
	/**
	 * Slides the view in horizontally from the converted offset. The scale part has zero duration,
	 * so from startOffset it holds the view at 0.86, and fillAfter keeps that scale after the
	 * slide.
	 */
	private void setAnimInfoHori(View v, long startOffset, float offsetX, int duaration, boolean isBeginning) {
		float a = rootView.transValue(0, offsetX)[1];
		Animation anim = new TranslateAnimation(a, 0, 0, 0);
		
		anim.setDuration(duaration);
		anim.setStartOffset(startOffset);
		anim.setInterpolator(new AccelerateInterpolator(0.1f));
		
		Animation anim1 = new ScaleAnimation(0.86f, 0.86f, 0.86f, 0.86f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim1.setDuration(0);
		anim1.setStartOffset(startOffset);
		anim1.setInterpolator(new AccelerateInterpolator(1.0f));
		
		anim.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
		
		AnimationSet s = new AnimationSet(false);
		s.addAnimation(anim);
		s.addAnimation(anim1);
		s.setFillAfter(true);
		
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = s;
		if (!isBeginning) {
			info.animType = AnimType.event;
			v.startAnimation(s);

		}
		addAnimInfo(info);
	}
	
	/**
	 * Moves the view from its position to the converted offset while scaling it from 0.86 to full
	 * size about its centre. In mOnClick, -186 lifts the phone upward over 800 ms.
	 */
	private void setAnimInfoScaleUp(View v, long startOffset, float offsetY, int duaration, boolean isBeginning) {
		float a = rootView.transValue(0, offsetY)[1];
		Animation anim = new TranslateAnimation(0, 0, 0, a);
		
		anim.setDuration(duaration);
		anim.setStartOffset(startOffset);
		anim.setInterpolator(new AccelerateInterpolator(0.4f));
		
		Animation anim1 = new ScaleAnimation(0.86f, 1.0f, 0.86f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim1.setDuration(duaration);
		anim1.setStartOffset(startOffset);
		anim1.setInterpolator(new AccelerateInterpolator(1.0f));
		
		AnimationSet s = new AnimationSet(false);
		s.addAnimation(anim1);
		s.addAnimation(anim);
		s.setFillAfter(true);
		
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = s;
		if (!isBeginning) {
			info.animType = AnimType.event;
			v.startAnimation(s);
		}
		
		addAnimInfo(info);
	}
	
	/**
	 * Grows the view from nothing about its top-left corner over the given duration, while the
	 * alpha reaches full in the first 100 ms.
	 */
	private void setAnimInfoScale(View v, long startOffset, int duaration, boolean isBeginning) {
		
		Animation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		anim.setDuration(duaration);
		anim.setStartOffset(startOffset);
		anim.setInterpolator(new AccelerateInterpolator(1.0f));
		
		Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
		anim1.setDuration(100);
		anim1.setStartOffset(startOffset);
		anim1.setInterpolator(new AccelerateInterpolator(0.5f));
		
		AnimationSet s = new AnimationSet(false);
		s.addAnimation(anim);
		s.addAnimation(anim1);
		s.setFillAfter(true);
		
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = s;
		if (!isBeginning) {
			info.animType = AnimType.event;
			v.startAnimation(s);
		}
		
		addAnimInfo(info);
		
	}
	
	/**
	 * Moves the view away from its position by the converted offset while fading it in; a negative
	 * offset such as -162 moves it up, and fillAfter holds it there.
	 */
	private void setAnimInfo2(View v, long startOffset, float offsetY, int duaration, boolean isBeginning) {
		float a = rootView.transValue(0, offsetY)[1];
		Animation anim = new TranslateAnimation(0, 0, 0, a);
		
		anim.setDuration(duaration);
		anim.setStartOffset(startOffset);
		anim.setInterpolator(new AccelerateInterpolator(0.4f));
		
		Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
		anim1.setDuration(duaration);
		anim1.setStartOffset(startOffset);
		anim1.setInterpolator(new AccelerateInterpolator(0.5f));
		
		AnimationSet s = new AnimationSet(false);
		s.addAnimation(anim);
		s.addAnimation(anim1);
		s.setFillAfter(true);
		
		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = s;
		if (!isBeginning) {
			info.animType = AnimType.event;
			v.startAnimation(s);
		}
		
		addAnimInfo(info);
	}
	
	public void mOnClick(View v)
    {
    	// Ids are those given to addBtn in createView: 2001 for the experience button and 2000 for
    	// the end button.
    	switch (v.getId()) {
    	case 2001:
            // isStart is a base-class flag set here and cleared again in resetAnimation.
            isStart = true;
    		setAnimFadeOut(mainText, 0, 400, false);
    		setAnimFadeOut(subText, 0, 400, false);		
    		setAnimFadeIn(mStarView, 0, 1000, false);
    		setAnimFadeIn(mStarText, 0, 1000, false);
            setAnimFadeOut(mBlurredImage, 0, 1000, false);
            
            // Clearing the fade-in held by fillAfter lets GONE hide the button at once.
            experienceButton.clearAnimation();
    		experienceButton.setVisibility(View.GONE);
    		
    		// The phone slides in from 800 design units to the side, starting at 800 ms and done
    		// at 1600 ms.
    		setAnimInfoHori(phoneView, 800, 800, 800, false);
    		
    		// Runs at 1900 ms (800*2 + 300), 300 ms after the phone slide ends: the phone grows
    		// and rises, the display texts rise, and the sharp image fades in over the blurred
    		// one.
    		postDelay(new Runnable() {
				public void run() {
					try {
						setAnimInfoScaleUp(phoneView, 0, -186, 800, false);
						setAnimInfo2(displayText1, 0, -162, 800, false);
	            		setAnimInfo2(displayText2, 0, -162, 800, false);
	            		setAnimFadeIn(mNormalImage, 0, 400, false);
	            		
					} catch (Exception ex) {
						
					}
            	}},  800*2 + 300);
    		
    		// Runs at 2800 ms (800*3 + 400). Relative to it, the box shows at 0; the overlay and
    		// compare images at 800 ms (3600 ms overall); the AMOLED image at 1600 ms (4400 ms);
    		// and the end button at 1900 ms (4700 ms), fully shown by 5700 ms.
    		postDelay(new Runnable() {
    			public void run() {
    				try {
    					setAnimFadeIn(boxView, 0, 800, false);
    					setAnimFadeIn(boxOverlayView, 800, 400, false);
    					setAnimFadeIn(compareView, 800, 800, false);
    					setAnimFadeIn(amoledView, 800*2, 800, false);
    					setAnimFadeIn(mbtnEnd, 800*2 + 300, 1000, false);
    					
						
					} catch (Exception ex) {
						
					}
            	}}, 800*3 + 400);
    		
    		break;
    	

    	case 2000: {
    		LogUtil.W("click");
    		popup();
    		break;
    	}
    	}
    }	
	@Override
	public void popup() {
		try {
			activity.showCustomDialog(rootView, R.string.carmera_display_pop_main_text, R.string.carmera_display_pop_sub_text1, -1, new View.OnClickListener(){

				public void onClick(View v) {

		    		activity.hideCustomDialog();
		    		
		    		activity.finish();
		    		
		    		activity.overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
				}}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
			    		activity.hideCustomDialog();
			    		// Expects the parent fragment to be a CarmeraFragmentDisplayMain; a
			    		// different parent makes this cast throw.
			    		CarmeraFragmentDisplayMain frag = (CarmeraFragmentDisplayMain)getParentFragment();
			    		frag.backStack();
						
					}}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
				    		activity.hideCustomDialog();
			    			// The reset must come before startAnimation() so that pending
			    			// runnables are cancelled and the blurred backdrop and button state
			    			// are restored before the intro runs again.
			    			resetAnimation();
			    			carmeraFragment30.startAnimation();
							
						}});
		} catch (Exception e) {
		}
	}

	@Override
	public boolean resetAnimation() {
		
		if(super.resetAnimation())
		{
			this.removeHandlerCallbacks();
			mBlurredImage.setAlpha(1.0f);
			// The experience button was set to GONE on click; putting it back to INVISIBLE keeps
			// its place in layout so the replayed fade-in can show it.
			experienceButton.setVisibility(View.INVISIBLE);
			isStart = false;
			return true;
			
		}
		return false;
	}

	/** The pool made in the layout callback goes with its view, when that callback has run. */
	@Override
	public void onDestroyView() {
		if (sound_pool != null) {
			sound_pool.release();
		}
		super.onDestroyView();
	}
}
