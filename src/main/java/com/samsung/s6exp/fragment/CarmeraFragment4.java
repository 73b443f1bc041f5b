/*
 * Runs one step of a phone-camera demo. It places images, texts and buttons on a 720 by 1280
 * design canvas, hides most of them, and plays a scripted series of view animations as the user
 * taps. Once the root view and then the guide button have been laid out, the intro animations are
 * registered and startAnimation is called. Each animation helper builds an Animation, pairs it
 * with its view in an AnimationInfo and hands it to addAnimInfo; with isFirst false it is also
 * marked as an event and started at once. mOnClick moves the scene forward by button id, and the
 * closing dialog can finish the activity, return through the parent fragment, or reset and replay.
 */
package com.samsung.s6exp.fragment;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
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

public class CarmeraFragment4 extends AnimationFragment {

	/**
	 * The host activity cast in createView; dialogs and finishing go through it, so the host must
	 * be a CarmeraActivity or the cast throws.
	 */
	CarmeraActivity activity;
	/**
	 * Self reference used inside the anonymous callbacks, both as the click target passed to
	 * addBtn and to replay animations from the dialog.
	 */
	CarmeraFragment4 fragment;
	int screenWidth;
	private ImageView mBlurredImage;
	private ImageView mNormalImage;
	/**
	 * Made per view in createView and released in onDestroyView, so it lives exactly as long as
	 * rootView.
	 */
	private SoundPool sound_pool;
	/**
	 * Sound id returned by load and passed to play when the guide button is tapped.
	 */
	private int sound_beep;
	
	View phoneImage;
	View phoneImage2;
	View guideButton;
	Button experienceButton;
	
	View balloonImage;
	TextView balloonText;
	
	TextView mainText;
	TextView subText;
	View startImage;
	TextView simulatedText;
	
	View resultBackground;
	View resultPhone;
	View resultPhone2;
	
	TextView resultText1;
	TextView resultText11;
	
	TextView resultText2;
	TextView resultText21;
	
	Button endButton;

	private final int m_phoneMotionStartDelay = 1800;
	private final int m_phoneMotionDuration = 1000;

	boolean isOff = false;

	AbsoluteScaleView rootView;
	
