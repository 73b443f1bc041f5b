package com.samsung.s6exp.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView inside a vertical pager. While it can scroll in the direction of a drag it keeps
 * the pager from taking the drag; a drag past its top or bottom goes to the pager.
 */
public class CustomScrollView extends ScrollView
{
	private ViewGroup mParentDetect;
	private float mLastY;

	public CustomScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setParentDetect(ViewGroup pager)
	{
		mParentDetect = pager;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (mParentDetect != null)
		{
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
			{
				mParentDetect.requestDisallowInterceptTouchEvent(true);
			} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() != mLastY)
			{
				// A finger moving down scrolls the content up.
				mParentDetect.requestDisallowInterceptTouchEvent(canScrollVertically(ev.getY() > mLastY ? -1 : 1));
			}
			mLastY = ev.getY();
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Scrolls so that child, a view anywhere inside the content, shows at the top.
	 */
	public void scrollToDeepChild(View child, boolean smooth)
	{
		Rect r = new Rect();
		child.getDrawingRect(r);
		offsetDescendantRectToMyCoords(child, r);
		if (smooth)
		{
			smoothScrollTo(0, r.top);
		} else
		{
			scrollTo(0, r.top);
		}
	}
}
