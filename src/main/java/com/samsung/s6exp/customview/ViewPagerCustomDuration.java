/*
 * Slows down or speeds up the pager's page-change animations. The constructor swaps the pager's
 * own Scroller for a subclass that multiplies each scroll's duration by a shared factor, and
 * setScrollDurationFactor changes that factor. If the swap fails, the error is logged and the
 * pager keeps its usual timing.
 */
package com.samsung.s6exp.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.samsung.s6exp.utils.LogUtil;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page changes take setScrollDurationFactor times their usual time.
 */
public class ViewPagerCustomDuration extends ViewPager
{
	private ScrollerCustomDuration mScroller;

	public ViewPagerCustomDuration(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		postInitViewPager();
	}

	/**
	 * ViewPager keeps its Scroller private, so it is replaced by reflection.
	 */
	private void postInitViewPager()
	{
		try
		{
			Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
			interpolator.setAccessible(true);
			// The pager's own interpolator is reused, so only the duration changes and the easing
			// curve stays the same.
			mScroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolator.get(null));
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			scroller.set(this, mScroller);
		} catch (Exception e)
		{
			LogUtil.E("ViewPagerCustomDuration: " + e);
		}
	}

	public void setScrollDurationFactor(float factor)
	{
		// mScroller stays null when the swap failed, and the factor is then dropped.
		if (mScroller != null)
		{
			mScroller.factor = factor;
		}
	}

	private static class ScrollerCustomDuration extends Scroller
	{
		float factor = 1f;

		ScrollerCustomDuration(Context context, Interpolator interpolator)
		{
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration)
		{
			// With a factor of 2, a 250 ms scroll takes 500 ms; the product is truncated to whole
			// milliseconds.
			super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
		}
	}
}
