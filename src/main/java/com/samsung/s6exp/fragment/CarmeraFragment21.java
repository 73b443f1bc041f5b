/*
 * Runs a scripted three-stage charging demo inside one fragment. The first stage is a wired charge
 * with a clock counting up. The second is a run of phone-screen contents with a simulated hand.
 * The third is a wireless charge that ends in an exit dialog. Every view is built once, after
 * layout, into an AbsoluteScaleView using 720x1280 design coordinates, and is then hidden. The
 * button ids 2000, 3001 and 5000 and the guide id 3000 are matched in mOnClick, and each matching
 * case schedules its whole stage at once as view animations with start offsets. Later steps go
 * through postDelay so that they can be cancelled, and a java.util.Timer feeds messages to
 * mHandler, which advances the clock or the dot pulses. resetAnimation and onDestroy cancel both
 * the posted steps and the timer.
 */
package com.samsung.s6exp.fragment;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends AnimationFragment and uses its isStart flag, addAnimInfo, AnimationInfo, AnimType and
 * startAnimation. Every view field is null until the layout callback in createView has run, so any
 * method that touches them must run after that callback.
 */
public class CarmeraFragment21 extends AnimationFragment {
	/**
	 * These are durations and delays in milliseconds. The click handlers add them together to
	 * place each step on one timeline, so changing a value shifts every later step whose offset
	 * includes it.
	 */
	private final int m_phoneMotionDuration = 1500;
	private final int m_hdmiMotionDuration = 1000;

	private final int m_fadeDuration = 800;
	private final int m_fadeLongDuration = 1000;
	private final int m_fadeShootDuration = 300;
	private final int m_fadeVeryShootDuration = 300;

	/**
	 * m_chargingTime is how long the wired battery bar takes to grow (3000 ms). m_chargingTimeLast
	 * is the same for the wireless bar (6000 ms).
	 */
	private final int m_chargingTime = 3000;
	private final int m_chargingTimeLast = 6000;
	private final int m_chargingEnd = 1000;
	private final int m_chargingAfterTime = 2000;
	private final int m_bgFadeDuration = 800;
	private final int m_bgFadeDelay = 2700;
	private final int m_contentsFadeDuration = 400;
	private final int m_contentsFadeDelay = 1000;
	private final int m_secondEnd = 1000;

	/**
	 * m_lastChargingAniEachDelay spaces the three wireless dots 200 ms apart within one pulse
	 * round. m_lastChargingAniDelay is the timer period between rounds (1500 ms).
	 */
	private final int m_lastChargingAniEachDelay = 200;
	private final int m_lastChargingAniDelay = 1500;

	private final int secondEndDealy = 1000;
	private final int contentEndDealy = 500;

	/**
	 * Cast from getActivity in createView. popup uses it to show and hide the dialog and to finish
	 * the screen.
	 */
	CarmeraActivity activity;

	/**
	 * A reference to this fragment for use inside the anonymous callbacks. It is passed to addBtn
	 * as the click owner and used by the dialog to restart the animation.
	 */
	CarmeraFragment21 carmeraFragment21;
	AbsoluteScaleView rootView;

	private ImageView mBlurredImage;

	private ImageView mCoverImage;
	private ImageView mNormalImage;

	int screenWidth;

	TextView mMainText;
	TextView mSubText;
	TextView mSubText2;
	Button mbtnExperience;
	Button mbtnExperience2;

	View mStarView, mStarView2;
	TextView mStarText, mStarText2;
	View mHdmiView;

	View mTimeView;
	public TextView mTimeText;
	View mBatteryView;
	View mBatteryMarkView;
	View mBatteryChargingView;
	View mBatteryDotView;

	View mPhoneView;
	View mGuid;

	View mPhoneContents1;
	View mPhoneContents2;
	View mPhoneContents3;
	View mPhoneContents5;
	View mPhoneContents6;
	View mPhoneContents7;
	View mPhoneContents8;
	View mPhoneContents9;
	View mPhoneContents10;
	View mPhoneContents11;
	View mPhoneContents13;

	View mPhoneContents14;
	View mPhoneView0;

	View mbg1, mbg2, mbg3, mbg4;
	View mbg41;
	AnimationDrawable m_frameAnimation;

	View mStarView3, mStarView4;
	TextView mStarText3, mStarText4;
	private ImageView mTimeAniView;
	/**
	 * m_Time counts the clock ticks that message 1 turns into the mm'ss" text. It stops at 600,
	 * which is 10'00".
	 */
	private int m_Time = 0; // second
	/**
	 * Starts at 360 and is raised by message 2. setAnimationScale, resetAnimation and the
	 * wired-stage timer runnable all set it back to 360.
	 */
	private int m_Time2 = 60*6; // second
	/**
	 * Only one timer runs at a time, because every place that starts one calls timerCancel first.
	 * mTask is always assigned before mTimer, so whenever mTimer is non-null, mTask is too.
	 */
	private Timer mTimer;
	private TimerTask mTask;

	View mbg5, mbg6;
	TextView m3MainText;
	View mCharger;
	
	View m3PhoneView, m3BatteryView , m3BatteryChargingCoverView;
	View mBalloon;
	TextView mBalloonText;
	View m3BatteryMarkView;
	View m3BatteryChargingView;
	View m3BatteryDotView1;
	View m3BatteryDotView2;
	View m3BatteryDotView3;
	View mStarView5, mStarView6;
	TextView mStarText5, mStarText6;
	TextView mCharingText;
	View mHandView;
	
	Button mGuid2;
	
	Button mbtnEnd;
	
	private View mBlurredImage2;
	TextView mSecondMainText;
	TextView mSecondSubText;
	TextView mSecondSubText2;
	boolean isRear = false;
	/**
	 * Both are created in createView. Every delayed step goes through postDelay, which records the
	 * runnable in the list so that removeHandlerCallbacks can remove it from this handler later.
	 */
	Handler mAnimationHandler;
	ArrayList<Runnable> mAnimationRunable;
	
