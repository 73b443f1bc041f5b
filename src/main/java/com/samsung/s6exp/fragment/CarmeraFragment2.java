/*
 * Builds a scripted camera demo on a scaled 720 by 1280 canvas and advances it one step per button
 * click: intro, rear shot, switch to front camera, front shot, then an end dialog. Every view is
 * created inside a layout callback, and a second callback queues the intro animations and hands
 * them to the base class's startAnimation(). Each setAnim helper builds an Android view animation
 * and registers it through addAnimInfo; only calls with isInitAnim false start it at once and mark
 * it as an event animation. The isFront flag, set by the front camera step, changes what the next
 * shutter click shows, and resetAnimation() restores the starting drawables and flags for a
 * replay.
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

public class CarmeraFragment2 extends AnimationFragment {
    private ImageView mBlurredImage;
    private ImageView mNormalImage;
    AbsoluteScaleView rootView;
    int screenWidth;
    CarmeraActivity activity;
    private final int m_phoneMotionDuration = 1000;
    private final int m_stutterDuration = 1000;
    /**
     * False until the front camera button (id 3000) is pressed; case 2000 reads it to choose
     * between fading in the front camera button and fading in the end button.
     */
    boolean isFront = false;
    /**
     * Sound id returned by SoundPool.load and passed to play on each shutter click; loading is
     * asynchronous, so a click before it finishes may play nothing.
     */
    private int sound_beep;
    /**
     * Created only inside the layout callback, so it stays null until that callback has run.
     */
    private SoundPool sound_pool;


    View phoneRear;
    View phoneRearSecond;

    View roundGuide;
    View balloonButton;
    TextView balloonText;

    Button experienceButton;
    TextView mainText;
    TextView subText;

    View backgroundRear;
    TextView f19Text;
    TextView f191Text;
    TextView f24Text;
    TextView f241Text;
    Button frontCameraButton;
    View rearPhoneLeft;
    View rearPhoneRight;
    View starText;
    TextView simulatedText;
    Button endButton;
    View roundGuideRight;
    View spareView;

    CarmeraFragment2 carmeraFragment2;
    /**
     * Factory that stores the page number under the "page" argument key; nothing in this class
     * reads it back.
     */
    public static CarmeraFragment2 create(int page) {
        CarmeraFragment2 fragmentFirst = new CarmeraFragment2();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the hosting activity is not a CarmeraActivity;
        // popup() later depends on this reference to show and hide its dialog.
        activity = (CarmeraActivity)this.getActivity();
        // Kept so the anonymous callbacks and dialog listeners can pass this fragment to addBtn
        // and call startAnimation on it.
        carmeraFragment2 = this;
        rootView = (AbsoluteScaleView) inflater.inflate(R.layout.carmerafrgment2, container, false);
        // Every view field below is assigned only when this callback fires, so mOnClick,
        // resetAnimation and popup must not run before it.
        new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {
            @Override
            public void callback(View view) {
                // setBgSize is called three times: fit here, rate before the image lookups and
                // buttons, then fit again before the result-screen views, so each group is added
                // under the mode set just before it.
                rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);

                mainText= rootView.addTextViewFit(0,158,false,activity, new PointF(50,145), R.string.carmera12_main_text,56,false,false, -1);
                mainText.setTextColor(Color.WHITE);
                subText= rootView.addTextViewFit(546,177,false,activity, new PointF(50,324), R.string.carmera12_sub_text,34,false,false, -1);
                subText.setTextColor(Color.WHITE);
                rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate, -1);
                mBlurredImage  = (ImageView)rootView.findViewById(R.id.blurred_image);
                mNormalImage  = (ImageView)rootView.findViewById(R.id.normal_image);
                screenWidth = ImageUtils.getScreenWidth(getActivity());

                mNormalImage.setAlpha(1f);
                mBlurredImage.setAlpha(1f);

                // The ids given to addBtn (2000, 2001, 2002, 3000, 3001) are the same values
                // mOnClick switches on to pick a step.
                experienceButton = rootView.addBtn(carmeraFragment2,R.drawable.carmera_experience, 2001,new PointF(195, 1070f),true,false);
                experienceButton.setText(R.string.carmera12_experience);
                experienceButton.setTextSize(rootView.transFont(32f));
                experienceButton.setTextColor(Color.WHITE);
                experienceButton.setPadding(0,0,0,0);

                phoneRear = rootView.addView(R.drawable.carmera12_phone_rear, new PointF(0,137f),true,false);
                phoneRearSecond = rootView.addView(R.drawable.carmera12_phone_rear2, new PointF(0,137f),true,false);
                // The left shutter guide is the button that triggers the capture step (id 2000);
                // the right one (2002) switches the scene to front-camera drawables.
                roundGuide = rootView.addBtn(carmeraFragment2,R.drawable.carmera_roundguide, 2000,new PointF(0, 970f),true,false);
                roundGuideRight = rootView.addBtn(carmeraFragment2,R.drawable.carmera_roundguide, 2002,new PointF(182, 970f),false,false);
                balloonButton = rootView.addView(R.drawable.cameraballoon_btn, new PointF(0,840),true,false);
                balloonText = rootView.addTextView(activity,new PointF(0,885f), R.string.carmera_cameraballoon_text1,34f,true,false,-1);
                balloonText.setTextColor(Color.WHITE);

                // All intro and first-step views start hidden; they become visible only through
                // the animations started in the callback below and in mOnClick.
                mainText.setVisibility(View.INVISIBLE);
                subText.setVisibility(View.INVISIBLE);
                phoneRear.setVisibility(View.INVISIBLE);
                roundGuide.setVisibility(View.INVISIBLE);
                experienceButton.setVisibility(View.INVISIBLE);
                roundGuideRight.setVisibility(View.INVISIBLE);
                phoneRearSecond.setVisibility(View.INVISIBLE);
                balloonButton.setVisibility(View.INVISIBLE);
                balloonText.setVisibility(View.INVISIBLE);


                rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
                // Allows up to five overlapping streams on the music stream, so quick repeated
                // shutter clicks can overlap.
                sound_pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                sound_beep = sound_pool.load(rootView.getContext(), R.raw.shutter, 1);

                // Views from here on belong to the result screen shown after a shot; each is
                // hidden until case 2000 fades it in.
                backgroundRear = rootView.addView(R.drawable.carmera12_bg_rear2,new PointF(0,0),false,false);
                f19Text  =rootView.addTextViewFit(292,200,true,activity,new PointF(40,214),R.string.carmera12_F19,32,false,false,-1);
                f19Text.setTextColor(Color.parseColor("#000000"));
                f191Text = rootView.addTextViewFit(309,200,true,activity,new PointF(31,171),R.string.carmera12_F191,30,false,false,-1);
                f191Text.setTextColor(Color.parseColor("#000000"));
                f24Text  =rootView.addTextViewFit(299,200,true,activity,new PointF(387,364),R.string.carmera12_F24,32,false,false,-1);
                f24Text.setTextColor(Color.parseColor("#666666"));
                f241Text =rootView.addTextViewFit(115,200,true,activity,new PointF(479,324),R.string.carmera12_F241,30,false,false,-1);
                f241Text.setTextColor(Color.parseColor("#666666"));


                frontCameraButton = rootView.addBtn(carmeraFragment2,R.drawable.carmera_experience2, 3000,new PointF(0, 1070f),true,false);
                frontCameraButton.setText(R.string.carmera12_front_camera);
                frontCameraButton.setTextSize(rootView.transFont(32f));
                frontCameraButton.setTextColor(Color.parseColor("#50411d"));
                frontCameraButton.setPadding(0,0,0,0);

                rearPhoneLeft = rootView.addView(R.drawable.carmera12_rear_phone1, new PointF(20,260),false,false);
                rearPhoneRight =rootView.addView(R.drawable.carmera12_rear_phone2, new PointF(367,410),false,false);
                starText = rootView.addView(R.drawable.carmera12_startext2,new PointF(50,1228),false,false);
                simulatedText = rootView.addTextView(activity,new PointF(68,1228),R.string.carmera12_simulated,19f,false,false,-1);
                simulatedText.setTextColor(Color.parseColor("#555555"));

                endButton = rootView.addBtn(carmeraFragment2,R.drawable.carmera_experience2, 3001,new PointF(210, 1070f),true,false);
                endButton.setText(R.string.carmera12_end);
                endButton.setTextSize(rootView.transFont(32f));
                endButton.setTextColor(Color.parseColor("#50411d"));
                endButton.setPadding(0,0,0,0);
                backgroundRear.setVisibility(View.INVISIBLE);
                f19Text.setVisibility(View.INVISIBLE);
                f24Text.setVisibility(View.INVISIBLE);
                f191Text.setVisibility(View.INVISIBLE);
                f241Text.setVisibility(View.INVISIBLE);
                frontCameraButton.setVisibility(View.INVISIBLE);
                rearPhoneLeft.setVisibility(View.INVISIBLE);
                rearPhoneRight.setVisibility(View.INVISIBLE);
                starText.setVisibility(View.INVISIBLE);
                simulatedText.setVisibility(View.INVISIBLE);
                // The end button is GONE rather than INVISIBLE so it takes no space; case 2000
                // switches it to INVISIBLE before fading it in during the front-camera pass.
                endButton.setVisibility(View.GONE);




                // The intro waits for this second listener on rearPhoneRight, the last image view
                // added, and is queued only once it fires.
                new ViewTreeObserverUtil(rearPhoneRight).startListen(new ViewTreeObserverUtil.CallBack() {
                    @Override
                    public void callback(View view) {
                        mBlurredImage.setAlpha(1f);
                        // Called with isInitAnim true, so these animations are only registered
                        // here; nothing moves until the base startAnimation() on the next lines
                        // runs them. The texts rise 200 design units over 1000 ms while fading in.
                        setAnimInfo(mainText, 0, 200, 1000, true);
                        setAnimInfo(subText, 0, 200, 1000, true);
                        setAnimFadeIn(experienceButton,0,1000,true);
                        startAnimation();
                    }
                });


            }
        });
        return rootView;
    }

    /**
     * Slides a view horizontally into its layout position: the animation starts at the scaled
     * targetX offset and ends at 0. For example, targetX -1000 starts the view about a screen
     * width to the left and brings it in over duration ms after delay ms.
     */
    private void setAnimX(final View v, long delay, float targetX, int duration, boolean isInitAnim){
        // transValue converts design units to screen units; only the second element of the
        // returned pair is used as the X offset.
        float value[] = rootView.transValue(0, targetX);
        TranslateAnimation anim = new TranslateAnimation(value[1], 0, 0,0);
        anim.setDuration(duration);
        anim.setStartOffset(delay);
        // Fill-after keeps the view at its end position once the animation finishes instead of
        // snapping back.
        anim.setFillAfter(true);
        final AnimationInfo info = new AnimationInfo();
        info.v = v;
        info.anim = anim;
        // An immediate start happens only for event animations; initial ones wait for the base
        // class to run them. Either way the info is registered so a reset can find it.
        if(!isInitAnim){
            info.animType = AnimType.event;
            v.startAnimation(anim);
        }
        this.addAnimInfo(info);
    }

    /**
     * Fades a view from fully opaque to transparent; fill-after keeps it at alpha 0, so it stays
     * hidden even though its visibility flag is unchanged.
     */
    private void setAnimFadeOut(final View v, long delay, final int duration, boolean isInitAnim){
        // Clearing first drops any running or filled animation on the view so the new fade is the
        // only one applied.
        v.clearAnimation();
        Animation propertyAniFadeOut = new AlphaAnimation(1f, 0f);
        propertyAniFadeOut.setDuration(duration);
        propertyAniFadeOut.setStartOffset(delay);
        propertyAniFadeOut.setFillAfter(true);
        final AnimationInfo info = new AnimationInfo();
        info.v = v;
        info.anim = propertyAniFadeOut;
        if(!isInitAnim){
            info.animType = AnimType.event;
            v.startAnimation(propertyAniFadeOut);
        }
        this.addAnimInfo(info);

    }

    /**
     * Mirror of setAnimFadeOut: alpha goes from 0 to 1 after delay ms and stays there because of
     * fill-after.
     */
    private void setAnimFadeIn(final View v, long delay, int duration, boolean isInitAnim){
        v.clearAnimation();
        Animation propertyAniFadeIn = new AlphaAnimation(0f, 1f);
        propertyAniFadeIn.setDuration(duration);
        propertyAniFadeIn.setStartOffset(delay);
        propertyAniFadeIn.setFillAfter(true);
        final AnimationInfo info = new AnimationInfo();
        info.v = v;
        info.anim = propertyAniFadeIn;
        if(!isInitAnim){
            info.animType = AnimType.event;
            v.startAnimation(propertyAniFadeIn);
        }
        this.addAnimInfo(info);
    }

    /**
     * Pulsing guide: alphaAni1 fades the view in from delay, and alphaAni2 fades it out starting
     * at delay plus a fixed 1000 ms. With delay 1000 and duration 1000, it fades in from 1000 to
     * 2000 ms and starts fading out at 2000 ms.
     */
    private void setAnimationLoopGuide(final View v, long delay, float length,  final int duration, boolean isRoop, boolean isInitAnim){
        float value[] = rootView.transValue(0,  length);
        TranslateAnimation anim = new TranslateAnimation(0, 0, value[1],0);
        anim.setDuration(duration);
        anim.setStartOffset(delay);

        AlphaAnimation alphaAni1 = new AlphaAnimation(0f, 1f);
        alphaAni1.setDuration(duration);
        alphaAni1.setStartOffset(delay);
        alphaAni1.setInterpolator(new AccelerateInterpolator(0.5f));

        final AlphaAnimation alphaAni2 = new AlphaAnimation(1f, 0f);
        alphaAni2.setDuration(duration);
        alphaAni2.setStartOffset(1000 + delay);
        alphaAni2.setInterpolator(new AccelerateInterpolator(0.5f));
        // With isRoop true the fade-out repeats endlessly, so the guide keeps blinking until its
        // animation is cleared.
        if(isRoop){
            alphaAni2.setRepeatCount(Animation.INFINITE);
            alphaAni2.setRepeatMode(Animation.RESTART);
        }
        alphaAni2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // After the first cycle the extra start offset is removed so repeats follow each
                // other without the initial wait.
                alphaAni2.setStartOffset(0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        // Passing false lets each child keep its own accelerate interpolator instead of sharing
        // the set's.
        AnimationSet aniAnimationSet = new AnimationSet(false);
        aniAnimationSet.addAnimation(alphaAni1);
        aniAnimationSet.addAnimation(alphaAni2);
        aniAnimationSet.setFillAfter(true);
        final AnimationInfo info = new AnimationInfo();
        info.v = v;
        info.anim = aniAnimationSet;

        if(!isInitAnim) {
            info.animType = AnimType.event;
            v.startAnimation(aniAnimationSet);
        }
        this.addAnimInfo(info);
    }

    /**
     * Rises a view into place while fading it in: the translation starts length design units below
     * its position and ends at 0. length 1000 with duration 1000, as used for phoneRear, moves it
     * up from about a screen height below over one second.
     */
    private void setAnimInfo(View v, long delay, float length, int duration, boolean isInitAnim){
        float value[] = rootView.transValue(0, length);
        TranslateAnimation anim = new TranslateAnimation(0, 0, value[1], 0);
        anim.setDuration(duration);
        anim.setStartOffset(delay);
        anim.setInterpolator(new AccelerateInterpolator(0.1f));

        AlphaAnimation alphaAnimationIn = new AlphaAnimation(0f, 1f);
        alphaAnimationIn.setDuration(duration);
        alphaAnimationIn.setStartOffset(delay);
        alphaAnimationIn.setInterpolator(new AccelerateInterpolator(0.5f));

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(anim);
        set.addAnimation(alphaAnimationIn);
        set.setFillAfter(true);

        final AnimationInfo info = new AnimationInfo();
        info.v = v;
        info.anim = set;
        if(!isInitAnim) {
            info.animType = AnimType.event;
            v.startAnimation(set);
        }
        this.addAnimInfo(info);
    }

    /**
     * Fades a view in starting at startDelay and out starting at startDelay2. Case 2000 passes 0,
     * 100 and 100, so the view flashes in over the first 100 ms and out over the next 100 ms, like
     * a shutter flash.
     */
    private void setAnimFadeInOut(View target, long startDelay, long startDelay2, final int duration, boolean isInitAnim, boolean isStart){

        final Animation inAnimation = new AlphaAnimation(0.f, 1.f);
        inAnimation.setDuration(duration);
        inAnimation.setStartOffset(startDelay);
        inAnimation.setInterpolator(new AccelerateInterpolator(0.5f));

        Animation outAnimation = new AlphaAnimation(1.f, 0.f);
        outAnimation.setDuration(duration);
        outAnimation.setStartOffset(startDelay2);
        outAnimation.setInterpolator(new AccelerateInterpolator(0.5f));
        if(isStart){
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        // Both fades sit in one set with fill-after, so the view ends at the fade-out's final
        // alpha of 0.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(inAnimation);
        set.addAnimation(outAnimation);
        set.setFillAfter(true);

        final AnimationInfo info = new AnimationInfo();
        info.v = target;
        info.anim = set;

        if(!isInitAnim) {
            info.animType = AnimType.event;
            target.startAnimation(set);
        }

        this.addAnimInfo(info);
    }

    /**
     * Dispatches on the ids assigned in addBtn; each case starts its animations at once with
     * isInitAnim false, and the delays place them on a shared timeline measured from the click.
     */
    public void mOnClick(View v) {
        switch (v.getId()){
            // Experience button: the phone image rises over 1000 ms while the blurred image and
            // intro texts fade out, then the shutter balloon and blinking guide appear at 1000 ms,
            // once the rise has ended.
            case 2001:
                isStart = true;
                setAnimFadeOut(mBlurredImage,0,1000,false);
                setAnimInfo(phoneRear, 0,1000,1000,false);
                setAnimFadeOut(mainText,0,1000,false);
                setAnimFadeOut(subText,0,1000,false);
                // Clearing the running fade-in before hiding keeps a filled animation from holding
                // the button on screen.
                experienceButton.clearAnimation();
                experienceButton.setVisibility(View.GONE);

                setAnimFadeIn(balloonButton,1000,800,false);
                setAnimFadeIn(balloonText,1000,800,false);
                setAnimationLoopGuide(roundGuide, 1000,1000,1000,true,false);
                break;
            // Shutter guide: plays the sound and flashes the second phone image, then at 1000 ms
            // fades out the phone scene and from 1500 ms builds the result screen.
            case 2000:
                // Arguments are full left and right volume, priority 0, no loop and normal
                // playback rate.
                sound_pool.play(sound_beep, 1.0f, 1.0f, 0, 0, 1.0f);
                setAnimFadeInOut(phoneRearSecond,0,100,100,false,false);
                // On the front-camera pass the result photos switch to front drawables, and the
                // end button appears at 2500 ms instead of the front camera button at 3000 ms.
                if(isFront){
                    frontCameraButton.clearAnimation();
                    frontCameraButton.setVisibility(View.GONE);
                    rearPhoneLeft.setBackgroundResource(R.drawable.carmera12_front_phone1);
                    rearPhoneRight.setBackgroundResource(R.drawable.carmera12_front_phone2);
                    LogUtil.E("call!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    endButton.setVisibility(View.INVISIBLE);
                    setAnimFadeIn(endButton, 2500,800,false);


                }
                else{
                    setAnimFadeIn(frontCameraButton, 3000,800,false);
                }
                roundGuide.clearAnimation();
                roundGuide.setVisibility(View.GONE);
                LogUtil.W("click");
                setAnimFadeOut(phoneRear,1000,600,false);
                setAnimFadeOut(mNormalImage,1000,600,false);
                setAnimFadeOut(balloonButton,1000,600,false);
                setAnimFadeOut(balloonText,1000,600,false);
                setAnimFadeIn(backgroundRear,1500,800,false);

                setAnimFadeIn(starText,1500,800,false);
                setAnimFadeIn(simulatedText,1500,800,false);
                // The two photos slide in from opposite sides, left at 2300 ms and right at 3000
                // ms, each over 1000 ms; the aperture labels follow at 3800 ms.
                setAnimX(rearPhoneLeft,2300,-1000,1000,false);
                setAnimX(rearPhoneRight,3000,1000,1000,false);
                setAnimFadeIn(f19Text, 3800,1000, false);
                setAnimFadeIn(f24Text, 3800,1000, false);
                setAnimFadeIn(f191Text, 3800,1000, false);
                setAnimFadeIn(f241Text, 3800,1000, false);

                break;
            // Right guide: swaps the phone, background and result images to their front variants,
            // then restarts the left guide blinking with no delay so the next shutter click runs
            // the front shot.
            case 2002:
                roundGuideRight.clearAnimation();
                roundGuideRight.setVisibility(View.GONE);
                phoneRearSecond.setBackgroundResource(R.drawable.carmera12_phone_front2);
                phoneRear.setBackgroundResource(R.drawable.carmera12_phone_front);
                mNormalImage.setImageResource(R.drawable.carmera12_bg_front);
                backgroundRear.setBackgroundResource(R.drawable.carmera12_bg_front2);
                roundGuide.clearAnimation();
                roundGuide.setVisibility(View.INVISIBLE);
                setAnimationLoopGuide(roundGuide,0,1500,1000,true,false);
                balloonText.setText(R.string.carmera_cameraballoon_text1);
                break;
            // Front camera button: fades out the rear result screen over 600 ms, brings back the
            // normal image at 500 ms and raises the phone at 1000 ms. At 2000 ms the right guide
            // starts blinking and the balloon shows the second text.
            case 3000:
                frontCameraButton.clearAnimation();
                frontCameraButton.setVisibility(View.GONE);
                setAnimFadeOut(backgroundRear,0,600,false);
                setAnimFadeOut(f19Text, 0,600, false);
                setAnimFadeOut(f24Text, 0,600, false);
                setAnimFadeOut(f191Text, 0,600, false);
                setAnimFadeOut(f241Text, 0,600, false);
                setAnimFadeOut(rearPhoneLeft,0,600,false);
                setAnimFadeOut(rearPhoneRight,0,600,false);
                setAnimFadeOut(starText,0,600,false);
                setAnimFadeOut(simulatedText,0,600,false);
                setAnimFadeIn(mNormalImage, 500,800,false);
                setAnimInfo(phoneRear,1000,1000,1000,false);
                setAnimationLoopGuide(roundGuideRight, 2000,1000,1000,true,false);
                setAnimFadeIn(balloonButton,2000,800,false);
                setAnimFadeIn(balloonText,2000,800,false);
                balloonText.setText(R.string.carmera_cameraballoon_text2);
                // Setting this here makes the next shutter click (case 2000) take the front-camera
                // branch and offer the end button.
                isFront = true;
                phoneRear.setBackgroundResource(R.drawable.carmera12_phone_rear3);
                break;
            case 3001:
                popup();
                break;
        }
    }

    /**
     * Shows the end dialog with three click handlers: one closes the activity with a downward
     * slide, one hides the dialog and calls backStack on the parent fragment, and one resets and
     * replays this demo.
     */
    @Override
    public void popup() {
        // The try covers only building and showing the dialog; the handlers run later on click,
        // outside it, so exceptions they throw are not caught here.
        try {
            activity.showCustomDialog(rootView, R.string.carmera_pop_main_text,R.string.carmera_pop_sub_text2,-1,new View.OnClickListener() {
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
                    // Assumes the parent fragment is a CarmeraFragment1; any other parent makes
                    // this cast throw when the handler runs.
                    CarmeraFragment1 frag = (CarmeraFragment1)getParentFragment();
                    frag.backStack();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.hideCustomDialog();
                    resetAnimation();
                    // Replays from the intro: resetAnimation restores views and flags first, then
                    // the base class runs the registered animations again.
                    carmeraFragment2.startAnimation();
                }
            });
            }
        catch (Exception ex){

        }
    }


    /**
     * Restores the scene only when the base reset reports success, and returns that same result.
     * It puts back every drawable that the front-camera steps swapped and clears isFront and
     * isStart, so the next run starts from the rear camera.
     */
    @Override
    public boolean resetAnimation() {
        if(super.resetAnimation()){
            mBlurredImage.setAlpha(1f);
            roundGuide.setVisibility(View.INVISIBLE);
            experienceButton.setVisibility(View.INVISIBLE);
            frontCameraButton.setVisibility(View.INVISIBLE);
            roundGuideRight.setVisibility(View.INVISIBLE);
            endButton.setVisibility(View.GONE);
            mNormalImage.setImageResource(R.drawable.carmera12_bg_rear);
            backgroundRear.setBackgroundResource(R.drawable.carmera12_bg_rear2);
            phoneRear.setBackgroundResource(R.drawable.carmera12_phone_rear);
            phoneRearSecond.setBackgroundResource(R.drawable.carmera12_phone_rear2);
            rearPhoneLeft.setBackgroundResource(R.drawable.carmera12_rear_phone1);
            rearPhoneRight.setBackgroundResource(R.drawable.carmera12_rear_phone2);
            isFront = false;
            isStart = false; return true;
        }
        return false;
    }

    /** The pool made in the layout callback goes with its view, when that callback has run. */
    @Override
    public void onDestroyView() {
        if(sound_pool != null){
            sound_pool.release();
        }
        super.onDestroyView();
    }
}
