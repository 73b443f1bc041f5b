/*
 * Shows a vertical pager of four fragments with navigation dots drawn on an AbsoluteScaleView; the
 * dot for the current page is tinted. The starting page comes from the intent's "position" extra.
 * Scroll-state changes start the current page's animation, reset its neighbours and close dialogs,
 * and a short drag on the first page closes the activity. Back is handled in layers: open dialog,
 * then the fragment's popup or sub-fragment back stack, and finally finishing with a slide-down
 * transition.
 */
package com.samsung.s6exp.en;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.customview.ViewPagerVerticalCustomDuration;
import com.samsung.s6exp.fragment.AnimationFragment;
import com.samsung.s6exp.fragment.CarmeraFragment1;
import com.samsung.s6exp.fragment.CarmeraFragment21;
import com.samsung.s6exp.fragment.CarmeraFragment41;
import com.samsung.s6exp.fragment.CarmeraFragmentDisplayMain;
import com.samsung.s6exp.fragment.ReadyFragment;
import com.samsung.s6exp.utils.LogUtil;
import com.samsung.s6exp.utils.OnSwipeTouchListener;

public class CarmeraActivity extends BaseActivity {
  public ViewPagerVerticalCustomDuration mViewPager;
  PagerAdapter mAdapter;
  AbsoluteScaleView mAbsoluteScaleView;
  /**
   * Starts from the intent extra and is then updated by onPageSelected.
   */
  public int mPosition = 0;
  /**
   * Multiplying by white leaves the drawable's colours unchanged; this is the filter for inactive
   * dots.
   */
  private ColorFilter mClearColorFilter = new PorterDuffColorFilter(
      Color.WHITE, PorterDuff.Mode.MULTIPLY);
  private ColorFilter mColorFilter;

  @Override void create(Bundle savedInstanceState) {
    // When the extras or the key are missing, the first page is used.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      mPosition = bundle.containsKey("position") ? bundle.getInt("position")
          : 0;
    }

