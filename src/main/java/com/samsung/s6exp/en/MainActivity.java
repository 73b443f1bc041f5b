/*
 * Runs an intro screen, then a three-page pager over a looping, muted background video, and turns
 * each tap or swipe-up into the matching detail activity. A swipe-up or the start button runs
 * splashAnim once: the phone image slides up, the intro fades, the pager is built, and at the end
 * mIsStarted is set, which unlocks pager touches and tilt paging. Pager scroll offsets move a
 * horizontal scroll view so the wide video pans a third per page. Device roll from the
 * accelerometer and magnetometer turns pages once it passes LIMIT_ANGLE. A guide animation is
 * shown after the pager settles and hidden whenever scrolling starts or the activity pauses, using
 * one shared handler.
 */
package com.samsung.s6exp.en;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lb.auto_fit_textview.AutoResizeTextView;
import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.customview.ViewPagerCustomDuration;
import com.samsung.s6exp.utils.LogUtil;
import com.samsung.s6exp.utils.OnSwipeTouchListener;
import com.samsung.s6exp.utils.Util;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

@SuppressLint("ClickableViewAccessibility")
public class MainActivity extends BaseActivity implements SensorEventListener {

	public static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
	public static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
	/**
	 * Size of the background video; videoInit scales the width by root height / VIDEO_HEIGHT so
	 * the video fills the screen height.
	 */
	public static final float VIDEO_WIDTH = 540F;
	public static final float VIDEO_HEIGHT = 320F;
	/**
	 * Used both as the id handed to addBtn for the start button and as the matching case in
	 * mOnClick.
	 */
	public static final int START_BTN = 1;

	/**
	 * Static copy of the system font scale, read from Settings in create, with 1.0 when the
	 * setting is absent.
	 */
	public static float SYSTEM_FONT_SCALE = 1F;

	/**
	 * Horizontal scroll distance for one pager page: one third of the scaled video width, set in
	 * videoInit.
	 */
	float mHodlerPerWidth;

	ViewPagerCustomDuration mViewPager;
	PagerAdapter mPagerAdapter;

	VideoView mVideo;
	float mHolderRate = 0;
	View mPreView;

	/**
	 * Starts at 1 so the pager opens on the middle of its three pages; onPageSelected keeps it
	 * current and the sensor code reads it for its bounds.
	 */
	int mCurPagerPosition = 1;

	/* 버튼 */
	Button mStartBtn;

	HorizontalScrollView mScroll;
	/* 인디케이터 */
	View[] mIndecator;

	/**
	 * Last state passed to onPageScrollStateChanged; tilt paging acts only while this is idle, and
	 * the guide is rescheduled only on a change from non-idle to idle.
	 */
	int viewpagerScrollStatus = ViewPager.SCROLL_STATE_IDLE;

	/* 한번만 실행 */
	boolean mIsStarted = false;
	/**
	 * Set by the first swipe-up or start-button press so splashAnim runs at most once; mIsStarted,
	 * above, becomes true only when the splash fade ends.
	 */
	boolean mIsAnimStarted = false;
	MainActivity mainActivity;

	View mLogo;

	private ImageView mPhoneView;
	AbsoluteScaleView mAbsoluteScaleView;
	ViewGroup mSplashContainer;
	ViewGroup mVideoContainer;

	AnimationDrawable m_frameAnimation;
	MediaPlayer mPlayer;

	ViewGroup.LayoutParams lp;

	ImageView mAngleView;

	AnimationDrawable mGuideAnimation;

	/**
	 * The guide stop runnable is posted after twice this delay, 2665 * 2 = 5330 ms.
	 */
	long mOnceTimeAnim = 2665L;
	/**
	 * Delay before the guide animation is replayed after the pager settles or the activity
	 * restarts.
	 */
	long mShowDelay = 3000L;

	/**
	 * One handler carries both guide runnables, so removeCallbacks with either runnable cancels
	 * only that pending post.
	 */
	Handler mGuideHandler;
	Runnable mGuideRunable;

	Runnable mGuideStopRunable;

	@Override
	void create(Bundle savedInstanceState) {
		mGuideHandler = new Handler();
		// Replays the guide; startAnim does nothing until splashAnim has created the guide view
		// and its animation.
		mGuideRunable = new Runnable() {

			@Override
			public void run() {
				startAnim(1);

			}
		};

		SYSTEM_FONT_SCALE = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
		LogUtil.W("SYSTEM_FONT_SCALE:" + SYSTEM_FONT_SCALE);

		mainActivity = this;

		Util.getAppKeyHash(mActivity);

		viewInit();

		// The sensor manager is fetched here, and onResume and onPause depend on it to register
		// and unregister listeners.
		mSensorManager = (SensorManager) getSystemService(Activity.SENSOR_SERVICE);

	}