	/**
	 * Factory method that stores the page number in the argument bundle under the key "page".
	 */
	public static CarmeraFragment21 create(int pageNumber) {
		CarmeraFragment21 fragment = new CarmeraFragment21();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Creates the handler and runnable list, then inflates the layout. All view building is
	 * deferred to a ViewTreeObserverUtil callback on rootView, so the view returned from this
	 * method has none of the added views yet.
	 */
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mAnimationHandler = new Handler();
		mAnimationRunable = new ArrayList<Runnable>();
		carmeraFragment21 = this;
		activity = (CarmeraActivity) getActivity();
		// The third argument is false because the caller attaches the returned view itself, as
		// fragment views must not be attached during inflation.
		rootView = (AbsoluteScaleView) inflater.inflate(
				R.layout.carmerafrgment21, container, false);
		// This callback runs once rootView reports through ViewTreeObserverUtil. Every addView,
		// addBtn and addTextView call below happens inside it.
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {
			@Override
			public void callback(View view) {

				// setBgSize switches between fit and rate before each group of additions. The mode
				// in force when a view is added decides how it is placed, so moving an add call
				// across a setBgSize call changes that view's scaling.
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
				// The arguments are a 634x200 text box at design point (50,151) with text size 56.
				mMainText = rootView.addTextViewFit(634, 200, true, activity,
						new PointF(50, 151), R.string.carmera21_main_text, 56,
						false, false, -1);
				mMainText.setTextColor(Color.WHITE);
				mSubText = rootView.addTextViewFit(349, 200, true, activity,
						new PointF(50, 255), R.string.carmera21_sub_text, 34,
						false, false, -1);
				mSubText.setTextColor(Color.WHITE);
				mSubText2 = rootView.addTextViewFit(528, 330, false, activity,
						new PointF(50, 338), R.string.carmera21_sub_text2, 34,
						false, false, -1);
				mSubText2.setTextColor(Color.WHITE);
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate);
				mBlurredImage = (ImageView) rootView
						.findViewById(R.id.blurred_image);
				mNormalImage = (ImageView) rootView
						.findViewById(R.id.normal_image);
				mCoverImage = (ImageView) rootView
						.findViewById(R.id.cover_image);
				screenWidth = ImageUtils.getScreenWidth(getActivity()); // screen width in pixels
				mNormalImage.setAlpha(1.0f);
				mBlurredImage.setAlpha(1.0f);
				mCoverImage.setAlpha(1.0f);

				// Id 2000 routes a click on this button to the wired-charging case in mOnClick.
				mbtnExperience = rootView.addBtn(carmeraFragment21,
						R.drawable.carmera12_experience, 2000, new PointF(195,
								1070), true, false);
				mbtnExperience.setText(R.string.carmera12_experience);
				mbtnExperience.setTextSize(rootView.transFont(32));
				mbtnExperience.setTextColor(Color.WHITE);
				mbtnExperience.setPadding(0, 0, 0, 0);

				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
				mStarView = rootView.addView(R.drawable.carmera14_startext2,
						new PointF(50, 1169), false, false);
				mStarText = rootView.addTextView(activity, new PointF(68, 1168),
						R.string.carmera21_simulated1, 20.0f, false, false, -1);
				mStarText.setTextColor(Color.parseColor("#838383"));
				mStarView2 = rootView.addView(R.drawable.carmera14_startext2,
						new PointF(50, 1229), false, false);
				mStarText2 = rootView.addTextView(activity,
						new PointF(68, 1228), R.string.carmera21_simulated2,
						20.0f, false, false, -1);
				mStarText2.setTextColor(Color.parseColor("#838383"));
				
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate);
				mHdmiView = rootView.addView(R.drawable.carmera21_chargingcable,
						new PointF(0, 1075), true, false);
				mTimeView = rootView.addView(R.drawable.carmera21_watch,
						new PointF(233, 135), false, false);
				mTimeText = rootView.addTextView(activity, new PointF(296, 130),
						R.string.carmera21_chargingtime_init, 68, false, false, -1);
				// Matches the format that message 1 produces when m_Time is 0.
				mTimeText.setText("00'00\"");
				mTimeText.setTextColor(Color.parseColor("#ffffff"));
				
				// The four backgrounds share the full screen. Case 3000 fades them in one after
				// another at 1 s, 3 s, 6 s and 9 s into the stage.
				mbg1 = rootView.addBgFit(R.drawable.carmera21_bg1);
				mbg2 = rootView.addBgFit(R.drawable.carmera21_bg2);
				mbg3 = rootView.addBgFit(R.drawable.carmera21_bg3);
				mbg4 = rootView.addBgFit(R.drawable.carmera21_bg4);
				mPhoneView = rootView.addView(R.drawable.carmera21_phone,
						new PointF(0, 294), true, false);
				// Id 3000 routes a click on this guide to the screen-contents case in mOnClick.
				// The guide is shown by the looping guide animation once the clock reaches 10'00".
				mGuid = rootView.addBtn(carmeraFragment21,
						R.drawable.carmera12_roundguide, 3000, new PointF(0, 1097), true, false);
				mBatteryView = rootView.addView(R.drawable.carmera21_battery,
						new PointF(0, 585), true, false);
				mBatteryMarkView = rootView.addView(R.drawable.carmera21_batterymark,
						new PointF(0, 648), true, false);
				mBatteryChargingView = rootView.addView(R.drawable.carmera21_batterycharging,
						new PointF(0, 723), true, false);
				mBatteryDotView = rootView.addView(R.drawable.carmera21_dot,
						new PointF(0, 974), true, false);
				// All screen contents share design point (179,381), so they stack on the same
				// spot. Case 3000 shows them one at a time with staggered fade-ins and fade-outs.
				mPhoneContents1 = rootView.addView(R.drawable.carmera21_contents1,
						new PointF(179, 381), true, false);
				mPhoneContents2 = rootView.addView(R.drawable.carmera21_contents2,
						new PointF(179, 381), true, false);
				mPhoneContents3 = rootView.addView(R.drawable.carmera21_contents3,
						new PointF(179, 381), true, false);
				mPhoneContents5 = rootView.addView(R.drawable.carmera21_contents5,
						new PointF(179, 381), true, false);
				mPhoneContents6 = rootView.addView(R.drawable.carmera21_contents6,
						new PointF(179, 381), true, false);
				mPhoneContents7 = rootView.addView(R.drawable.carmera21_contents7,
						new PointF(179, 381), true, false);
				mPhoneContents8 = rootView.addView(R.drawable.carmera21_contents8,
						new PointF(179, 381), true, false);
				mPhoneContents9 = rootView.addView(R.drawable.carmera21_contents9,
						new PointF(179, 381), true, false);
				mPhoneContents10 = rootView.addView(R.drawable.carmera21_contents10,
						new PointF(179, 381), true, false);
				mPhoneContents11 = rootView.addView(R.drawable.carmera21_contents11,
						new PointF(179, 381), true, false);
				mPhoneContents13 = rootView.addView(R.drawable.carmera21_contents13_1,
						new PointF(179, 381), true, false);
				// mbg41 and mPhoneView0 are not animated. visbleView switches them on directly 11
				// s into case 3000 and off again in case 3001.
				mbg41 = rootView.addBgFit(R.drawable.carmera21_bg41);
				mPhoneContents14 = rootView.addView(R.drawable.carmera21_contents14,
						new PointF(179, 381), true, false);
				mPhoneView0 = rootView.addView(R.drawable.carmera21_phone0,
						new PointF(0, 294), true, false);
				
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
				mStarView3 = rootView.addView(R.drawable.carmera14_startext21,
						new PointF(50, 1169), false, false);
				mStarText3 = rootView.addTextView(activity, new PointF(68, 1168),
						R.string.carmera21_simulated1, 20.0f, false, false, -1);
				mStarText3.setTextColor(Color.parseColor("#d5d5d5"));
				mStarView4 = rootView.addView(R.drawable.carmera14_startext21,
						new PointF(50, 1229), false, false);
				mStarText4 = rootView.addTextView(activity, new PointF(68, 1228),
						R.string.carmera21_simulated2, 20.0f, false, false, -1);
				mStarText4.setTextColor(Color.parseColor("#d5d5d5"));
				
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate);
				
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
				// The second intro background is placed at the origin. It fades in at the end of
				// case 3000 and fades out at the start of case 3001.
				mBlurredImage2 = rootView.addView(R.drawable.carmera21_bg01, new PointF(0,0), false, false);
				mSecondMainText = rootView.addTextViewFit(634, 200, true,
						activity, new PointF(50, 151), R.string.carmera21_main_text, 56,
						false, false, -1);
				mSecondMainText.setTextColor(Color.WHITE);
				mSecondSubText = rootView.addTextViewFit(452, 200, true,
						activity, new PointF(50, 255), R.string.carmera21_sub_text3, 34,
						false, false, -1);
				mSecondSubText.setTextColor(Color.WHITE);
				mSecondSubText2 = rootView.addTextViewFit(556, 141, false,
						activity, new PointF(50, 338), R.string.carmera21_sub_text4, 34,
						false, false, -1);
				mSecondSubText2.setTextColor(Color.WHITE);
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate);
				
				// Id 3001 routes a click on this button to the wireless-charging case in mOnClick.
				mbtnExperience2 = rootView.addBtn(carmeraFragment21,
						R.drawable.carmera12_experience, 3001, new PointF(195,
								1070), true, false);
				mbtnExperience2.setText(R.string.carmera12_experience);
				mbtnExperience2.setTextSize(rootView.transFont(32));
				mbtnExperience2.setTextColor(Color.WHITE);
				mbtnExperience2.setPadding(0, 0, 0, 0);
				
				// mbg5 reuses the bg4 drawable. Case 3001 fades it in together with the bg_cover
				// layer.
				mbg5 = rootView.addBgFit(R.drawable.carmera21_bg4);
				mbg6 = rootView.addBgFit(R.drawable.carmera21_bg_cover);
				
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
				m3MainText = rootView.addTextViewFit(585, 95, false,
						activity, new PointF(50, 137), R.string.carmera21_3_main_text, 30,
						false, false, -1);
				m3MainText.setTextColor(Color.WHITE);
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate);
				mCharger = rootView.addView(R.drawable.carmera21_wireless,
						new PointF(50, 420), true, false);
				
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
				mStarView5 = rootView.addView(R.drawable.carmera14_startext2,
						new PointF(50, 1169), false, false);
				mStarText5 = rootView.addTextView(activity, new PointF(68, 1168),
						R.string.carmera21_simulated3, 20.0f, false, false, -1);
				mStarText5.setTextColor(Color.parseColor("#838383"));
				mStarView6 = rootView.addView(R.drawable.carmera14_startext2,
						new PointF(50, 1229), false, false);
				mStarText6 = rootView.addTextView(activity, new PointF(68, 1228),
						R.string.carmera21_simulated4, 20.0f, false, false, -1);
				mStarText6.setTextColor(Color.parseColor("#838383"));
				
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate);
				m3PhoneView = rootView.addView(R.drawable.carmera21_phone,
						new PointF(0, 263), true, false);
				m3BatteryView = rootView.addView(R.drawable.carmera21_battery,
						new PointF(0, 565), true, false);
				m3BatteryMarkView = rootView.addView(R.drawable.carmera21_batterymark,
						new PointF(0, 628), true, false);
				// This bar uses its own drawable at y 564, and case 3001 grows it from the bottom
				// through setAnimationScale.
				m3BatteryChargingView = rootView.addView(R.drawable.carmera21_batterycharging2,
						new PointF(0, 564), true, false);
				m3BatteryChargingCoverView = rootView.addView(R.drawable.carmera21_battery_cover,
						new PointF(0, 350), true, false);
				// The three wireless dots share one point. Each message 3 fades them in and out in
				// turn.
				m3BatteryDotView1 = rootView.addView(R.drawable.carmera21_wiewlessdot1,
						new PointF(0, 473), true, false);
				m3BatteryDotView2 = rootView.addView(R.drawable.carmera21_wiewlessdot2,
						new PointF(0, 473), true, false);
				m3BatteryDotView3 = rootView.addView(R.drawable.carmera21_wiewlessdot3,
						new PointF(0, 473), true, false);
				// Added with the second flag false, unlike most views here. touchDelay and
				// sweepDelay move it to a design point before each gesture.
				mHandView = rootView.addView(R.drawable.carmera21_hand,
						new PointF(400, 585), false, false);
				mCharingText = rootView.addTextView(activity, new PointF(296, 210),
						R.string.carmera21_charging_text, 26, true, false, -1);
				mCharingText.setTextColor(Color.parseColor("#ffffff"));
				mCharingText.setGravity(Gravity.CENTER_HORIZONTAL);
				
				mBalloon = rootView.addView(R.drawable.cameraballoon_btn,
						new PointF(0, 541), true, false);
				mBalloonText = rootView.addTextView(activity, new PointF(0,586),
						R.string.carmera_cameraballoon_text3, 34, true, false, -1);
				mBalloonText.setTextColor(Color.WHITE);
				
				mGuid2 = rootView.addBtn(carmeraFragment21,
						R.drawable.carmera12_roundguide2, 4000, new PointF(0, 668), true, false);
				
				// Id 5000 makes mOnClick call popup.
				mbtnEnd = rootView.addBtn(carmeraFragment21,
						R.drawable.carmera12_experience, 5000, new PointF(195, 998), true, false);

				mbtnEnd.setText(R.string.carmera12_end);
				mbtnEnd.setTextSize(rootView.transFont(32));
				mbtnEnd.setTextColor(Color.WHITE);
				mbtnEnd.setPadding(0, 0, 0, 0);
				
				// The view is built in code and handed to the addView overload with the watch21
				// image. The cast to AnimationDrawable below requires time_ani to be a
				// frame-animation drawable, or it throws ClassCastException.
				mTimeAniView = new ImageView(activity);
				mTimeAniView.setBackgroundResource(R.drawable.time_ani);
				rootView.addView(R.drawable.carmera21_watch21,
						new PointF(0, 72), true, false, -1, -1,
						carmeraFragment21, mTimeAniView);

				// Started by a runnable posted in case 3000. resetAnimation stops it and rewinds
				// it to frame 0.
				m_frameAnimation = (AnimationDrawable) mTimeAniView.getBackground();
				
				// Of the views kept in fields, only blurred_image and normal_image from the layout
				// stay visible after this block. The stage cases bring in everything else.
				mBlurredImage2.setVisibility(View.INVISIBLE);
				mbtnExperience2.setVisibility(View.INVISIBLE);
				mSecondMainText.setVisibility(View.INVISIBLE);
				mSecondSubText.setVisibility(View.INVISIBLE);
				mSecondSubText2.setVisibility(View.INVISIBLE);
				
				m3BatteryChargingCoverView.setVisibility(View.INVISIBLE);
				
				mTimeAniView.setVisibility(View.INVISIBLE);
				
				mHandView.setVisibility(View.INVISIBLE);
				m3BatteryView.setVisibility(View.INVISIBLE);
				m3BatteryMarkView.setVisibility(View.INVISIBLE);
				m3BatteryChargingView.setVisibility(View.INVISIBLE);
				m3BatteryDotView1.setVisibility(View.INVISIBLE);
				m3BatteryDotView2.setVisibility(View.INVISIBLE);
				m3BatteryDotView3.setVisibility(View.INVISIBLE);
				
				m3PhoneView.setVisibility(View.INVISIBLE);
				mPhoneView0.setVisibility(View.INVISIBLE);
				m3MainText.setVisibility(View.INVISIBLE);
				mStarView5.setVisibility(View.INVISIBLE);
				mStarText5.setVisibility(View.INVISIBLE);
				mStarView6.setVisibility(View.INVISIBLE);
				mStarText6.setVisibility(View.INVISIBLE);
				mCharger.setVisibility(View.INVISIBLE);
				mMainText.setVisibility(View.INVISIBLE);
				mSubText.setVisibility(View.INVISIBLE);
				mSubText2.setVisibility(View.INVISIBLE);
				mbtnExperience.setVisibility(View.INVISIBLE);
				mPhoneView.setVisibility(View.INVISIBLE);
				mCoverImage.setVisibility(View.INVISIBLE);
				
				mHdmiView.setVisibility(View.INVISIBLE);
				mbg1.setVisibility(View.INVISIBLE);
				mbg2.setVisibility(View.INVISIBLE);
				mbg3.setVisibility(View.INVISIBLE);
				mbg4.setVisibility(View.INVISIBLE);
				
				mbg41.setVisibility(View.INVISIBLE);
				mbg5.setVisibility(View.INVISIBLE);
				mbg6.setVisibility(View.INVISIBLE);
				mPhoneContents1.setVisibility(View.INVISIBLE);
				mPhoneContents2.setVisibility(View.INVISIBLE);
				mPhoneContents3.setVisibility(View.INVISIBLE);
				mPhoneContents5.setVisibility(View.INVISIBLE);
				mPhoneContents6.setVisibility(View.INVISIBLE);
				mPhoneContents7.setVisibility(View.INVISIBLE);
				mPhoneContents8.setVisibility(View.INVISIBLE);
				mPhoneContents9.setVisibility(View.INVISIBLE);
				mPhoneContents10.setVisibility(View.INVISIBLE);
				mPhoneContents11.setVisibility(View.INVISIBLE);
				mPhoneContents13.setVisibility(View.INVISIBLE);
				mPhoneContents14.setVisibility(View.INVISIBLE);
				
				mTimeView.setVisibility(View.INVISIBLE);
				mBatteryView.setVisibility(View.INVISIBLE);
				mBatteryMarkView.setVisibility(View.INVISIBLE);
				mBatteryChargingView.setVisibility(View.INVISIBLE);
				mBatteryDotView.setVisibility(View.INVISIBLE);
				mStarView.setVisibility(View.INVISIBLE);
				mStarText.setVisibility(View.INVISIBLE);
				mStarView2.setVisibility(View.INVISIBLE);
				mStarText2.setVisibility(View.INVISIBLE);
				mTimeText.setVisibility(View.INVISIBLE);
				mStarView3.setVisibility(View.INVISIBLE);
				mStarText3.setVisibility(View.INVISIBLE);
				mStarView4.setVisibility(View.INVISIBLE);
				mStarText4.setVisibility(View.INVISIBLE);
				
				mCharingText.setVisibility(View.INVISIBLE);
				
				mGuid.setVisibility(View.INVISIBLE);
				
				mBalloon.setVisibility(View.INVISIBLE);
				mBalloonText.setVisibility(View.INVISIBLE);
				
				mGuid2.setVisibility(View.INVISIBLE);
				
				mbtnEnd.setVisibility(View.INVISIBLE);
				// Waits for mPhoneView to report layout, then builds the intro. The three texts
				// rise 200 design units over 1000 ms and the button fades in over 800 ms. With
				// isAddAnimInfo true, these are only registered through addAnimInfo and are not
				// started here.
				new ViewTreeObserverUtil(mPhoneView).startListen(new ViewTreeObserverUtil.CallBack() {
					@Override
					public void callback(View view) {

						mBlurredImage.setAlpha(1.0f);
						mCoverImage.setAlpha(1.0f);
						setAnimInfoUp(mMainText, 0, 200, 1000, true);
						setAnimInfoUp(mSubText, 0, 200, 1000, true);
						setAnimInfoUp(mSubText2, 0, 200, 1000, true);
						setAnimFadeIn(mbtnExperience, 0, 800, true);
					}
				});
			}
		});
		// Returned before the layout callback has run, so the view fields are still null at this
		// point.
		return rootView;
		
	}
	
	//*****************************//
	/**Animation**/

	private void setAnimationLoopGuide(final View v, long startDelay, float dragValue, int duringTime, boolean isLoop, boolean isAddAnimInfo) {
		// Fades the guide in over duringTime after startDelay, then fades it out starting 1500 ms
		// after startDelay. With isLoop set, the fade-out asks for endless restarts. For example,
		// from message 1 with offset 0 and duration 1000, the guide fades in from 0 to 1000 ms and
		// starts fading out at 1500 ms.
		float[] trans = rootView.transValue(0, dragValue);
		TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f,
				trans[1], 0.0f);
		translate.setDuration(duringTime);
		translate.setStartOffset(startDelay);

		AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDelay);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));

		final AlphaAnimation aniAlpha2 = new AlphaAnimation(1.0f, 0.0f);
		aniAlpha2.setDuration(duringTime);
		aniAlpha2.setStartOffset(startDelay + 1500);
		aniAlpha2.setInterpolator(new AccelerateInterpolator(.5f));
		if(isLoop) {
			aniAlpha2.setRepeatCount(Animation.INFINITE);
			aniAlpha2.setRepeatMode(Animation.RESTART);
		}
		aniAlpha2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				// Clears the offset on the first repeat, so that only the first pass waits the
				// extra 1500 ms.
				aniAlpha2.setStartOffset(0);
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		// With false, each child keeps its own interpolator. fillAfter holds the last frame once
		// the set ends.
		AnimationSet aSet = new AnimationSet(false);
		aSet.addAnimation(aniAlpha);
		aSet.addAnimation(aniAlpha2);
		aSet.setFillAfter(true);
		
		// All the helpers end with this pattern. The animation is wrapped in an AnimationInfo, and
		// if isAddAnimInfo is false it is started now and marked as an event. In both cases it is
		// passed to addAnimInfo.
		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aSet;
		if(!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aSet);
		}
		addAnimInfo(animInfo);
	}
	
	/**
	 * Draws a tap. For example, touchDelay calls this with size 0.9 and 200 ms: the view fades in
	 * while shrinking to 90% over 200 ms, then grows back over 200 ms while fading out over 600 ms
	 * (duringTime plus 400).
	 */
	private void setAnimTouch(final View v, long startDealy, float size,
			int duringTime, boolean isAddAnimInfo) {
		AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDealy);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));

		
		// The pivot at relative (0,0) keeps the top-left corner fixed while the view scales. A
		// size below 1 makes this step shrink the view.
		ScaleAnimation scaleUp = new ScaleAnimation(1.0f, size, 1.0f, size, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		scaleUp.setDuration(duringTime);
		scaleUp.setStartOffset(startDealy);
		scaleUp.setInterpolator(new AccelerateInterpolator(.3f));
	
		ScaleAnimation scaleDown = new ScaleAnimation(size, 1.0f, size, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		scaleDown.setDuration(duringTime);
		scaleDown.setInterpolator(new AccelerateInterpolator(.3f));
		
		AlphaAnimation aniAlpha2 = new AlphaAnimation(1.0f, 0.0f);
		aniAlpha2.setDuration(duringTime+400);
		aniAlpha2.setInterpolator(new AccelerateInterpolator(.5f));
		
		final AnimationSet aniSetDown = new AnimationSet(false);
		aniSetDown.addAnimation(scaleDown);
		aniSetDown.addAnimation(aniAlpha2);
		// When the first scale ends, this starts the return set on the same view, which replaces
		// the finished set. The return set is not passed to addAnimInfo.
		scaleUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				v.startAnimation(aniSetDown);
			}
		});

		AnimationSet aniSetUp = new AnimationSet(false);
		aniSetUp.addAnimation(scaleUp);
		aniSetUp.addAnimation(aniAlpha);
		aniSetUp.setFillAfter(true);
	
		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aniSetUp;
		if(!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aniSetUp);
		}
		addAnimInfo(animInfo);
	}
	
	/**
	 * Draws a swipe: the view rises into place from dragValue below while fading in, then fades
	 * out when the rise ends. sweepDelay uses 200 units over 400 ms with a 10 ms offset.
	 */
	private void setAnimSweep(final View v, long startDealy, float dragValue,
			int duringTime, boolean isAddAnimInfo) {
		// transValue converts design units to screen values. Only the y entry, index 1, is used
		// here.
		float[] trans = rootView.transValue(0, dragValue);
		TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f,
				trans[1], 0.0f);
		translate.setDuration(duringTime);
		translate.setStartOffset(startDealy);
		translate.setInterpolator(new AccelerateInterpolator(.1f));

		AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDealy);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));

		final AlphaAnimation aniAlpha2 = new AlphaAnimation(1.0f, 0.0f);
		aniAlpha2.setDuration(duringTime);
		aniAlpha2.setInterpolator(new AccelerateInterpolator(.5f));

		translate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				// The fade-out is started on its own after the rise ends, which replaces the rise
				// set.
				v.startAnimation(aniAlpha2);
			}

		});

		AnimationSet aniSet = new AnimationSet(false);
		aniSet.addAnimation(translate);
		aniSet.addAnimation(aniAlpha);
		aniSet.setFillAfter(true);

		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aniSet;
		if(!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aniSet);
		}
		addAnimInfo(animInfo);
	}
	
	/**
	 * Clears any running animation on v and resets both counters, so each charging bar starts the
	 * clock from zero. It then grows v vertically from zero to full height over duringTime after
	 * the given delay.
	 */
	private void setAnimationScale(final View v, long dealy, int duringTime,boolean isAddAnimInfo) {
		v.clearAnimation();
		m_Time = 0;
		m_Time2 = 60*6;
		// With the pivot at 1.0 on both axes and only Y scaling from 0 to 1, the bar grows upward
		// from its bottom edge.
		ScaleAnimation scale = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f); //scale up
		scale.setStartOffset(dealy);
		scale.setDuration(duringTime);
		scale.setInterpolator(new DecelerateInterpolator(.3f));
		scale.setAnimationListener(new Animation.AnimationListener() {
			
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
		// Wrapped in a set only to apply fillAfter, so the bar stays full after the growth ends.
		AnimationSet scaleSet = new AnimationSet(false);
		scaleSet.addAnimation(scale);
		scaleSet.setFillAfter(true);

		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = scaleSet;
		if (!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(scaleSet);
		}
		addAnimInfo(animInfo);
	}

	/**
	 * Fades v in at startDelay and out at secondDelay, each over duringTime with a linear curve.
	 * The set multiplies the two alphas. In message 3, with a 200 ms step and 300 ms fades, dot 1
	 * is in over 0–300 and out over 300–600, dot 2 over 200–500 and 500–800, and dot 3 over
	 * 400–700 and 700–1000, so one round ends well inside the 1500 ms timer period.
	 */
	private void setAnimFadeInOutCharging(final View v, long startDelay, long secondDelay, int duringTime, boolean isAddAnimInfo, boolean isNext){
		AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDelay);
		aniAlpha.setInterpolator(new LinearInterpolator());
	
		AlphaAnimation aniAlpha2 = new AlphaAnimation(1.0f, 0.0f);
		aniAlpha2.setDuration(duringTime);
		aniAlpha2.setStartOffset(secondDelay);
		aniAlpha2.setInterpolator(new LinearInterpolator());
		
		if(isNext) {
			aniAlpha.setAnimationListener(new Animation.AnimationListener() {
			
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
		
		AnimationSet aniSet = new AnimationSet(false);
		aniSet.addAnimation(aniAlpha);
		aniSet.addAnimation(aniAlpha2);
		aniSet.setFillAfter(true);

		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aniSet;
		if (!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aniSet);
		}
		addAnimInfo(animInfo);
	}
	
	/**
	 * Same as setAnimFadeInOut Charging but with accelerating curves. In case 3000,
	 * mPhoneContents1 fades in at 1000 ms and out at 2000 ms, each over 400 ms.
	 */
	private void setAnimFadeInOut(final View v, long startDelay, long secondDelay, int duringTime, boolean isAddAnimInfo, boolean isNext) {
		AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDelay);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));
	
		AlphaAnimation aniAlpha2 = new AlphaAnimation(1.0f, 0.0f);
		aniAlpha2.setDuration(duringTime);
		aniAlpha2.setStartOffset(secondDelay);
		aniAlpha2.setInterpolator(new AccelerateInterpolator(.5f));
		
		if(isNext) {
			aniAlpha.setAnimationListener(new Animation.AnimationListener() {
			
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
		
		AnimationSet aniSet = new AnimationSet(false);
		aniSet.addAnimation(aniAlpha);
		aniSet.addAnimation(aniAlpha2);
		aniSet.setFillAfter(true);

		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aniSet;
		if (!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aniSet);
		}
		addAnimInfo(animInfo);
	}
	
	/**
	 * The view fades in while it slides away from its place by dragValue. In case 3000 the value
	 * is -620 starting at 11000 ms over 400 ms, so mPhoneContents13 moves up 620 design units as
	 * it appears.
	 */
	private void setAnimFadeInOutDrag(final View v, float dragValue, long startDelay, long secondDelay, int duringTime, boolean isAddAnimInfo, boolean isNext) {
		float[] trans = rootView.transValue(0, dragValue);
		TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, 0.0f, trans[1]);
		translate.setDuration(duringTime);
		translate.setStartOffset(startDelay);
		translate.setInterpolator(new AccelerateInterpolator(.1f));

		
		AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDelay);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));
	
		AlphaAnimation aniAlpha2 = new AlphaAnimation(1.0f, 0.0f);
		aniAlpha2.setDuration(duringTime);
		aniAlpha2.setStartOffset(secondDelay);
		aniAlpha2.setInterpolator(new AccelerateInterpolator(.5f));
		
		if(isNext) {
			aniAlpha.setAnimationListener(new Animation.AnimationListener() {
			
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
		
		// The set joins the fade-in with the slide. fillAfter leaves the view opaque at the
		// shifted position.
		AnimationSet aniSet = new AnimationSet(false);
		aniSet.addAnimation(aniAlpha);
		aniSet.addAnimation(translate);
		aniSet.setFillAfter(true);

		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aniSet;
		if (!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aniSet);
		}
		addAnimInfo(animInfo);
	}
	
	/**
	 * Fades from 1 to 0. fillAfter keeps the view transparent afterward, but its visibility value
	 * does not change.
	 */
	private void setAnimFadeOut(final View v, long startDealy, int duringTime, boolean isAddAnimInfo) {
		AlphaAnimation aniAlpha = new AlphaAnimation(1.0f, 0.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDealy);
		aniAlpha.setFillAfter(true);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));

		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aniAlpha;
		if (!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aniAlpha);
		}
		addAnimInfo(animInfo);
	}
	

	/**
	 * The mirror of setAnimFadeOut: fades from 0 to 1 and holds full opacity through fillAfter.
	 */
	private void setAnimFadeIn(final View v, long startDealy, int duringTime, boolean isAddAnimInfo) {
		AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDealy);
		aniAlpha.setFillAfter(true);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));

		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aniAlpha;
		if (!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aniAlpha);
		}
		addAnimInfo(animInfo);
	}
	
	/**
	 * Blinks without end. REVERSE alternates 0→1 and 1→0, each over duringTime. Case 2000 uses it
	 * for the battery dot from 3400 ms with a 1000 ms period.
	 */
	private void setAnimFadeInRoop(final View v, long startDealy, int duringTime, boolean isAddAnimInfo) {
		final AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDealy);
		aniAlpha.setFillAfter(true);
		aniAlpha.setRepeatCount(Animation.INFINITE);
		aniAlpha.setRepeatMode(Animation.REVERSE);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));
		aniAlpha.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				// Clears the start offset on the first repeat, so only the first cycle waits
				// startDealy.
				aniAlpha.setStartOffset(0);
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});

		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aniAlpha;
		if (!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aniAlpha);
		}
		addAnimInfo(animInfo);
	}
	
	private void setAnimInfoUpDown(final View v, long startDealy,
			long setondDealy, float dragValue, int duringTime,
			boolean isAddAnimInfo) {
		// The set holds three children. The view rises from dragValue below and fades in at
		// startDealy, then the second translate moves it back down by the same distance from
		// setondDealy. The set combines the two translations.
		float[] trans = rootView.transValue(0, dragValue);
		TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f,
				trans[1], 0.0f);
		translate.setDuration(duringTime);
		translate.setStartOffset(startDealy);
		translate.setInterpolator(new AccelerateInterpolator(.1f));
		
		AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDealy);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));
		
		TranslateAnimation translate2 = new TranslateAnimation(0.0f, 0.0f,
				0.0f, trans[1]);
		translate2.setDuration(duringTime);
		translate2.setStartOffset(setondDealy);
		translate2.setInterpolator(new AccelerateInterpolator(.1f));
		
		AnimationSet aSet= new AnimationSet(false);
		aSet.addAnimation(translate);
		aSet.addAnimation(aniAlpha);
		aSet.addAnimation(translate2);
		aSet.setFillAfter(true);
		
		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aSet;
		if (!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aSet);
		}
		addAnimInfo(animInfo);
	}
	/**
	 * Like setAnimInfoUp, but the fade has its own length. In case 3001, m3PhoneView rises 200
	 * units over 1500 ms from 3200 ms and is fully faded in after only 300 ms.
	 */
	private void setAnimInfoUp2(final View v, long startDealy, float dragValue,
			int duringTime, int duringTime2, boolean isAddAnimInfo) {
		float[] trans = rootView.transValue(0, dragValue);
		TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f,
				trans[1], 0.0f);
		translate.setDuration(duringTime);
		translate.setStartOffset(startDealy);
		translate.setInterpolator(new AccelerateInterpolator(.1f));
		
		AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime2);
		aniAlpha.setStartOffset(startDealy);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));
		
		AnimationSet aSet= new AnimationSet(false);
		aSet.addAnimation(translate);
		aSet.addAnimation(aniAlpha);
		aSet.setFillAfter(true);
		
		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aSet;
		if (!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aSet);
		}
		addAnimInfo(animInfo);
		
	}
	/**
	 * Rises into place from dragValue below while fading in over the same duration. The intro
	 * texts use 200 units over 1000 ms.
	 */
	private void setAnimInfoUp(final View v, long startDealy, float dragValue, int duringTime, boolean isAddAnimInfo) {
		float[] trans = rootView.transValue(0, dragValue);
		TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f,
				trans[1], 0.0f);
		translate.setDuration(duringTime);
		translate.setStartOffset(startDealy);
		translate.setInterpolator(new AccelerateInterpolator(.1f));
		
		AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDealy);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));
		
		AnimationSet aSet= new AnimationSet(false);
		aSet.addAnimation(translate);
		aSet.addAnimation(aniAlpha);
		aSet.setFillAfter(true);
		
		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aSet;
		if (!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aSet);
		}
		addAnimInfo(animInfo);
	}

	/**
	 * Slides the view down from its place by dragValue with a quadratic acceleration curve (factor
	 * 1.0). Case 3000 uses it to drop the cable 200 units over 1000 ms.
	 */
	private void setAnimInfoDown(final View v, long startDealy, float dragValue, int duringTime, boolean isAddAnimInfo) {
		float[] trans = rootView.transValue(0, dragValue);
		TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f,
				0.0f, trans[1]);
		translate.setDuration(duringTime);
		translate.setStartOffset(startDealy);
		translate.setInterpolator(new AccelerateInterpolator(1.0f));

		AlphaAnimation aniAlpha = new AlphaAnimation(0.0f, 1.0f);
		aniAlpha.setDuration(duringTime);
		aniAlpha.setStartOffset(startDealy);
		aniAlpha.setInterpolator(new AccelerateInterpolator(.5f));

		// The set contains only the translate, so the view keeps its current opacity while it
		// moves.
		AnimationSet aSet = new AnimationSet(false);
		aSet.addAnimation(translate);
		aSet.setFillAfter(true);

		AnimationInfo animInfo = new AnimationInfo();
		animInfo.v = v;
		animInfo.anim = aSet;
		if (!isAddAnimInfo) {
			animInfo.animType = AnimType.event;
			v.startAnimation(aSet);
		}
		addAnimInfo(animInfo);
	}
	
	
	@Override
	public boolean resetAnimation() {
		// Does its own work only when super.resetAnimation returns true, and returns that same
		// answer. It needs the layout callback to have run, because it uses m_frameAnimation and
		// the views.
		boolean isReset = false;
		if (super.resetAnimation()) {
			m_frameAnimation.stop();
			m_frameAnimation.selectDrawable(0);
			
			isStart = false;
			mbg41.setVisibility(View.INVISIBLE);
			mPhoneView0.setVisibility(View.INVISIBLE);
			mGuid.setVisibility(View.INVISIBLE);
			mPhoneView.setVisibility(View.INVISIBLE);
			
			mPhoneContents13.setVisibility(View.INVISIBLE);
			
			mStarView3.setVisibility(View.INVISIBLE);
			mStarText3.setVisibility(View.INVISIBLE);
			mStarView4.setVisibility(View.INVISIBLE);
			mStarText4.setVisibility(View.INVISIBLE);
			
			// Removes the posted steps before cancelling the timer, so no scheduled runnable
			// starts a new timer after this point.
			removeHandlerCallbacks();
			
			// Zeroed so that the next wireless stage runs its five dot rounds again.
			mlastChargingCount = 0;
			rootView.clearAnimation();
			timerCancel();
			// Brings the text and m_Time back to the 00'00" start state that message 1 counts
			// from.
			mTimeText.setText("00'00\"");
			m_Time = 0;
			m_Time2 = 60*6;
			mGuid2.setVisibility(View.INVISIBLE);
			
			mGuid2.setVisibility(View.INVISIBLE);
			mTimeText.setAlpha(1.0f);
			mTimeView.setVisibility(View.INVISIBLE);
			mbtnExperience.setVisibility(View.INVISIBLE);
			isReset = true;
		}
		return isReset;
	}
	
	/**
	 * Drops pending scene steps and stops the timer, so no more messages are posted after the
	 * fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		removeHandlerCallbacks();
		timerCancel();
		super.onDestroy();
	}
	
	/**
	 * A cancelled java.util.Timer cannot schedule again. This is why each stage builds a new Timer
	 * after calling this method.
	 */
	private void timerCancel() {
		if(mTimer != null) {
			mTask.cancel();
			mTimer.cancel();
		}
	}
	
	
	//charging
	int mlastChargingCount = 0;
	/**
	 * Built in the field initializer, so it is bound to the looper of the thread that constructs
	 * the fragment. The TimerTask threads only send messages, and the view changes run in
	 * handleMessage on that looper. Returning false lets Handler's own handleMessage, a no-op,
	 * also run.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// SUM is 60 ticks per displayed minute, and SUM*10 = 600 is the limit for both
			// counters.
			int SUM = 60; // second
			switch(msg.what) {
		    case 1:
		    	// For example, m_Time 125 becomes 126, which gives minutes 2 and seconds 6, shown
		    	// as 02'06". When 10'00" is on screen, the next message finds 600 ≥ 600, stops the
		    	// timer and starts the looping guide. At a 5 ms period that takes at least 3 s,
		    	// close to the 3000 ms growth of the wired bar.
		    	if(m_Time >= SUM*10 ) {
		    		timerCancel();
		    		setAnimationLoopGuide(mGuid, 0, 1000, 1000, true, false);
		    	} else {
		    		m_Time++;
		    		int minutes = m_Time/SUM;
		    		int seconds = m_Time%SUM;
		    		String text = String.format("%02d'%02d\"",minutes,seconds);
		    		mTimeText.setText(text);
		    	}
		    	break;
		        	
		    case 2:
		    	if(m_Time2 >= SUM*10 ) {
		    		timerCancel();
		    	} else {
		    		m_Time2++;
		    	}
		    	break;
		    // Each message below the fifth starts one dot round and counts it. The sixth message
		    // fades out the wireless phone, battery (300 ms), bar (100 ms) and cover, then fades
		    // in the end button after 800 ms. With rounds starting 5800 ms into case 3001, that
		    // happens near 13300 ms.
		    case 3:
		    	if(mlastChargingCount >= 5) {
		    		timerCancel();
		    		setAnimFadeOut(m3PhoneView, 0, m_fadeDuration,false);
		    		setAnimFadeOut(m3BatteryView, 0, m_fadeShootDuration, false);
		    		setAnimFadeOut(m3BatteryChargingView, 0, 100, false);
		    		setAnimFadeOut(m3BatteryChargingCoverView, 0, m_fadeShootDuration, false);
		    		setAnimFadeIn(mbtnEnd, m_fadeDuration, m_fadeDuration,false);
		    	} else {
		    		LogUtil.W("charing");
		    		// Clearing the dots first lets each new round's set replace any unfinished
		    		// one.
		    		m3BatteryDotView1.clearAnimation();
		    		m3BatteryDotView2.clearAnimation();
		    		m3BatteryDotView3.clearAnimation();
		    		setAnimFadeInOutCharging(m3BatteryDotView1, 0, m_lastChargingAniEachDelay+100, m_fadeShootDuration,false, false);
		    		setAnimFadeInOutCharging(m3BatteryDotView2, m_lastChargingAniEachDelay, m_lastChargingAniEachDelay*2+100, m_fadeShootDuration,false, false);
		    		setAnimFadeInOutCharging(m3BatteryDotView3, m_lastChargingAniEachDelay*2, m_lastChargingAniEachDelay*3+100, m_fadeShootDuration,false, false);
		    		mlastChargingCount++;
		    	}
		    	break;
		    default: break;
			}
			return false;
		}
	});

	/**
	 * Records r before posting it so that removeHandlerCallbacks can reach it. Calling
	 * removeCallbacks on a runnable that has already run has no effect.
	 */
	private void postDelay(Runnable r,long delay) {
		mAnimationRunable.add(r);
		mAnimationHandler.postDelayed(r, delay);
	}
	
	/**
	 * The null check covers onDestroy running before createView has created the list.
	 */
	private void removeHandlerCallbacks() {
		if(mAnimationRunable != null && mAnimationRunable.size() > 0) {
			for(Runnable r : mAnimationRunable) {
				mAnimationHandler.removeCallbacks(r);
			}
		}
	}
	
	//*****************************//
	public void mOnClick(View v) {
		// Dispatches on the ids given to addBtn. Each case schedules its whole stage at the moment
		// of the click: most steps are animations with start offsets from now, and the rest go
		// through postDelay.
		switch (v.getId()) {
		// Wired stage timeline. The intro fades out over 0–800 ms, the phone, notes and cover fade
		// in over 800–1600, and the cable rises from 1600. At 2600 the clock and battery appear,
		// the dot blinks from 3400, and the bar grows from 3700 to 6700.
		case 2000:
			// Set here and cleared in resetAnimation.
			isStart = true;
			mTimeText.setText("00'00\"");
			mbtnExperience.clearAnimation();
			// GONE removes the button for this stage, so it cannot be clicked again while the
			// stage runs.
			mbtnExperience.setVisibility(View.GONE);
			
			setAnimFadeOut(mMainText, 0, m_fadeDuration,false);
			setAnimFadeOut(mSubText, 0, m_fadeDuration,false);
			setAnimFadeOut(mSubText2, 0, m_fadeDuration,false);
			setAnimFadeOut(mBlurredImage, 0, m_fadeDuration,false);
			setAnimFadeIn(mPhoneView, m_fadeDuration, m_fadeDuration,false);
			
			setAnimFadeIn(mStarView, m_fadeDuration, m_fadeDuration,false);
			setAnimFadeIn(mStarText, m_fadeDuration, m_fadeDuration,false);
			setAnimFadeIn(mStarView2, m_fadeDuration, m_fadeDuration,false);
			setAnimFadeIn(mStarText2, m_fadeDuration, m_fadeDuration,false);
			setAnimFadeIn(mCoverImage, m_fadeDuration, m_fadeDuration,false);
			
			// 1500 + 800 + 300 = 2600 ms, the offset at which the clock and battery appear.
			long hdmiInDelay = m_phoneMotionDuration+m_fadeDuration+m_fadeShootDuration;
			setAnimFadeIn(mTimeText, hdmiInDelay, m_fadeShootDuration,false);
			setAnimFadeIn(mTimeView, hdmiInDelay, m_fadeShootDuration,false);
			setAnimFadeIn(mCharingText, hdmiInDelay, m_fadeShootDuration,false);
			
			setAnimFadeIn(mBatteryView, hdmiInDelay, m_fadeShootDuration,false);
			// The battery mark fades in at 2600 and starts fading out at 3400, each over 300 ms.
			setAnimFadeInOut(mBatteryMarkView, hdmiInDelay, hdmiInDelay+m_fadeDuration,m_fadeShootDuration,false, false);
			setAnimFadeInRoop(mBatteryDotView,hdmiInDelay+m_fadeDuration,m_fadeLongDuration,false);
			
			setAnimationScale(mBatteryChargingView,hdmiInDelay+m_fadeDuration+m_fadeShootDuration, m_chargingTime,false);
			
			// 2600 + 800 + 300 + 3000 = 6700 ms, the moment the bar finishes growing.
			long chargingCompleteDealy = hdmiInDelay+m_fadeDuration+m_fadeShootDuration+m_chargingTime;
			setAnimFadeIn(mCoverImage, m_fadeDuration, m_fadeDuration,false);
			
			// The cable rises 200 design units into place from 1600 ms over 1000 ms.
			setAnimInfoUp(mHdmiView, m_fadeDuration*2, 200, m_hdmiMotionDuration,false);
			
			// Runs at 800*2 + 2600 - 400 = 3800 ms. It replaces any running timer with one that
			// sends message 1 at once and then every 5 ms, and it restarts the counters from zero.
			// Exceptions are swallowed.
			postDelay(new Runnable() {
				@Override
				public void run() {
					try {
						timerCancel();
						mTask = new TimerTask() {
							@Override
							public void run() {
								mHandler.sendEmptyMessage(1);
							}
						};
						mTimer = new Timer();
						mTimer.schedule(mTask, 0, 5);
						m_Time = 0;
						m_Time2 = 60*6;
						
					} catch (Exception e) {
						
					}
				}
			}, m_fadeDuration*2+hdmiInDelay-400);
			break;
		// Screen-contents stage. The cable drops, the battery and clock fade out over 300 ms, and
		// the cover fades out over 800–1600. The contents sequence is timed from 1000 ms.
		case 3000:
			mGuid.clearAnimation();
			mGuid.setVisibility(View.GONE);
			setAnimFadeOut(mCoverImage, m_fadeDuration, m_fadeDuration,false);
			
			setAnimInfoDown(mHdmiView, 0, 200,m_hdmiMotionDuration,false);
			
			setAnimFadeOut(mBatteryDotView, 0, m_fadeShootDuration,false);
			setAnimFadeOut(mBatteryChargingView, 0, m_fadeShootDuration,false);
			setAnimFadeOut(mBatteryView, 0, m_fadeShootDuration,false);
			
			setAnimFadeOut(mTimeText, 0, m_fadeShootDuration,false);
			setAnimFadeOut(mTimeView, 0, m_fadeShootDuration,false);
			
			// The notes and bg1 start at 0. The offset is then raised to 1000, and every later
			// value in this case is measured from there.
			long secondFirstDealy = 0;
			
			//star
			setAnimFadeIn(mStarView3, secondFirstDealy, m_fadeDuration, false);
			setAnimFadeIn(mStarView3, secondFirstDealy, m_fadeDuration, false);
			setAnimFadeIn(mStarText3, secondFirstDealy, m_fadeDuration, false);
			setAnimFadeIn(mStarView4, secondFirstDealy, m_fadeDuration, false);
			setAnimFadeIn(mStarText4, secondFirstDealy, m_fadeDuration, false);

			setAnimFadeIn(mbg1, secondFirstDealy, m_bgFadeDuration,false);
			secondFirstDealy += m_contentsFadeDelay;
			
			// bg2 fades in at 1000 + 2000 = 3000 ms, bg3 at 6000 and bg4 at 9000, each over 800
			// ms.
			setAnimFadeIn(mbg2, secondFirstDealy + m_contentsFadeDelay * 2,m_bgFadeDuration, false);
			setAnimFadeIn(mbg3, secondFirstDealy + m_contentsFadeDelay * 5,m_bgFadeDuration, false);
			setAnimFadeIn(mbg4, secondFirstDealy + m_contentsFadeDelay * 8,m_bgFadeDuration, false);
			setAnimFadeIn(mTimeAniView, secondFirstDealy , m_fadeDuration,false);
			// AnimationDrawable.start has no delay, so the frame animation is started by a
			// runnable posted at 1000 ms.
			postDelay(new Runnable() {
				@Override
				public void run() {
					try {
						m_frameAnimation.start();
					} catch (Exception e) {
						
					}
				}
			},secondFirstDealy);
			LogUtil.W("secondFirstDealy:"+ secondFirstDealy);
			
			// Contents 1–3 are each shown for about 1 s, in at 1000, 2000 and 3000 ms. Contents
			// 5–8 come in at 4000, 5000, 6000 and 7000 and each stays 2 s, overlapping the next
			// one. Contents 9–11 come in at 8000, 9000 and 10000.
			setAnimFadeInOut(mPhoneContents1, secondFirstDealy, secondFirstDealy + m_contentsFadeDelay,m_contentsFadeDuration, false, true);
			setAnimFadeInOut(mPhoneContents2, secondFirstDealy + m_contentsFadeDelay,secondFirstDealy + m_contentsFadeDelay * 2,m_contentsFadeDuration, false, false);
			setAnimFadeInOut(mPhoneContents3, secondFirstDealy + m_contentsFadeDelay * 2,secondFirstDealy + m_contentsFadeDelay * 3,m_contentsFadeDuration, false, false);
			
			// A tap at design point (426,544) at 3000 ms, when contents3 appears.
			touchDelay(secondFirstDealy + m_contentsFadeDelay * 2, 426, 544);
			
			setAnimFadeInOut(mPhoneContents5, secondFirstDealy + m_contentsFadeDelay * 3,secondFirstDealy + m_contentsFadeDelay * 5,m_contentsFadeDuration, false, false);
			setAnimFadeInOut(mPhoneContents6, secondFirstDealy + m_contentsFadeDelay * 4,secondFirstDealy + m_contentsFadeDelay * 6,m_contentsFadeDuration, false, false);
			setAnimFadeInOut(mPhoneContents7, secondFirstDealy + m_contentsFadeDelay * 5,secondFirstDealy + m_contentsFadeDelay * 7,m_contentsFadeDuration, false, false);
			setAnimFadeInOut(mPhoneContents8, secondFirstDealy + m_contentsFadeDelay * 6,secondFirstDealy + m_contentsFadeDelay * 8,m_contentsFadeDuration, false, false);
			
			// A tap at (338,614) at 7000 ms, when contents8 appears.
			touchDelay(secondFirstDealy + m_contentsFadeDelay * 6, 338, 614);
			
			setAnimFadeInOut(mPhoneContents9, secondFirstDealy + m_contentsFadeDelay * 7,secondFirstDealy + m_contentsFadeDelay * 9,m_contentsFadeDuration, false, false);
			setAnimFadeInOut(mPhoneContents10, secondFirstDealy + m_contentsFadeDelay * 8,secondFirstDealy + m_contentsFadeDelay * 10,m_contentsFadeDuration, false, false);
			setAnimFadeInOut(mPhoneContents11, secondFirstDealy + m_contentsFadeDelay * 9,secondFirstDealy + m_contentsFadeDelay * 11,m_contentsFadeDuration, false, false);
			
			// At 11000 ms, mbg41 and mPhoneView0 are switched on directly while contents13 slides
			// up and a swipe is drawn at (415,484).
			visbleView(mbg41, secondFirstDealy + m_contentsFadeDelay * 10, true);
			visbleView(mPhoneView0, secondFirstDealy + m_contentsFadeDelay * 10, true);
			
			setAnimFadeInOutDrag(mPhoneContents13, -620, secondFirstDealy + m_contentsFadeDelay * 10,secondFirstDealy + (long) (m_contentsFadeDelay * 12.5),m_contentsFadeDuration, false, false);
			
			sweepDelay(secondFirstDealy + m_contentsFadeDelay * 10, 415, 484);

			// 1000 + 12500 = 13500 ms. The product 12500.0 is exact, so the cast loses nothing.
			// The clock animation and charging text fade out, the second background fades in, and
			// the texts rise from 14300.
			long iSecondTextStartDealy = secondFirstDealy + (long) (m_contentsFadeDelay * 12.5);
			
			setAnimFadeOut(mTimeAniView, iSecondTextStartDealy, m_fadeDuration, false);
			setAnimFadeOut(mCharingText, iSecondTextStartDealy, m_fadeDuration, false);
			setAnimFadeIn(mBlurredImage2,  iSecondTextStartDealy,m_fadeDuration,false);
			setAnimInfoUp(mSecondMainText, iSecondTextStartDealy+m_fadeDuration, 200, m_hdmiMotionDuration,false);
			setAnimInfoUp(mSecondSubText, iSecondTextStartDealy+m_fadeDuration, 200, m_hdmiMotionDuration,false);
			setAnimInfoUp(mSecondSubText2, iSecondTextStartDealy+m_fadeDuration, 200, m_hdmiMotionDuration,false);
			// Posted at 14300 ms, so the button's fade starts only when the runnable runs, with no
			// offset of its own.
			postDelay(new Runnable() {
				@Override
				public void run() {
					try {
						setAnimFadeIn(mbtnExperience2, 0, m_fadeDuration,false);
					} catch (Exception e) {
						
					}
				}
			},iSecondTextStartDealy + m_fadeDuration);
			break;
		// Wireless stage. Each view from the last stage has clearAnimation called before it is set
		// GONE, so its held fillAfter state is dropped. The second intro fades out over 0–800, the
		// text and notes come in at 800, the charger at 1600, and the phone rises from 3200.
		case 3001:
			
			visbleView(mPhoneView0, 0, false);
			visbleView(mbg41, 0, false);
			mbtnExperience2.clearAnimation();
			mbtnExperience2.setVisibility(View.GONE);
			mPhoneView.clearAnimation();
			mPhoneView.setVisibility(View.GONE);
			mPhoneContents13.clearAnimation();
			mPhoneContents13.setVisibility(View.GONE);
			
			mStarView3.clearAnimation();
			mStarView3.setVisibility(View.GONE);
			mStarText3.clearAnimation();
			mStarText3.setVisibility(View.GONE);
			mStarView4.clearAnimation();
			mStarView4.setVisibility(View.GONE);
			mStarText4.clearAnimation();
			mStarText4.setVisibility(View.GONE);
			long thirdDealy = 0;

			setAnimFadeOut(mSecondMainText, thirdDealy, m_fadeDuration,false);
			setAnimFadeOut(mSecondSubText, thirdDealy, m_fadeDuration,false);
			setAnimFadeOut(mSecondSubText2, thirdDealy, m_fadeDuration,false);
			setAnimFadeOut(mBlurredImage2, thirdDealy, m_fadeDuration,false);
			
			setAnimFadeIn(mbg5, thirdDealy, m_fadeDuration,false);
			
			setAnimFadeIn(mbg6, thirdDealy, m_fadeDuration,false);
			setAnimInfoUp(m3MainText, thirdDealy + m_fadeDuration, 200, m_fadeDuration, false);
			
			setAnimFadeIn(mStarView5, thirdDealy + m_fadeDuration, m_fadeDuration, false);
			setAnimFadeIn(mStarText5, thirdDealy + m_fadeDuration, m_fadeDuration, false);
			setAnimFadeIn(mStarView6, thirdDealy + m_fadeDuration, m_fadeDuration, false);
			setAnimFadeIn(mStarText6, thirdDealy + m_fadeDuration, m_fadeDuration, false);
			
			setAnimFadeIn(mCharger, thirdDealy + m_fadeDuration*2, m_fadeDuration, false);
			
			setAnimInfoUp2(m3PhoneView, thirdDealy + m_fadeDuration*4, 200, m_phoneMotionDuration, 300,false);
			// 0 + 3200 + 1500 = 4700 ms, when the phone's rise ends and the battery fades in.
			long lastChargingDelay = thirdDealy + m_fadeDuration*4 + m_phoneMotionDuration;
			setAnimFadeIn(m3BatteryView, lastChargingDelay, m_fadeShootDuration, false);
			setAnimFadeInOut(m3BatteryMarkView, lastChargingDelay, lastChargingDelay+m_fadeDuration,m_fadeShootDuration,false, false);
			setAnimFadeIn(m3BatteryChargingCoverView, lastChargingDelay, m_fadeShootDuration, false);
			
			setAnimationScale(m3BatteryChargingView,lastChargingDelay+m_fadeDuration+m_fadeShootDuration, m_chargingTimeLast,false);
			// 4700 + 800 + 300 = 5800 ms, when the bar starts its 6000 ms growth and the first dot
			// round starts.
			long lastChargingAniDelay = lastChargingDelay+m_fadeDuration+m_fadeShootDuration;
			
			// Starts a timer that sends message 3 at once and then every 1500 ms, so dot rounds
			// begin near 5800, 7300, 8800, 10300 and 11800 ms.
			postDelay(new Runnable() {
				@Override
				public void run() {
					try {
						timerCancel();
						mTask = new TimerTask() {
							@Override
							public void run() {
								mHandler.sendEmptyMessage(3);
							}
						};
						mTimer = new Timer();
						mTimer.schedule(mTask, 0, m_lastChargingAniDelay);
					} catch (Exception e) {
				
					}
				}
			},lastChargingAniDelay);
			break;

		case 5000:
			popup();
			break;
		default:
			break;
		}
	}

	
	/**
	 * Shows the dialog with two listeners. The first hides it and finishes the activity with a
	 * slide-down transition. The second hides it, resets, and calls startAnimation on this
	 * fragment to replay. Any exception is swallowed.
	 */
	@Override
	public void popup() {
		
		try {
			activity.showCustomDialog(rootView, R.string.carmera_pop_main_text2, R.string.carmera_pop_sub_text21, new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					activity.hideCustomDialog();
					activity.finish();
					activity.overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
				}
			}, new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					activity.hideCustomDialog();
					resetAnimation();
					carmeraFragment21.startAnimation();
					
				}
			});
		} catch (Exception e) {
			
		}
	}
	


	/**
	 * After delay, moves the hand to the design point (transValue index 0 for x, 1 for y) and
	 * plays a 200 ms tap that scales it to 90%.
	 */
	private void touchDelay(long delay,final float x, final float y) {
		postDelay(new Runnable() {
			@Override
			public void run() {
				
				mHandView.setX(rootView.transValue(x, 0)[0]);
				mHandView.setY(rootView.transValue(0, y)[1]);
				setAnimTouch(mHandView, 0, 0.9f, 200, false);
			}
		},delay);
	}
	
	/**
	 * After delay, moves the hand to the design point and plays a swipe: it rises 200 units over
	 * 400 ms after 10 ms, then fades out.
	 */
	private void sweepDelay(long delay,final float x, final float y) {
		postDelay(new Runnable() {
			@Override
			public void run() {
				
				mHandView.setX(rootView.transValue(x, 0)[0]);
				mHandView.setY(rootView.transValue(0, y)[1]);
				setAnimSweep(mHandView, 10, 200, 400, false);
			}
		},delay);
	}
	
	/**
	 * Posts a visibility change after delay. Hiding either view also clears and hides
	 * mPhoneContents13, whatever v is.
	 */
	private void visbleView(final View v, long delay, final boolean isVisble) {
		postDelay(new Runnable() {
			@Override
			public void run() {
				if(isVisble) {
					v.setVisibility(View.VISIBLE);
				} else {
					
					// Drops the fillAfter state left by the drag before the view is hidden.
					mPhoneContents13.clearAnimation();
					mPhoneContents13.setVisibility(View.INVISIBLE);
					
					v.setVisibility(View.INVISIBLE);	
				}
				
			}
		},delay);
	}
}
