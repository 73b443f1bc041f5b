/*
 * Shows one of four result screens, picked by an integer in the launching intent, with a share
 * overlay and a bottom panel that slides to reveal the full subtitle. create reads the type and
 * sets the layout, and onViewTree then fills two scale views in 720x1280 reference coordinates
 * using drawables, colors and strings chosen by that type. Chained layout callbacks size the
 * panel, push it down, fade it in and only then enable swipes. Buttons report through mOnClick by
 * the numeric ids given to addBtn. Back presses close, in order, the custom dialog, then the share
 * overlay, then open the exit popup.
 */
package com.samsung.s6exp.en;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.utils.LogUtil;
import com.samsung.s6exp.utils.OnSwipeTouchListener;
import com.samsung.s6exp.utils.Util;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

import java.util.ArrayList;

public class AcceResultActivity extends BaseActivity {
    /**
     * Static, so it is shared by all instances; create resets it to -1, and two popup buttons set
     * it to 1 or 2 just before finish.
     */
    public static int AcceResultFinishType = -1;

    /**
     * Selects assets in onViewTree for values 0 to 3; stays 1 when the intent has no extras and
     * becomes 0 when extras lack the key.
     */
    public int mResultType = 1;
    public int mPosition = 0;

    private FrameLayout mAnimContainer;
    /**
     * Pixel distance the panel slides, set in the second layout callback of onViewTree; while it
     * is 0, textShowHide animates to the current position.
     */
    private float mAnimHeight = 0;
    AbsoluteScaleView mAbsoluteScaleView;
    AbsoluteScaleView mBottomScaleView;
    /**
     * Blocks a second toggle while the slide animation runs; cleared in onAnimationEnd.
     */
    boolean isAnimating = false;
    /**
     * True while the panel is raised; flipped only when the slide ends, so listeners during the
     * slide still see the old state.
     */
    boolean isShow = false;
    int resBg = 0;
    /**
     * Preview drawable for the share overlay, set by onViewTree; stays 0 if the result type is
     * outside 0 to 3.
     */
    int resBg2 = 0;
    /**
     * True while the inflated share layout is attached; onBackPressed clears it and removes the
     * layout.
     */
    boolean isShowShare = false;
    private Button mShowBtn;
    private TextView mSubTextView1;
    private TextView mSubTextView2;
    ArrayList<View> mShareViews;