	private void viewInit() {
		// Three indicator dots, one per pager page, in page order.
		mIndecator = new View[3];
		setContentView(R.layout.activity_main);

		mAbsoluteScaleView = (AbsoluteScaleView) findViewById(R.id.splashContainerView);
		mPreView = findViewById(R.id.preView);
		mVideo = (VideoView) findViewById(R.id.surface);
		mScroll = (HorizontalScrollView) findViewById(R.id.scroll);
		mVideoContainer = (ViewGroup) findViewById(R.id.videoContainer);

		mViewPager = (ViewPagerCustomDuration) findViewById(R.id.pager);
		mIndecator[0] = findViewById(R.id.indicater1);
		mIndecator[1] = findViewById(R.id.indicater2);
		mIndecator[2] = findViewById(R.id.indicater3);

		// A swipe-up anywhere on the intro starts the splash, guarded by the same flag as the
		// start button, so either path runs it once.
		mAbsoluteScaleView.setOnTouchListener(new OnSwipeTouchListener(mActivity) {
			@Override
			public void onSwipeUp() {
				if (!mIsAnimStarted) {
					mIsAnimStarted = true;
					splashAnim();
				}
			}
		});

	}

	/**
	 * Lights the dot at the given position and clears the rest; a position outside 0..2 leaves
	 * every dot off.
	 */
	public void indecatorChange(int positioin) {
		for (int i = 0; i < mIndecator.length; i++) {
			if (i == positioin) {
				mIndecator[i].setBackgroundResource(R.drawable.circle_navi_on);
			} else {
				mIndecator[i].setBackgroundResource(R.drawable.circle_navi_off);
			}
		}
	}

	@Override
	public void onViewTree(Size rootViewsize) {
		videoInit();

		// 배경 설정
		mAbsoluteScaleView.setBackgroundResource(R.drawable.intro_bg);
		mAbsoluteScaleView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate);


		// The start button lies in the 720x1280 design space set by setBgSize just above, so its
		// point is given in those units.
		mStartBtn = mAbsoluteScaleView.addBtn(mActivity, R.drawable.intro_start, START_BTN, new PointF(0, 726), true, false);
		mPhoneView = new ImageView(mainActivity);

		mLogo = mAbsoluteScaleView.addView(R.drawable.main_title_text, new PointF(0, 70), true, false, 1);