	/**
	 * Stores the page number under the key "page"; nothing shown in this class reads it back.
	 */
	public static CarmeraFragment4 create(int pageNumber) {
		CarmeraFragment4 fragment = new CarmeraFragment4();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (CarmeraActivity) getActivity();
		fragment = this;
		rootView = (AbsoluteScaleView) inflater.inflate(
				R.layout.carmerafrgment4, container, false);
		// Allows up to five streams at once on the music stream; the last argument is the
		// sample-rate quality, left at 0.
		sound_pool = new SoundPool(5 , AudioManager.STREAM_MUSIC, 0); 
		// load is asynchronous: the id is usable at once, but a play call made before loading
		// finishes produces no sound.
		sound_beep = sound_pool.load(rootView.getContext() , R.raw.shutter , 1);
		// All views are built only inside this layout callback, so every view field stays null
		// until it runs; a click or reset arriving earlier would hit null.
		new ViewTreeObserverUtil(rootView).startListen(
				new ViewTreeObserverUtil.CallBack() {

					@Override
					public void callback(View v) {
						// Fit mode is set for the two headline texts; mainText, for example, goes
						// at design point (50, 145) and is scaled from the 720 by 1280 canvas.
						rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);

						mainText = rootView.addTextViewFit(0, 158, false,
								activity, new PointF(50, 145), R.string.carmera14_main_text,
								56, false, false, -1);
						mainText.setTextColor(Color.WHITE);

						subText = rootView.addTextViewFit(580, 453, false, activity,
								new PointF(50, 324), R.string.carmera14_sub_text, 34, false, false, -1);
						subText.setTextColor(Color.WHITE);
						
						// Switches to rate mode for the images, buttons and balloon that follow,
						// before anything else is added.
						rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate, -1);
						
						mBlurredImage = (ImageView) rootView.findViewById(R.id.blurred_image);
						mNormalImage = (ImageView) rootView.findViewById(R.id.normal_image);
						screenWidth = ImageUtils.getScreenWidth(getActivity());

						// Both backgrounds start fully opaque; tapping id 2000 fades the blurred
						// one out, which uncovers the normal image.
						mNormalImage.setAlpha(1.0f);
						mBlurredImage.setAlpha(1.0f);
						
						// 핸드폰 이미지 촬영전 이미지
						phoneImage = rootView.addView(R.drawable.carmera14_phone, new PointF(45, 194), false, false);
						
						// 핸드폰 이미지 촬영후 이미지
						phoneImage2 = rootView.addView(
								R.drawable.carmera14_phone2, new PointF(45, 194), false, false);

						// 동심원 가이드 버튼
						guideButton = rootView.addBtn(fragment,
								R.drawable.carmera_roundguide, 2001, new PointF(
										291, 900), true, false);

						// 실행
						experienceButton = rootView.addBtn(
								fragment,
								R.drawable.carmera_experience,  2000, new PointF(195, 1060),
								false, false);
						// transFont converts the 32 design size into the scaled font size, so the
						// label grows and shrinks with the canvas.
						experienceButton.setText(R.string.carmera12_experience);
						experienceButton.setTextSize(rootView.transFont(32));
						experienceButton.setTextColor(Color.WHITE);
						experienceButton.setPadding(0, 0, 0, 0);

						// Kept invisible so the intro fades can bring them in; the guide button
						// stays hidden until the experience button is tapped.
						mainText.setVisibility(View.INVISIBLE);
						subText.setVisibility(View.INVISIBLE);
						phoneImage.setVisibility(View.INVISIBLE);
						guideButton.setVisibility(View.INVISIBLE);
						experienceButton.setVisibility(View.INVISIBLE);

						// 풍선 버튼
						balloonImage = rootView.addView(
								R.drawable.cameraballoon_btn, 
								new PointF(110, 770), true, false);
						
						balloonText = rootView.addTextView(activity, 
								new PointF(50, 810), R.string.carmera_cameraballoon_text1
								, 34, true, false, -1);
						balloonText.setTextColor(Color.WHITE);
				
						// 결과 이미지 배경
						resultBackground = rootView.addBgFit(R.drawable.carmera14_bg2);
						
						// The two result phones stay in place here; setAnimX later slides them in
						// from opposite sides.
						resultPhone = rootView.addView(R.drawable.carmera14_phone_result, 
								new PointF(20, 260), false, false);
						resultPhone2 = rootView.addView(R.drawable.carmera14_phone_result2,
								new PointF(370, 410), false, false);
						
						// Id 3001 is the case in mOnClick that opens the closing dialog.
						endButton = rootView.addBtn(fragment,
								R.drawable.carmera_experience2, 3001, new PointF(0,
										1070), true, false);
						endButton.setText(R.string.carmera12_end);
						endButton.setTextSize(rootView.transFont(32));
						endButton.setTextColor(Color.parseColor("#50411d"));
						endButton.setPadding(0, 0, 0, 0);
						
						// 결과 이미지 텍스트
						resultText1 = rootView.addTextView(activity, 
								new PointF(31, 169), 
								R.string.carmera14_result_text1, 
								30, false, false, -1);
						resultText1.setTextColor(Color.BLACK);
						
						resultText11 = rootView.addTextView(activity, 
								new PointF(107, 209),
								R.string.carmera14_result_text11,
								38, false, false, -1);
						resultText11.setTextColor(Color.BLACK);

						resultText2 = rootView.addTextView(activity,
								new PointF(479, 322),
								R.string.carmera14_result_text2, 
								30, false, false, -1);
						resultText2.setTextColor(Color.parseColor("#666666"));
					
						resultText21 = rootView.addTextView(activity, 
								new PointF(424, 359), 
								R.string.carmera14_result_text21,
								38, false, false, -1);
						resultText21.setTextColor(Color.parseColor("#666666"));
						
						// The footer image and its caption are placed in fit mode, and rate mode
						// is restored afterwards so the mode stays as it was.
						rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
						startImage = rootView.addView(R.drawable.carmera16_startext, 
								new PointF(50, 1228), false, false);
						simulatedText = rootView.addTextView(activity, 
								new PointF(68, 1228), 
								R.string.carmera14_simulated, 
								19, 
								false, false, -1);
						simulatedText.setTextColor(Color.parseColor("#666666"));
						rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate, -1);
						
						// 최초 시작시에는 감춤 상태로 시작
						phoneImage2.setVisibility(View.INVISIBLE);
						// Everything in the result scene starts hidden; endButton is GONE so it
						// takes no layout space until the result is shown.
						resultText1.setVisibility(View.INVISIBLE);
						resultText2.setVisibility(View.INVISIBLE);
						resultText11.setVisibility(View.INVISIBLE);
						resultText21.setVisibility(View.INVISIBLE);
						resultBackground.setVisibility(View.INVISIBLE);
						resultPhone.setVisibility(View.INVISIBLE);
						resultPhone2.setVisibility(View.INVISIBLE);
						startImage.setVisibility(View.INVISIBLE);
						simulatedText.setVisibility(View.INVISIBLE);
						endButton.setVisibility(View.GONE);
						balloonImage.setVisibility(View.INVISIBLE);
						balloonText.setVisibility(View.INVISIBLE);

						// A second layout wait, this time on the guide button, so the intro is
						// queued only after the views added above have been laid out.
						new ViewTreeObserverUtil(guideButton)
								.startListen(new ViewTreeObserverUtil.CallBack() {
									@Override
									public void callback(View v) {

										// Restores the blurred layer, which a previous run may
										// have faded out.
										mBlurredImage.setAlpha(1f);
										// With isFirst true these are only registered with
										// addAnimInfo and not started or marked as events;
										// startAnimation comes next.
										setAnimInfo(mainText, 0, 200, 1000, true);
										setAnimInfo(subText, 0, 200, 1000, true);
										setAnimFadeIn(experienceButton, 0, 1000, true);

										
										startAnimation();
									}
								});

					}});
		return rootView;
	}

	/**
	 * 흔들림 애니메이션 루프
	 */
	private void setAnimationLoopShake(final View view, long start, float y, int duration, 
			boolean roop, boolean isFirst, boolean isAlpha) {
		// transValue maps a design point to screen units and element 1 is the scaled y; with y
		// 1000 the view starts that far below its place and rises to it.
		float trans_y = rootView.transValue(0, y)[1];

		TranslateAnimation tranAnimS = new TranslateAnimation(0, 0,
				trans_y, 0);
		tranAnimS.setDuration(duration);
		tranAnimS.setStartOffset(start);
		tranAnimS.setInterpolator(new AccelerateInterpolator(.1f));
		
		AlphaAnimation aniAlphaS = new  AlphaAnimation(0, 1.0f);
		aniAlphaS.setDuration(duration);
		aniAlphaS.setStartOffset(start);
		aniAlphaS.setInterpolator(new AccelerateInterpolator(.5f));

		// Rotation about a point near the centre of the view, swinging between 1 and -1 degrees
		// every 50 ms, repeating back and forth when roop is set.
		RotateAnimation rotate = new RotateAnimation(1, -1,
				Animation.RELATIVE_TO_SELF, 0.478955f,
				Animation.RELATIVE_TO_SELF, 0.4412666f);
		rotate.setDuration(50);
		rotate.setInterpolator(new BounceInterpolator());

		if(roop){
			rotate.setRepeatCount(Animation.INFINITE);
			rotate.setRepeatMode(Animation.REVERSE);
		}

		// Jitter of 2 pixels each way on both axes, reversing every 100 ms forever; it is
		// registered as an event entry before the rise is set up.
		TranslateAnimation trans = new TranslateAnimation(2, -2, 2, -2);
		trans.setInterpolator(new BounceInterpolator());
		trans.setDuration(100);
		trans.setRepeatCount(Animation.INFINITE);
		trans.setRepeatMode(Animation.REVERSE);
		final AnimationSet animSet2 = new AnimationSet(false);
		animSet2.addAnimation(trans);
		animSet2.setFillAfter(true);
		
		AnimationInfo ai = new AnimationInfo();
		ai.v = view;
		ai.anim = animSet2;
		ai.animType = AnimType.event;
		addAnimInfo(ai);
		
		// Its end callback starts the jitter set on the same view, so the shake is meant to follow
		// the rise.
		tranAnimS.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				view.startAnimation(animSet2);
				
			}
		});
		
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(tranAnimS);
		// The fade-in is added only when isAlpha is set; otherwise the view rises at whatever
		// alpha it already has.
		if(isAlpha){
			animSet.addAnimation(aniAlphaS);
		}
		
		AnimationInfo ai2 = new AnimationInfo();
		ai2.v = view;
		ai2.anim = animSet;
		
		// When isFirst is false the set is started now and recorded as an event; when true it is
		// only recorded.
		if(!isFirst){
			ai2.animType = AnimType.event;
			view.startAnimation(animSet);
		}
		addAnimInfo(ai2);
	}
	
	/**
	 * Fill-after keeps the view transparent once the fade ends, even though its visibility is
	 * unchanged.
	 */
	private void setAnimFadeOut(final View view, long start, int duration, boolean isFirst){
		AlphaAnimation aniAlphaS = new  AlphaAnimation(1.0f, 0f);
		aniAlphaS.setDuration(duration);
		aniAlphaS.setStartOffset(start);
		aniAlphaS.setFillAfter(true);
		
		AnimationInfo ai2 = new AnimationInfo();
		ai2.v = view;
		ai2.anim = aniAlphaS;
		
		if(!isFirst){
			ai2.animType = AnimType.event;
			view.startAnimation(aniAlphaS);
		}
		addAnimInfo(ai2);
	}
	
	/**
	 * Mirror of setAnimFadeOut: 0 to 1 alpha, with fill-after holding the view opaque.
	 */
	private void setAnimFadeIn(final View view, long start, int duration, boolean isFirst){
		AlphaAnimation aniAlphaS = new  AlphaAnimation(0f, 1f);
		aniAlphaS.setDuration(duration);
		aniAlphaS.setStartOffset(start);
		aniAlphaS.setFillAfter(true);
		
		AnimationInfo ai2 = new AnimationInfo();
		ai2.v = view;
		ai2.anim = aniAlphaS;
		
		if(!isFirst){
			ai2.animType = AnimType.event;
			view.startAnimation(aniAlphaS);
		}
		addAnimInfo(ai2);
	}
	
	/**
	 * 가이드 깜빡임 애니메이션 루프
	 */
	private void setAnimationLoopGuide(final View view, long start, float y, int duration, 
			boolean roop, boolean isFirst) {
		float trans_y = rootView.transValue(0, y)[1];

		TranslateAnimation tranAnimS = new TranslateAnimation(0, 0,
				trans_y, 0);
		tranAnimS.setDuration(duration);
		tranAnimS.setStartOffset(start);
		tranAnimS.setInterpolator(new AccelerateInterpolator(.1f));
		
		AlphaAnimation aniAlphaS = new  AlphaAnimation(0, 1.0f);
		aniAlphaS.setDuration(duration);
		aniAlphaS.setStartOffset(start);
		aniAlphaS.setInterpolator(new AccelerateInterpolator(.5f));

		// The fade-out waits 1000 ms longer than the fade-in; with start 1000 and duration 1000
		// the view appears between 1000 and 2000 ms and first fades between 2000 and 3000 ms.
		final AlphaAnimation aniAlphaS2 = new  AlphaAnimation(1f, 0f);
		aniAlphaS2.setDuration(duration);
		aniAlphaS2.setStartOffset(1000 + start);
		aniAlphaS2.setInterpolator(new AccelerateInterpolator(.5f));
		if(roop){
			aniAlphaS2.setRepeatCount(Animation.INFINITE);
			aniAlphaS2.setRepeatMode(Animation.RESTART);
		}
		
		aniAlphaS2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				// After the first cycle the offset drops to 0, so later repeats blink back to back
				// without the first delay.
				aniAlphaS2.setStartOffset(0);
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(aniAlphaS);
		animSet.addAnimation(aniAlphaS2);
		animSet.setFillAfter(true);
		
		AnimationInfo ai2 = new AnimationInfo();
		ai2.v = view;
		ai2.anim = animSet;
		
		if(!isFirst){
			ai2.animType = AnimType.event;
			view.startAnimation(animSet);
		}
		addAnimInfo(ai2);
	}
	
	/**
	 * 폰의 움직임
	 * 
	 * @param view
	 * @param start
	 * @param y
	 * @param duration
	 */
	private void setAnimation(final View view, long start, float y, int duration) {
		// Rises by the scaled y while fading in, then fades out m_phoneMotionStartDelay ms after
		// the start offset.
		float trans_y = rootView.transValue(0, y)[1];

		TranslateAnimation tranAnimS = new TranslateAnimation(0, 0,
				trans_y, 0);
		tranAnimS.setDuration(duration);
		tranAnimS.setStartOffset(start);
		tranAnimS.setInterpolator(new AccelerateInterpolator(.1f));
		
		AlphaAnimation aniAlphaS = new  AlphaAnimation(0, 1.0f);
		aniAlphaS.setDuration(duration);
		aniAlphaS.setStartOffset(start);
		aniAlphaS.setInterpolator(new AccelerateInterpolator(.5f));

		final AlphaAnimation aniAlphaS2 = new  AlphaAnimation(1f, 0f);
		aniAlphaS2.setDuration(duration);
		aniAlphaS2.setStartOffset(m_phoneMotionStartDelay + start);
		aniAlphaS2.setInterpolator(new AccelerateInterpolator(.5f));
		
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(tranAnimS);
		animSet.addAnimation(aniAlphaS);
		animSet.addAnimation(aniAlphaS2);
		animSet.setFillAfter(true);
		
		AnimationInfo ai2 = new AnimationInfo();
		ai2.v = view;
		ai2.anim = animSet;
		addAnimInfo(ai2);
	}

	/**
	 * 아래에서 위로 올라오며 나타남
	 * 
	 * @param view
	 * @param start
	 * @param y
	 * @param duration
	 */
	private void setAnimInfo(View view, long start, float y, int duration, boolean isfirst) {
		
		// With the intro values y 200 and duration 1000, the view rises a scaled 200 units while
		// its alpha goes from 0 to 1 over one second.
		float trans_y = rootView.transValue(0, y)[1];

		TranslateAnimation tranAnimS = new TranslateAnimation(0, 0,
				trans_y, 0);
		tranAnimS.setDuration(duration);
		tranAnimS.setStartOffset(start);
		tranAnimS.setInterpolator(new AccelerateInterpolator(.1f));
		
		AlphaAnimation aniAlphaS = new  AlphaAnimation(0, 1.0f);
		aniAlphaS.setDuration(duration);
		aniAlphaS.setStartOffset(start);
		aniAlphaS.setInterpolator(new AccelerateInterpolator(.5f));


		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(tranAnimS);
		animSet.addAnimation(aniAlphaS);
		animSet.setFillAfter(true);
		
		AnimationInfo ai2 = new AnimationInfo();
		ai2.v = view;
		ai2.anim = animSet;
		
		if(!isfirst){
			ai2.animType = AnimType.event;
			view.startAnimation(animSet);
		}
		addAnimInfo(ai2);
	}
	
	/**
	 * start2 counts from when the set starts, not from the end of the fade-in; the shutter call
	 * with 0, 100, 100 fades in over 0 to 100 ms and out over 100 to 200 ms, a single flash.
	 */
	private void setAnimFadeInOut(View view, long start, long start2, int duration
			, boolean isfirst, boolean runAfter) {
		AlphaAnimation aniAlphaS = new  AlphaAnimation(0f, 1.0f);
		aniAlphaS.setDuration(duration);
		aniAlphaS.setStartOffset(start);
		aniAlphaS.setInterpolator(new AccelerateInterpolator(.5f));

		final AlphaAnimation aniAlphaS2 = new  AlphaAnimation(1.0f, 0f);
		aniAlphaS2.setDuration(duration);
		aniAlphaS2.setStartOffset(start2);
		aniAlphaS2.setInterpolator(new AccelerateInterpolator(.5f));

		if(runAfter){
			aniAlphaS.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
		}
		
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(aniAlphaS);
		animSet.addAnimation(aniAlphaS2);
		animSet.setFillAfter(true);
		
		AnimationInfo ai2 = new AnimationInfo();
		ai2.v = view;
		ai2.anim = animSet;
		
		if(!isfirst){
			ai2.animType = AnimType.event;
			view.startAnimation(animSet);
		}
		addAnimInfo(ai2);
	}
	
	private void setAnimX(final View view, long start, float x, int duration
			, boolean isfirst) {

		// The x offset is also read from element 1 of transValue, the same element the other
		// helpers use for y.
		float trans_x = rootView.transValue(0, x)[1];

		// A negative x slides the view in from the left and a positive one from the right; both
		// result phones end at their placed position.
		TranslateAnimation tranAnimS = new TranslateAnimation(trans_x, 0,
				0, 0);
		tranAnimS.setDuration(duration);
		tranAnimS.setStartOffset(start);
		tranAnimS.setFillAfter(true);
		
		AnimationInfo ai2 = new AnimationInfo();
		ai2.v = view;
		ai2.anim = tranAnimS;
		
		if(!isfirst){
			ai2.animType = AnimType.event;
			view.startAnimation(tranAnimS);
		}
		addAnimInfo(ai2);
	}
	
	/**
	 * The cases match the ids passed to addBtn: 2000 for the experience button, 2001 for the guide
	 * circles and 3001 for the end button.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case 2000:

			// isStart is inherited and is set back to false in resetAnimation.
			isStart = true;
			// 핸드폰을 올림
			setAnimInfo(phoneImage, 0, 1000, 1000, false);

			setAnimFadeOut(mainText, 0, 1000, false);
			setAnimFadeOut(subText, 0, 1000, false);
			
			// 배경을 밝게 함
			setAnimFadeOut(mBlurredImage, 0, 1000, false);
			
			// 실행부분은 일단 감춤
			experienceButton.clearAnimation();
			// Its fill-after fade-in is cleared first so the finished animation no longer holds
			// the view before it is set to GONE.
			experienceButton.setVisibility(View.GONE);
			
			// 핸드폰을 펄럭거림
			setAnimationLoopShake(phoneImage, 0, 1000, 1000, true, false, true);

			// 동심원을 깜빡임
			setAnimationLoopGuide(guideButton, 1000, 1000, 1000, true, false);

			// 풍선이 나타남
			setAnimFadeIn(balloonImage, 1000, 800, false);
			// Balloon and text fade in over 800 ms, starting 1000 ms in, once the phone has
			// finished rising.
			setAnimFadeIn(balloonText, 1000, 800, false);
			
			break;
			
		// 동심원 클릭 
		case 2001:
			// Besides this log call, the case plays the shutter sound once at full volume on both
			// channels, with priority 0, no loop and normal rate.
			LogUtil.W("click");
			
			// 셔터음 소리
			sound_pool.play(sound_beep, 1, 1, 0, 0, 1);
			
			// 동심원 버튼 감춤
			guideButton.clearAnimation();
			// Hidden at once; the fade-out registered for it below only runs on the view now set
			// to GONE.
			guideButton.setVisibility(View.GONE);
			
			// 핸드폰의 화면을 깜빡임
			setAnimFadeInOut(phoneImage2, 0, 100, 100, false, false);
			
			// Timeline: the scene fades out between 1000 and 1600 ms, results begin at 1000 + 600
			// = 1600 ms, and the second wave of text starts at 2200 and 2500 ms.
			int delay1 = 1000;
			int dur = 600;
			// 전화와 동심원과 풍선들이 사라짐
			setAnimFadeOut(phoneImage, delay1, dur, false);
			setAnimFadeOut(guideButton, delay1, dur, false);
			setAnimFadeOut(balloonImage, delay1, dur, false);
			setAnimFadeOut(balloonText, delay1, dur, false);
			
			
			// 결과 보여짐
			int delay2 = 600;
			
			// 애니메이션이 나와야 되는 순서
			setAnimFadeIn(resultBackground, delay1 + delay2, 800, false);
			// The first result phone slides in from the left starting at 1600 ms; the second
			// follows from the right at 2200 ms, each over one second.
			setAnimX(resultPhone, delay1 + delay2, -1000,  1000, false);
			setAnimX(resultPhone2, delay1+delay2 + 600 ,  1000, 1000, false);
			
			setAnimFadeIn(startImage, delay1 + delay2, 800, false);
			setAnimFadeIn(simulatedText, delay1 + delay2, 800, false);
			
			setAnimFadeIn(resultText1, delay1 + delay2 + 600, 800, false);
			setAnimFadeIn(resultText2, delay1 + delay2 + 900, 800, false);
			
			setAnimFadeIn(resultText11, delay1+delay2+600, 800, false);
			setAnimFadeIn(resultText21, delay1+delay2+900, 800, false);
			
			// Moved from GONE to INVISIBLE so it takes up layout space before its fade-in, which
			// starts at 1600 + 900 + 300 = 2800 ms.
			endButton.setVisibility(View.INVISIBLE);
			setAnimFadeIn(endButton, delay1 + delay2 + 900+ 300, 800, false);
			
			break;

		// 마지막 엔드버튼 클릭시
		case 3001:
			// The closing dialog decides whether to leave, go back or replay.
			popup();
			break;
		}
	}
	
	@Override
	public void popup(){

		try {
			// The three listeners are, in order, finish the activity, return through the parent
			// fragment, and replay this scene.
			activity.showCustomDialog(rootView,
					 R.string.carmera_pop_main_text,
						R.string.carmera_pop_sub_text4, 
						-1, new View.OnClickListener(){
	
					@Override
					public void onClick(View v) {
						
						activity.hideCustomDialog();
						activity.finish();
						// The two transition animations passed here run as the activity finishes.
						activity.overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
					}
					
				},new View.OnClickListener(){
	
					@Override
					public void onClick(View v) {
						activity.hideCustomDialog();
						
						// Requires the parent fragment to be a CarmeraFragment1; any other parent
						// makes this cast throw.
						CarmeraFragment1 frag = (CarmeraFragment1) getParentFragment();
						frag.backStack();
					}
					
				},new View.OnClickListener(){
	
					@Override
					public void onClick(View v) {
						activity.hideCustomDialog();
						// Reset comes first so the views are back in their starting state before
						// startAnimation runs again.
						resetAnimation();
						fragment.startAnimation();
					}
					
				});
		} catch (Exception e) {}
	}

	@Override
	public boolean resetAnimation() {
		boolean result = false;
		
		// Local state is restored only when the inherited reset succeeds, and the return value
		// mirrors it.
		if (super.resetAnimation()) {
			isStart = false;
			
			// 배경이미지 복구
			mNormalImage.setAlpha(1f);
			
			// 동심원 버튼 복구
			guideButton.setVisibility(View.INVISIBLE);
			// Back to GONE, as after createView, so a replay starts without the end button taking
			// space.
			endButton.setVisibility(View.GONE);
			result = true;
		}
		return result;
	}

	/** The pool made in createView goes with its view; the next createView makes a new one. */
	@Override
	public void onDestroyView() {
		// Release runs before the inherited teardown, and sound_beep is not valid after this.
		sound_pool.release();
		super.onDestroyView();
	}
}
