package com.samsung.s6exp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The pager turned on its side: pages are stacked vertically and follow vertical swipes. Each
 * page is moved from its horizontal slot to the vertical one, and touches reach the pager with x
 * and y swapped.
 */
public class ViewPagerVerticalCustomDuration extends ViewPagerCustomDuration
{
	public ViewPagerVerticalCustomDuration(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		setOverScrollMode(OVER_SCROLL_NEVER);
		setPageTransformer(true, new PageTransformer()
		{
			@Override
			public void transformPage(View page, float position)
			{
				page.setTranslationX(page.getWidth() * -position);
				page.setTranslationY(page.getHeight() * position);
			}
		});
	}

	/**
	 * ViewPager asks its children whether they scroll sideways before it takes a drag; on its side
	 * that question is the wrong one. A child that scrolls vertically holds the pager off itself
	 * (CustomScrollView), and one that scrolls sideways does not stand in a vertical page change.
	 */
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y)
	{
		return false;
	}

	private MotionEvent swapXY(MotionEvent ev)
	{
		float x = ev.getY() / getHeight() * getWidth();
		float y = ev.getX() / getWidth() * getHeight();
		ev.setLocation(x, y);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return super.onTouchEvent(swapXY(ev));
	}
}