    initUI();
  }

  @SuppressLint("ClickableViewAccessibility")
  private void initUI() {
    setContentView(R.layout.design_main);
    mAbsoluteScaleView = (AbsoluteScaleView) findViewById(R.id.scaleView);
    mViewPager = (ViewPagerVerticalCustomDuration) findViewById(
        R.id.viewPager);
    mViewPager.setOnTouchListener(onSwipe);
    mAdapter = new PagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(mAdapter);
    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      // Recolours the dots as soon as a page is selected, before the scroll settles.
      @Override public void onPageSelected(int position) {
        mPosition = position;
        naviChange(mPosition);
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {

      }

      @Override public void onPageScrollStateChanged(int state) {
        // On page 0, arriving at idle from settling means a page was reached, so its animation
        // starts. Arriving at idle straight from dragging within 200 ms means a short drag that
        // moved no page, so the activity closes.
        if (mPosition == 0 && state == ViewPager.SCROLL_STATE_IDLE) {
          if (preDragEvent == ViewPager.SCROLL_STATE_SETTLING) {
            fragmentAnimation(mPosition);
            fragmentAnimReset(mPosition);
            hideCustomDialog();
          } else if (preDragEvent == ViewPager.SCROLL_STATE_DRAGGING
              && System.currentTimeMillis() - preDragEventTime < 200) {
            // quick drag beyond the first page closes the activity
            finish();
            overridePendingTransition(R.anim.slide_out_down,
                R.anim.slide_in_down);
          }
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
          // On any page other than 0, every settle to idle restarts that page's animation.
          fragmentAnimation(mPosition);
          fragmentAnimReset(mPosition);
          hideCustomDialog();
        }
        // The time is recorded only on the transition into dragging, so repeated dragging reports
        // do not move the 200 ms window.
        if (preDragEvent != ViewPager.SCROLL_STATE_DRAGGING
            && state == ViewPager.SCROLL_STATE_DRAGGING) {
          preDragEventTime = System.currentTimeMillis();
        }
        // The previous state lets the idle branch tell whether a settle or a bare drag came before
        // it.
        preDragEvent = state;
      }
    });
    mViewPager.setCurrentItem(mPosition);
  }

  public void onBackPressed() {
    backProgic();
  }

  private class PagerAdapter extends FragmentStatePagerAdapter {

    public PagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Positions 0–3 map to fixed fragment classes; backProgic and fragmentAnimReset cast positions
     * 0 and 3 to their specific types.
     */
    @Override public Fragment getItem(int position) {
      return position == 0 ? CarmeraFragment1.create(position)
          : position == 1 ? CarmeraFragment21.create(position)
              : position == 2 ? CarmeraFragment41.create(position)
                  : position == 3 ? CarmeraFragmentDisplayMain.create(
                      position) : ReadyFragment.create(position);
    }

    @Override public int getCount() {
      return 4;
    }
  }

  /**
   * 1000 and 1001 are the ids given to the share and back buttons in onViewTree.
   */
  @Override public void mOnClick(View v) {
    switch (v.getId()) {
      case 1000:
        showShare(CarmeraActivity.class.getSimpleName());
        break;
      case 1001:
        backProgic();
        break;
    }
  }

  /**
   * For pages 0 and 3, an open sub-fragment popup closes first, then the sub-fragment stack pops,
   * and only when the stack is empty does the activity end. Other pages close their popup if one
   * is started, otherwise end.
   */
  private void backProgic() {
    if (isShowDialog) {
      hideCustomDialog();
    } else {
      AnimationFragment animFragment = (AnimationFragment) mAdapter
          .instantiateItem(mViewPager, mPosition);
      if (mPosition == 0) {
        CarmeraFragment1 fragment = (CarmeraFragment1) animFragment;
        LogUtil.W("is" + animFragment.isStart);

        if (fragment.isBackStack()) {
          if (fragment.currentSubFragment.isStart) {
            fragment.currentSubFragment.popup();
          } else {
            fragment.backStack();
          }
        } else {
          end();
        }

      } else if (mPosition == 3) {
        CarmeraFragmentDisplayMain fragment = (CarmeraFragmentDisplayMain) animFragment;
        LogUtil.W("is" + animFragment.isStart);
        if (fragment.isBackStack()) {
          if (fragment.currentSubFragment.isStart) {
            LogUtil.W("is 111111111");

            fragment.currentSubFragment.popup();
          } else {
            LogUtil.W("is 222222222222");
            fragment.backStack();
          }
        } else {
          LogUtil.W("is 333333333333");
          end();
        }
      } else {
        LogUtil.W(
            "isstart:" + animFragment.isStart + " postion:" + mPosition);
        if (animFragment.isStart) {
          animFragment.popup();
        } else {
          end();
        }
      }
    }
  }

  OnSwipeTouchListener onSwipe;
  /**
   * The last scroll state reported by the pager, compared when the next one arrives.
   */
  private int preDragEvent = ViewPager.SCROLL_STATE_IDLE;

  private void end() {
    finish();
    overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
  }

  private void fragmentAnimation(int postion) {
    AnimationFragment fragment = (AnimationFragment) mAdapter
        .instantiateItem(mViewPager, postion);
    fragment.startAnimation();
  }

  /**
   * Resets the neighbours so their animations replay when the user returns to them. Pages 0 and 3
   * also unwind their sub-fragment stacks. Example: at position 1, page 0 gets backStack plus a
   * reset and page 2 gets a reset; at position 0, only page 1 is reset.
   */
  private void fragmentAnimReset(int postion) {
    if (postion - 1 >= 0) {
      AnimationFragment fragment = (AnimationFragment) mAdapter
          .instantiateItem(mViewPager, postion - 1);
      if (postion - 1 == 0)
        ((CarmeraFragment1) fragment).backStack();
      if (postion - 1 == 3)
        ((CarmeraFragmentDisplayMain) fragment).backStack();
      fragment.resetAnimation();
    }
    if (postion + 1 < mAdapter.getCount()) {
      AnimationFragment fragment = (AnimationFragment) mAdapter
          .instantiateItem(mViewPager, postion + 1);
      if (postion + 1 == 0)
        ((CarmeraFragment1) fragment).backStack();
      if (postion + 1 == 3)
        ((CarmeraFragmentDisplayMain) fragment).backStack();
      fragment.resetAnimation();
    }
  }

  /**
   * Time the pager last entered dragging; onPageScrollStateChanged checks it against 200 ms.
   */
  private long preDragEventTime = 0;

  @Override public void onViewTree(Size rootViewSize) {
    // Every position below is in the 720x1280 design space, scaled to fit the view.
    mAbsoluteScaleView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
    mAbsoluteScaleView.addView(R.drawable.top_shadow, new PointF(216, 0),
        false, false);
    mAbsoluteScaleView.addView(R.drawable.navi_shadow, new PointF(562, 257),
        false, false);

    // Tapping the logo closes the activity with the same slide-down transition as end().
    mAbsoluteScaleView.addView(R.drawable.sub_logo, new PointF(50, 40), false,
        false, 1).setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.slide_out_down,
            R.anim.slide_in_down);
      }
    });

    mAbsoluteScaleView.addBtn(mActivity, R.drawable.share_btn, 1000,
        new PointF(530, 30), false, false);
    mAbsoluteScaleView
        .addView(R.drawable.top_btn_gap, new PointF(624, 30), false, false);
    mAbsoluteScaleView.addBtn(mActivity, R.drawable.back_btn, 1001,
        new PointF(626, 30), false, false);

    // navigation dots, centered vertically on the 1280 high background
    final int startX = 670;
    final int startY = 640;
    final float dp = 71;
    mNaviViews = new View[mAdapter.getCount()];
    float[] scrays = new float[mAdapter.getCount()];
    // Even count: the dots are 71 apart and symmetric about 640. For 4 pages, half=2 and s=675.5,
    // giving 604.5 and 533.5 for i=1 and 0; then s=604.5, giving 675.5 and 746.5 for i=2 and 3.
    if ((mAdapter.getCount() % 2) == 0) {
      int half = mAdapter.getCount() / 2;
      float s = startY + dp / 2f;
      for (int i = (half - 1); i >= 0; i--) {
        scrays[i] = s - (half - i) * dp;
      }

      s = startY - dp / 2f;
      for (int i = (half); i < mAdapter.getCount(); i++) {
        scrays[i] = s + (i - (half - 1)) * dp;
      }
    } else {
      int half = mAdapter.getCount() / 2;
      // Odd count: the middle dot sits at 629.5 and the others step 71 either way from it.
      float s = startY - 10.5F;
      scrays[half] = s;
      for (int i = (half - 1); i >= 0; i--) {
        scrays[i] = s - (half - i) * dp;
      }
      for (int i = (half + 1); i < mAdapter.getCount(); i++) {
        scrays[i] = s + (i - (half)) * dp;
      }
    }

    for (int i = 0; i < scrays.length; i++) {
      mNaviViews[i] = mAbsoluteScaleView.addView(R.drawable.navi_off,
          new PointF(startX, scrays[i]), false, false, 2);
    }
    // mNaviViews was null until now, so earlier naviChange calls did nothing; this colours the
    // initial page.
    naviChange(mPosition);

    // The first page's animation starts 800 ms after the layout callback.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        fragmentAnimation(mPosition);
      }
    }, 800);
  }

  /**
   * Any position other than 0–3 gets black.
   */
  private int getNaviColor(int position) {
    int color = Color.BLACK;
    switch (position) {
      case 0:
        color = Color.parseColor("#14c2f4");
        break;
      case 1:
        color = Color.parseColor("#02bddc");
        break;
      case 2:
        color = Color.parseColor("#02bddc");
        break;
      case 3:
        color = Color.parseColor("#0096ff");
        break;
    }

    return color;
  }

  private View[] mNaviViews;

  /**
   * mutate() gives each dot its own drawable state, so tinting one dot does not change others that
   * share the same resource.
   */
  private void naviChange(int position) {
    if (mNaviViews != null) {
      for (int i = 0; i < mNaviViews.length; i++) {
        if (i == position) {
          mColorFilter = new PorterDuffColorFilter(
              getNaviColor(position), PorterDuff.Mode.MULTIPLY);
          mNaviViews[i].getBackground().mutate()
              .setColorFilter(mColorFilter);
        } else {
          mNaviViews[i].getBackground().mutate()
              .setColorFilter(mClearColorFilter);
        }
      }
    }
  }
}