		// mPhoneView is handed to the scale view here and gets its frame-animation background
		// afterwards; splashAnim later reads its layout params and plays m_frameAnimation.
		mAbsoluteScaleView.addView(R.drawable.flat_white_01, new PointF(0, 947), true, false, -1, -1, mainActivity, mPhoneView);
		mPhoneView.setBackgroundResource(R.drawable.intro_phone_ani);
		m_frameAnimation = (AnimationDrawable) mPhoneView.getBackground();

	}

	private void videoInit() {

		// Example: a root height of 1280 gives a rate of 1280 / 320 = 4, a video width of 540 * 4
		// = 2160 px and a per-page scroll of 2160 / 3 = 720 px.
		mHolderRate = mRooViewSize.height / VIDEO_HEIGHT;
		float value = (int) (VIDEO_WIDTH * mHolderRate);
		ViewGroup.LayoutParams vl = mVideo.getLayoutParams();
		vl.width = (int) value;

		mHodlerPerWidth = value / 3;

		mVideo.setLayoutParams(vl);

		mVideo.setVideoURI(getRowMovieResUri("main"));

		// Loops the video with zero volume and hides the preview image only once playback can
		// start, so the preview covers the view until then.
		mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setLooping(true);
				mp.setVolume(0, 0);
				mp.start();

				mPreView.setVisibility(View.GONE);
			}
		});

		mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				mVideo.requestFocus();

			}
		});

	}

	private Uri getRowMovieResUri(String fileName) {
		// Builds an android.resource URI from the package name and the numeric id of the raw
		// resource with this name.
		String uriPath = String.format("android.resource://%s/%s", getPackageName(), getResources().getIdentifier(fileName, "raw", getPackageName()));
		return Uri.parse(uriPath);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	private void viewPagerInit() {

		mPagerAdapter = new PagerAdapter(getSupportFragmentManager());

		// A limit of 3 covers every page of the three-page adapter, so no page view is destroyed
		// while paging.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(mPagerAdapter);
		// Jumps to the stored page without animation and lights the same dot by hand.
		mViewPager.setCurrentItem(mCurPagerPosition, false);
		indecatorChange(1);
		mViewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Until the splash fade finishes, every touch is consumed so the pager cannot be
				// dragged; viewPagerInit runs 100 ms after the slide ends while the 800 ms fade is
				// still playing.
				if (!mIsStarted) {
					return true;
				}

				if(event.getAction() == MotionEvent.ACTION_DOWN){
					// Tilt paging sets a factor of 3 for slower scrolls; a finger press resets it
					// to 1 so a drag scrolls at normal speed.
					mViewPager.setScrollDurationFactor(1f);
				}

				return false;

			}
		});

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mCurPagerPosition = position;
				indecatorChange(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Pans the video in step with the pager, e.g. position 1 at offset 0.5 with 720 px
				// per page scrolls to 720 + 360 = 1080.
				int val = (int) ((position * mHodlerPerWidth) + (mHodlerPerWidth * positionOffset));
				mScroll.smoothScrollTo(val, 0);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

				// Only a change from moving to idle schedules the guide; every other change,
				// including a drag starting, cancels both pending guide runnables and hides the
				// guide at once.
				if (viewpagerScrollStatus != ViewPager.SCROLL_STATE_IDLE && state == ViewPager.SCROLL_STATE_IDLE) {
					mGuideHandler.postDelayed(mGuideRunable, mShowDelay);
				} else {
					mGuideHandler.removeCallbacks(mGuideRunable);

					if (mGuideStopRunable != null) {
						mGuideHandler.removeCallbacks(mGuideStopRunable);
					}
					stopAnim(2);
				}

				viewpagerScrollStatus = state;

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mVideo.isEnabled()) {
			// Restarts the video paused in onPause; both sensors must report for tilt paging, so
			// both are registered.
			mVideo.start();
		}

		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);

	}

	@Override
	protected void onRestart() {

		// Coming back from a stopped state, the guide is rescheduled because onPause cancelled
		// both runnables and hid it.
		mGuideHandler.postDelayed(mGuideRunable, mShowDelay);
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Clears pending guide posts so none fire while paused, then hides the guide and stops the
		// video and sensor updates.
		mGuideHandler.removeCallbacks(mGuideRunable);
		if (mGuideStopRunable != null) {
			mGuideHandler.removeCallbacks(mGuideStopRunable);
		}

		stopAnim(3);
		if (mVideo.isPlaying()) {
			mVideo.pause();
		}

		mSensorManager.unregisterListener(this);
	}

	private class PagerAdapter extends FragmentStatePagerAdapter {
		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page is a new fragment holding only its page index; the page content comes from
			// that index.
			return PageFragment.create(position);
		}

		@Override
		public int getCount() {
			return 3;
		}
	}

	public static class PageFragment extends Fragment {
		int mPageNumber;

		public static PageFragment create(int pageNumber) {
			PageFragment fragment = new PageFragment();
			// The page index goes in the arguments bundle, which the fragment reads back in
			// onCreate.
			Bundle args = new Bundle();
			args.putInt("page", pageNumber);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mPageNumber = getArguments().getInt("page");

			LogUtil.I("on create:" + mPageNumber);

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			final Activity activity = getActivity();
			LogUtil.W("onCreateView:" + mPageNumber);
			final AbsoluteScaleView rootView = (AbsoluteScaleView) inflater.inflate(R.layout.main_fragment, container, false);

			rootView.setOnTouchListener(new OnSwipeTouchListener(activity) {

				@Override
				public void onSwipeUp() {
					// Swipe-up on a page opens that page's detail activity at its first position;
					// indexes outside 0..2 open nothing.
					Class<?> cls = null;
					if (mPageNumber == 0) {
						cls = CarmeraActivity.class;
					} else if (mPageNumber == 1) {
						cls = DesignActivity.class;
					} else if (mPageNumber == 2) {
						cls = AcceActivity.class;
					}

					if (cls != null) {
						Intent intent = new Intent(activity, cls);
						intent.putExtra("position", 0);
						startActivity(intent);
						activity.overridePendingTransition(R.anim.slide_out_up, R.anim.slide_in_up);

					}

				}
			});

			// The page's background and text are built in this callback rather than directly, with
			// the choice driven by mPageNumber.
			new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {

				@Override
				public void callback(View v) {
					BaseActivity baseActivity = (BaseActivity) getActivity();
					switch (mPageNumber) {
					case 0:

						rootView.setBg(R.drawable.home_bg1, -1, AbsoluteScaleView.StrectMode.rate);

						// The last int argument of each row is the id that mOnClick switches on,
						// e.g. 1002 opens the camera screen at position 1.
						rootView.addTextViewFit(0, 45, true, baseActivity, new PointF(70, 402), R.string.main1_btn1, 40, false, false, 1001).setTextColor(Color.WHITE);
						rootView.addTextViewFit(0, 90, true, baseActivity, new PointF(70, 458), R.string.main1_btn11, 78, false, false, 1001).setTextColor(Color.WHITE);
						// The 16 padding is in effect only while the button rows below are added
						// and is set back to -1 afterwards, so the title rows above it do not get
						// it.
						rootView.paddingBottom = 16;
						rootView.addTextViewFit(0, 62, true, baseActivity, new PointF(70, 593), R.string.main1_btn2, 36, false, false, 1001).setTextColor(Color.WHITE);
						rootView.addTextViewFit(0, 62, true, baseActivity, new PointF(70, 693), R.string.main1_btn3, 36, false, false, 1002).setTextColor(Color.WHITE);
						rootView.addTextViewFit(0, 62, true, baseActivity, new PointF(70, 793), R.string.main1_btn4, 36, false, false, 1003).setTextColor(Color.WHITE);
						rootView.addTextViewFit(0, 62, true, baseActivity, new PointF(70, 893), R.string.main1_btn5, 36, false, false, 1004).setTextColor(Color.WHITE);
						rootView.paddingBottom = -1;

						break;
					case 1:
						rootView.setBg(R.drawable.home_bg2, -1, AbsoluteScaleView.StrectMode.rate);

						// Both title rows share id 2000, which mOnClick maps to design position 0.
						final AutoResizeTextView v1 = rootView.addTextViewFit(0, 45, true, baseActivity, new PointF(70, 402), R.string.main2_btn1, 40, false, false, 2000);
						v1.setTextColor(Color.WHITE);

						final AutoResizeTextView v2 = rootView.addTextViewFit(0, 89, true, baseActivity, new PointF(70, 458), R.string.main2_btn11, 78, false, false, 2000);
						v2.setTextColor(Color.WHITE);

						rootView.paddingBottom = 16;
						final AutoResizeTextView v3 = rootView.addTextViewFit(0, 62, true, baseActivity, new PointF(67, 593), R.string.main2_btn2, 36, false, false, 2001);
						v3.setTextColor(Color.WHITE);

						final AutoResizeTextView v4 = rootView.addTextViewFit(0, 116, false, baseActivity, new PointF(67, 708), R.string.main2_btn3, 36, false, false, 2002);

						v4.setTextColor(Color.WHITE);

						rootView.paddingBottom = -1;

						// hidden until the last text view has fitted its font size
						v1.setVisibility(View.INVISIBLE);
						v2.setVisibility(View.INVISIBLE);
						v3.setVisibility(View.INVISIBLE);
						v4.setVisibility(View.INVISIBLE);
						rootView.setVisibility(View.INVISIBLE);
						v4.setOnFontResizeListener(new AutoResizeTextView.FontResizeListener() {
							@Override
							public void onFrontResized(float minSize) {
								v1.setVisibility(View.VISIBLE);
								v2.setVisibility(View.VISIBLE);
								v3.setVisibility(View.VISIBLE);
								v4.setVisibility(View.VISIBLE);
								rootView.setVisibility(View.VISIBLE);

							}

						});
						break;
					case 2:
						rootView.setBg(R.drawable.home_bg3, -1, AbsoluteScaleView.StrectMode.rate);

						// The title rows here share id 3000, so a tap on either opens accessory
						// position 0.
						rootView.addTextViewFit(0, 45, true, baseActivity, new PointF(70, 402), R.string.main3_btn1, 40, false, false, 3000, false, 0, true).setTextColor(Color.WHITE);
						rootView.addTextViewFit(0, 80, true, baseActivity, new PointF(70, 458), R.string.main3_btn11, 78, false, false, 3000, false, 0, true).setTextColor(Color.WHITE);
						rootView.paddingBottom = 16;
						rootView.addTextViewFit(0, 62, true, baseActivity, new PointF(117, 583), R.string.main3_btn2, 36, false, false, 3001, false, -1, true).setTextColor(Color.WHITE);
						rootView.addTextViewFit(0, 62, true, baseActivity, new PointF(117, 683), R.string.main3_btn3, 36, false, false, 3002, false, -1, true).setTextColor(Color.WHITE);
						rootView.paddingBottom = -1;
						break;
					default:
						break;
					}

				}
			});

			return rootView;
		}
	}

	/***************** 센서 관련 해서 */

	SensorManager mSensorManager;
	Sensor mOtSensor;

	float[] mGravity;
	float[] mGeomagnetic;
	float[] mOrientation = new float[3];

	/**
	 * Dead zone in degrees: a roll strictly between -20 and 20 turns no page.
	 */
	public static final int LIMIT_ANGLE = 20;

	public static final int ACTION_NONE = 0;
	public static final int ACTION_LEFT = 1;
	public static final int ACTION_RIGHT = 2;

	int mSensorActionType = ACTION_NONE;

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Sensor readings are ignored until the splash has finished and the pager exists.
		if (!mIsStarted) {
			return;
		}

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			mGravity = event.values;
		}

		// geomagnetic matrix (from magnetic field sensor)
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			mGeomagnetic = event.values;
		}

		// A rotation matrix needs both an accelerometer and a magnetometer reading, so nothing
		// happens until each sensor has reported once.
		if (mGravity != null && mGeomagnetic != null) {
			float R[] = new float[9];
			float I[] = new float[9];
			boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);
			if (success) {
				SensorManager.getOrientation(R, mOrientation);

				// roll angle decides which way the pager is tilted
				int degree = (int) Math.toDegrees(mOrientation[2]);

				// Any non-idle pager state also forces no action, so a tilt held during a scroll
				// turns only one page at a time.
				if (degree > -LIMIT_ANGLE && degree < LIMIT_ANGLE || viewpagerScrollStatus != ViewPager.SCROLL_STATE_IDLE) {
					mSensorActionType = ACTION_NONE;
				} else if (degree >= LIMIT_ANGLE && viewpagerScrollStatus == ViewPager.SCROLL_STATE_IDLE) {
					mSensorActionType = ACTION_RIGHT;
				} else if (degree <= -LIMIT_ANGLE && viewpagerScrollStatus == ViewPager.SCROLL_STATE_IDLE) {
					mSensorActionType = ACTION_LEFT;
				}

				// A right roll, e.g. 25 degrees, moves back one page unless already on page 0; a
				// left roll of -25 moves forward unless on page 2; a factor of 3 makes these
				// scrolls slow.
				if (mSensorActionType == ACTION_RIGHT && mCurPagerPosition > 0) {
					mViewPager.setScrollDurationFactor(3f);
					mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
				} else if (mSensorActionType == ACTION_LEFT && mCurPagerPosition < 2) {

					mViewPager.setScrollDurationFactor(3f);
					mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);

				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	private void splashAnim() {
		// Pans the video to page 1's offset, matching the middle page the pager opens on.
		mScroll.smoothScrollTo((int) mHodlerPerWidth, 0);

		final AlphaAnimation alphaTween = new AlphaAnimation(1F, 0F);
		alphaTween.setDuration(800L);
		alphaTween.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// The intro becomes gone only after its fade, and mIsStarted is set here, which
				// unlocks pager touches and tilt paging.
				mAbsoluteScaleView.setVisibility(View.GONE);
				mIsStarted = true;

				// The logo must leave the intro container before it can be added to the root view,
				// which keeps it on screen after the intro is gone.
				mAbsoluteScaleView.removeView(mLogo);
				mRootView.addView(mLogo);

				mAngleView = new ImageView(mActivity);
				mAngleView.setBackgroundResource(R.drawable.icon_balck_0001);
				// The 1x1 params are a starting value; resizeVew is given the guide's point and
				// its 177x177 size in the scale view's design space.
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(1, 1);
				lp.gravity = Gravity.CENTER_HORIZONTAL;
				mAngleView.setLayoutParams(lp);
				mAbsoluteScaleView.resizeVew(mAngleView, new PointF(0, 540), 177, 177);
				mRootView.addView(mAngleView);
				// The guide shows while it fades in and plays; stopAnim hides it after two runs.
				mAngleView.setVisibility(View.VISIBLE);

				AlphaAnimation alphaTween = new AlphaAnimation(0F, 1F);

				alphaTween.setDuration(1000L);
				alphaTween.setFillAfter(true);

				mAngleView.startAnimation(alphaTween);

				alphaTween.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// After the fade-in the background becomes the guide frame animation, and
						// the stop runnable is posted so stopAnim hides the guide 5330 ms later.
						mAngleView.setBackgroundResource(R.anim.guid_ani);
						mGuideAnimation = (AnimationDrawable) mAngleView.getBackground();
						mGuideAnimation.start();

						mGuideStopRunable = new Runnable() {
							@Override
							public void run() {
								stopAnim(1);
							}
						};

						mGuideHandler.postDelayed(mGuideStopRunable, mOnceTimeAnim * 2);

					}
				});

			}
		});

		AccelerateInterpolator interpolator;

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mPhoneView.getLayoutParams();

		// Example: height 600, root height 1280 and top margin 900 give hideSize = 600 - 380 = 220
		// and hideRate = 220 / (1280 - 200) ≈ 0.204, so the phone moves up about 1.2 times its own
		// height.
		float hideSize = (lp.height - (mRooViewSize.height - lp.topMargin));
		float hideRate = hideSize / (mRooViewSize.height - 200);

		TranslateAnimation tweenPosition = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -(1
				+ hideRate));

		interpolator = new AccelerateInterpolator(1F);
		tweenPosition.setInterpolator(interpolator);
		tweenPosition.setFillAfter(true);
		tweenPosition.setDuration(1000L);
		tweenPosition.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// Order after the slide: fade the intro, hide the phone, then build the pager after
			// 100 ms.
			@Override
			public void onAnimationEnd(Animation animation) {
				mAbsoluteScaleView.startAnimation(alphaTween);
				mPhoneView.setVisibility(View.GONE);

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						viewPagerInit();
					}
				}, 100);

			}
		});

		// The slide and the phone's frame animation start together, so the frames play while the
		// phone rises.
		mPhoneView.startAnimation(tweenPosition);
		m_frameAnimation.start();

	}

	private void startAnim(int type) {

		// Returns until splashAnim has created both the guide view and its animation, so early
		// calls from the pager or onRestart do nothing.
		if (mGuideAnimation == null || mAngleView == null) {
			return;
		}

		LogUtil.D("startAnim :" + type);
		// Rewinds to the first frame so each replay starts from the beginning rather than where
		// stopAnim left it.
		mGuideAnimation.selectDrawable(0);
		mGuideAnimation.start();

		mAngleView.setVisibility(View.VISIBLE);

	}

	private void stopAnim(int type) {

		if (mGuideAnimation == null || mAngleView == null) {
			return;
		}

		LogUtil.W("stopAnim :" + type);
		// clearAnimation also drops the fill-after fade-in, and INVISIBLE keeps the guide's space
		// in the layout; the type is only logged.
		mGuideAnimation.stop();
		mAngleView.clearAnimation();
		mAngleView.setVisibility(View.INVISIBLE);

	}

	public void activeMove(int position) {
		// Every id from 1000 to 1004 opens the camera screen, with the given position as the
		// "position" extra.
		Intent intent = new Intent(mActivity, CarmeraActivity.class);
		intent.putExtra("position", position);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_out_up, R.anim.slide_in_up);
	}

	@Override
	public void mOnClick(View v) {

		switch (v.getId()) {

		case START_BTN:
			if (!mIsAnimStarted) {
				mIsAnimStarted = true;
				splashAnim();
			}
			break;
		// Ids 1000 and 1001 both lead to position 0.
		case 1000:
			activeMove(0);
			break;
		case 1001:
			activeMove(0);
			break;
		case 1002:
			activeMove(1);
			break;
		case 1003:
			activeMove(2);
			break;
		case 1004:
			activeMove(3);
			break;

		// ids 2000..2002 map to design pages 0..2
		case 2000:
		case 2001:
		case 2002: {
			Intent intent = new Intent(mActivity, DesignActivity.class);
			// Example: id 2001 % 2000 = 1, so the design screen opens at position 1.
			intent.putExtra("position", v.getId() % 2000);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_out_up, R.anim.slide_in_up);

			break;
		}
		// ids 3000..3002 map to accessory pages 0..2
		case 3000:
		case 3001:
		case 3002: {
			Intent intent = new Intent(mActivity, AcceActivity.class);
			// Example: id 3002 % 3000 = 2 opens the accessory screen at position 2.
			intent.putExtra("position", v.getId() % 3000);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_out_up, R.anim.slide_in_up);
			break;
		}
		default:
			break;
		}
	}

}