    /**
     * Routes share buttons by id; 456 and 457 are the ids that showShare passes to addBtn.
     */
    protected View.OnClickListener mShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case 456:
                Util.facebook(mActivity, mResultType);
                break;
            case 457:
                Util.twitter(mActivity, mResultType);
                break;
            case 458:
                Util.kakaoLink(mActivity, mResultType);
                break;
            default:
                break;
            }
        }
    };

    @Override
    void create(Bundle savedInstanceState) {
        // Resets the shared static so a value left by an earlier instance does not survive into
        // this screen.
        AcceResultFinishType = -1;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("resulttype")) {
                mResultType = bundle.getInt("resulttype");
            } else {
                mResultType = 0;
            }
        }
        LogUtil.W("result:" + mResultType);
        initUI();
    }

    private void initUI() {
        mShareViews = new ArrayList<View>();
        // The layout must be set before findViewById; the two scale views stay empty until
        // onViewTree fills them.
        setContentView(R.layout.acce_result);
        mAbsoluteScaleView = (AbsoluteScaleView) findViewById(R.id.scaleView);
        mBottomScaleView = (AbsoluteScaleView) findViewById(R.id.bottomScale);
    }

    private void showPop() {
        // Passes three listeners: one returns to the first activity in mActivities, and the other
        // two finish this screen with finish type 1 or 2 and no transition animation.
        showCustomDialog(mRootView, R.string.acce_pop_main, R.string.acce_pop_sub2, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCustomDialog();
                // Starting at 1 keeps the activity at index 0 alive; with a single entry nothing
                // is finished.
                for (int i = 1; i < mActivities.size(); i++) {
                    mActivities.get(i).finish();
                }
                overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCustomDialog();
                AcceResultFinishType = 1;
                finish();
                overridePendingTransition(0, 0);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCustomDialog();
                AcceResultFinishType = 2;
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void mOnClick(View v) {
        switch (v.getId()) {
        case 1000:
        case 1001:
            showShare();
            break;
        case 2000:
        case 2001:
            onBackPressed();
            break;
        case 3000:
            textShowHide();
            break;
        default:
            break;
        }
    }

    /**
     * Slides the panel by mAnimHeight: up when hidden, down when shown. For example, y 1000 with
     * mAnimHeight 300 moves to 700 when opening and back to 1000 when closing.
     */
    private void textShowHide() {
        if (!isAnimating) {
            isAnimating = true;
            float dynamicToY = 0;
            if (isShow) {
                dynamicToY = mAnimContainer.getY() + mAnimHeight;
            } else {
                dynamicToY = mAnimContainer.getY() - mAnimHeight;
            }
            mAnimContainer.animate().y(dynamicToY).setDuration(300).setInterpolator(new AccelerateInterpolator(0.1f))
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // isShow still holds the pre-toggle value here, so opening fades in
                            // mSubTextView1 (full text) and fades out the single-line
                            // mSubTextView2; closing does the reverse.
                            if (isShow) {
                                fadeInOut(mSubTextView2, mSubTextView1);
                            } else {
                                fadeInOut(mSubTextView1, mSubTextView2);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isAnimating = false;
                            // Turns the toggle button half a turn on each completed slide, so its
                            // arrow follows the panel direction.
                            mShowBtn.animate().rotationBy(180).setDuration(100);
                            isShow = !isShow;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }
                    });
        }

    }

    @Override
    public void onBackPressed() {
        if (isShowDialog) {
            hideCustomDialog();
        } else if (isShowShare) {
            isShowShare = false;
            // The share layout's root carries this id, so removing it detaches the whole overlay
            // from mRootView.
            View v = findViewById(R.id.shareDialogRoot);
            if (v != null) {
                mRootView.removeView(v);
            }
        } else {
            showPop();
        }
    }

    /**
     * fillAfter keeps each view at its final alpha after the 200 ms fade, so the faded-out
     * subtitle stays hidden until the next toggle.
     */
    private void fadeInOut(final View in, final View out) {
        AlphaAnimation animin = new AlphaAnimation(0.0f, 1.0f);
        animin.setFillAfter(true);
        animin.setDuration(200);
        AlphaAnimation animout = new AlphaAnimation(1.0f, 0.0f);
        animout.setFillAfter(true);
        animout.setDuration(200);
        in.startAnimation(animin);
        out.startAnimation(animout);
    }

    /**
     * The isShowShare guard stops a second inflation; buttons are added only after layout because
     * the scale view needs its measured size to place them.
     */
    private void showShare() {
        if (!isShowShare) {
            isShowShare = true;
            View root = getLayoutInflater().inflate(R.layout.share, mRootView, true);
            final AbsoluteScaleView scaleView = (AbsoluteScaleView) root.findViewById(R.id.shareDialogRoot);
            // Clicking the dimmed backdrop closes the overlay through the same path as the back
            // key.
            scaleView.setClickable(true);
            scaleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            new ViewTreeObserverUtil(scaleView).startListen(new ViewTreeObserverUtil.CallBack() {
                @Override
                public void callback(View v) {
                    // Uses the same 720x1280 reference space as the main screen, with a
                    // translucent black fill behind the buttons.
                    scaleView.setBgSize(720, 1280,
                            AbsoluteScaleView.StrectMode.rate, Color.parseColor("#88000000"));
                    Button btnKakao = null;
                    // Both buttons sit on reference y 828, at x 162 and x 362, and their ids match
                    // the cases in mShareClick.
                    Button btnFacebook = scaleView.addBtn(null, R.drawable.share_facebook, 456, new PointF(162, 828),
                            false, false);
                    Button btnTwitter = scaleView.addBtn(null, R.drawable.share_twitter, 457, new PointF(362, 828),
                            false, false);
                    btnFacebook.setOnClickListener(mShareClick);
                    btnTwitter.setOnClickListener(mShareClick);
                    if (btnKakao != null) {
                        btnKakao.setOnClickListener(mShareClick);
                    }
                    // Preview image of the result shown inside the share dialog
                    View marginView = new View(mActivity);
                    // The 1x1 size is an initial value; resizeVew is then given reference position
                    // (0, 275) and size 360x475 for the preview.
                    FrameLayout.LayoutParams marginParams = new FrameLayout.LayoutParams(1, 1);
                    marginParams.gravity = Gravity.CENTER_HORIZONTAL;
                    marginView.setLayoutParams(marginParams);
                    // Relies on onViewTree having set resBg2; the preview is the share variant of
                    // the current result.
                    marginView.setBackgroundResource(resBg2);
                    scaleView.resizeVew(marginView, new PointF(0, 275), 360, 475);
                    scaleView.addView(marginView);
                }
            });
        }
    }

    @Override
    public void onViewTree(BaseActivity.Size rootViewSize) {
        mAbsoluteScaleView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
        mAbsoluteScaleView.normalBtn = true;
        mBottomScaleView.normalBtn = true;
        int color = 0;
        int color2 = 0;
        int color3 = 0;
        int resText1 = 0;
        int resText2 = 0;
        // Each of the four types sets a background, a share preview, three tints and two strings;
        // any other value leaves them all 0.
        if (mResultType == 0) {
            resBg = R.drawable.acce_result1;
            resBg2 = R.drawable.share_result1;
            color = Color.parseColor("#dd3744");
            color2 = Color.parseColor("#cd7e84");
            color3 = Color.parseColor("#ee9299");
            resText1 = R.string.acce_result_main_title1;
            resText2 = R.string.acce_result_sub_title1;
        } else if (mResultType == 1) {
            resBg = R.drawable.acce_result2;
            resBg2 = R.drawable.share_result2;
            color = Color.parseColor("#957049");
            color2 = Color.parseColor("#a59380");
            color3 = Color.parseColor("#b6a08a");
            resText1 = R.string.acce_result_main_title2;
            resText2 = R.string.acce_result_sub_title2;
        } else if (mResultType == 2) {
            resBg = R.drawable.acce_result3;
            resBg2 = R.drawable.share_result3;
            color = Color.parseColor("#1fb6b4");
            color2 = Color.parseColor("#77adac");
            color3 = Color.parseColor("#7ccecd");
            resText1 = R.string.acce_result_main_title3;
            resText2 = R.string.acce_result_sub_title3;
        } else if (mResultType == 3) {
            resBg = R.drawable.acce_result4;
            resBg2 = R.drawable.share_result4;
            color = Color.parseColor("#e86400");
            color2 = Color.parseColor("#a37d61");
            color3 = Color.parseColor("#e9a572");
            resText1 = R.string.acce_result_main_title4;
            resText2 = R.string.acce_result_sub_title4;
        }
        mAbsoluteScaleView.addView(resBg, new PointF(0, 0), false, false);
        // MULTIPLY tints the button drawables with the result's colors while keeping their
        // shading.
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        ColorFilter filter3 = new PorterDuffColorFilter(color3, PorterDuff.Mode.MULTIPLY);
        mAbsoluteScaleView.addView(R.drawable.top_shadow, new PointF(216, 0), false, false);
        mAbsoluteScaleView.addView(R.drawable.sub_logo, new PointF(50, 40), false,
                false, 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo does the same as the popup's return action: it finishes every activity
                // above index 0.
                for (int i = 1; i < mActivities.size(); i++) {
                    mActivities.get(i).finish();
                }
                overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
            }
        });
        mAbsoluteScaleView.addBtn(mActivity, R.drawable.share_btn, 1000, new PointF(530, 30), false, false);
        mAbsoluteScaleView.addView(R.drawable.top_btn_gap, new PointF(624, 30), false, false);

        mAbsoluteScaleView.addBtn(mActivity, R.drawable.back_btn, 2000, new PointF(626, 30), false, false);
        // Copies the top view's scale rates so the bottom view maps reference units the same way
        // without its own setBgSize call.
        mBottomScaleView.mXRate = mAbsoluteScaleView.mXRate;
        mBottomScaleView.mYRate = mAbsoluteScaleView.mYRate;
        mShowBtn = mBottomScaleView.addBtn(mActivity, R.drawable.result_show_btn, 3000, new PointF(590, 0), false,
                false);
        mShowBtn.getBackground().setColorFilter(filter);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mShowBtn.getLayoutParams();
        // Makes the toggle button square by using its width as its height.
        param.height = param.width;
        mShowBtn.setLayoutParams(param);
        TextView mainTitle;
        // Type 3 uses a 42 title size instead of 50.
        if(mResultType==3){
            mainTitle = mBottomScaleView.addTextView(null, new PointF(50, 90), resText1, 42, false, false, -1);
        }else {
            mainTitle = mBottomScaleView.addTextView(null, new PointF(50, 90), resText1, 50, false, false, -1);
        }

        // Both subtitles sit at the same point: mSubTextView1 shows the full text and starts
        // invisible, while mSubTextView2 is single-line with an ellipsis while the panel is down.
        mSubTextView1 = mBottomScaleView
                .addTextView(null, new PointF(52, 157), resText2, 32, false, false, -1);
        mSubTextView2 = mBottomScaleView
                .addTextView(null, new PointF(52, 157), resText2, 32, false, false, -1);
        mSubTextView1.setVisibility(View.INVISIBLE);
        mSubTextView2.setSingleLine(true);
        mSubTextView2.setEllipsize(TextUtils.TruncateAt.END);
        // The bottom scale view is the panel that textShowHide moves.
        mAnimContainer = mBottomScaleView;
        mainTitle.setText(resText1);
        mainTitle.setTextColor(color);
        mSubTextView1.setText(resText2);
        mSubTextView1.setTextColor(color2);
        mSubTextView2.setText(resText2);
        mSubTextView2.setTextColor(color2);
        Button btn2 = mAbsoluteScaleView.addBtn(mActivity, R.drawable.acce_result_button2, 1001, new PointF(48, 1146),
                false, false);
        btn2.getBackground().setColorFilter(filter3);
        btn2.setPadding(0, 0, 0, 0);
        btn2.setTextSize(mAbsoluteScaleView.transFont(32));
        btn2.setText(R.string.acce_result_btn2);
        btn2.setTextColor(color);

        // A view can have only one parent, so it must leave the scale view before it is added to
        // mRootView.
        mAbsoluteScaleView.removeView(btn2);
        mRootView.addView(btn2);
        // Waits until the subtitles are laid out so mAnimContainer.getHeight() is final.
        new ViewTreeObserverUtil(mSubTextView2).startListen(new ViewTreeObserverUtil.CallBack() {
            @Override
            public void callback(View v) {
                LogUtil.W("animContainer:" + mAnimContainer.getHeight());
                LogUtil.W("animContainer:" + mSubTextView1.getY());
                View bottombg = new View(mActivity);
                // transValue returns an x,y pair, and index 1 is the scaled y. At a 1.5 y rate and
                // 400 px height: top 45, extra 285, background height 400 - 45 + 285 = 640.
                int topMargin = (int) mAbsoluteScaleView.transValue(0, 30)[1];
                int addHeight = (int) mAbsoluteScaleView.transValue(0, 190)[1];
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        mAnimContainer.getHeight() - topMargin + addHeight);
                lp.topMargin = topMargin;
                bottombg.setBackgroundColor(Color.WHITE);
                bottombg.setLayoutParams(lp);
                // Index 0 draws the white background behind the texts and button already added.
                mBottomScaleView.addView(bottombg, 0);

                new ViewTreeObserverUtil(mAnimContainer).startListen(new ViewTreeObserverUtil.CallBack() {
                    @Override
                    public void callback(View v) {
                        // Push the bottom panel down so only its top part stays visible
                        float animY = mAbsoluteScaleView.transPosition(0, 921)[1];
                        mAnimHeight = animY - mAnimContainer.getY();
                        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mAnimContainer.getLayoutParams();
                        param.bottomMargin = (int) -mAnimHeight;
                        mAnimContainer.setLayoutParams(param);
                        // After the margin change is laid out, the panel fades in, the toggle
                        // button pulses forever, and swipes are enabled; swipes have no effect
                        // before this point.
                        new ViewTreeObserverUtil(mAnimContainer).startListen(new ViewTreeObserverUtil.CallBack() {
                            @SuppressLint("ClickableViewAccessibility")
                            @Override
                            public void callback(View v) {
                                AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
                                alpha.setDuration(100);
                                alpha.setFillAfter(true);
                                mAnimContainer.startAnimation(alpha);

                                AlphaAnimation btnAlpha = new AlphaAnimation(0.0f, 1.0f);
                                btnAlpha.setDuration(1000);
                                btnAlpha.setFillAfter(true);
                                btnAlpha.setRepeatCount(Animation.INFINITE);
                                btnAlpha.setRepeatMode(Animation.REVERSE);
                                mShowBtn.startAnimation(btnAlpha);
                                mAbsoluteScaleView.setOnTouchListener(new OnSwipeTouchListener(mActivity) {
                                    @Override
                                    public void onSwipeDown() {
                                        // Swiping down only closes a raised panel, and swiping up
                                        // only opens a lowered one, so a swipe never toggles the
                                        // wrong way.
                                        if (isShow) {
                                            textShowHide();
                                        }
                                    }

                                    @Override
                                    public void onSwipeUp() {
                                        if (!isShow) {
                                            textShowHide();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });

    }
}
