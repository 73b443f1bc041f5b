/*
 * Checks how AbsoluteScaleView maps a 720x1280 design onto a view laid out at 540x1000: the rates
 * and offsets each stretch mode gives positions and sizes, how added image views take their
 * drawable's scaled size and can be centred, and how text sizes cancel out density and the system
 * font scale. Every test starts from laidOut, which lays the view out before setBgSize, so the
 * rates come from a real laid-out size.
 */
package com.samsung.s6exp.customview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.s6exp.customview.AbsoluteScaleView.StrectMode;
import com.samsung.s6exp.en.MainActivity;
import com.samsung.s6exp.en.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbsoluteScaleViewTest
{
	/** A view laid out at 540x1000 px: against 720x1280 the rates are 0.75 across, 0.78125 down. */
	private static AbsoluteScaleView laidOut(StrectMode mode)
	{
		AbsoluteScaleView v = new AbsoluteScaleView(RuntimeEnvironment.getApplication(), null);
		layout(v);
		v.setBgSize(720, 1280, mode);
		return v;
	}

	private static void layout(View v)
	{
		// Exact measure specs and an explicit layout give the view and its children real sizes and
		// positions without attaching it to a window.
		v.measure(MeasureSpec.makeMeasureSpec(540, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY));
		v.layout(0, 0, 540, 1000);
	}

	@Test
	public void modesTurnTheLaidOutSizeIntoRatesAndOnlyFitCentresPositions()
	{
		AbsoluteScaleView v = laidOut(StrectMode.rate);
		// In rate mode each axis scales on its own, so the design's far corner (720, 1280) lands
		// on the view's corner (540, 1000).
		assertArrayEquals(new float[] { 540, 1000 }, v.transPosition(720, 1280), 0.01f);

		// One rate (the smaller, 0.75) for both axes; the 40 px left over in height are split.
		v.setBgSize(720, 1280, StrectMode.fit);
		assertArrayEquals(new float[] { 75, 75 }, v.transValue(100, 100), 0.01f);
		// Traced: x = 100 * 0.75 = 75; y = 100 * 0.75 = 75, plus half of 1000 - 1280 * 0.75 = 40,
		// which makes 95.
		assertArrayEquals(new float[] { 75, 95 }, v.transPosition(100, 100), 0.01f);
		assertEquals(95, v.transPosition(new PointF(100, 100)).y, 0.01f);

		// The width alone sets the rate; a later mode drops fit's offset.
		v.setBgSize(720, 0, StrectMode.width, Color.RED);
		// A height of 0 lets the width rate 540 / 720 = 0.75 serve both axes, so y = 2300 * 0.75 =
		// 1725, and x stays 0 because fit's 20 px offset is gone.
		assertArrayEquals(new float[] { 0, 1725 }, v.transPosition(0, 2300), 0.01f);
		assertEquals(Color.RED, ((ColorDrawable) v.getBackground()).getColor());

		// The drawable's intrinsic size becomes the design size, so transValue of that same size
		// fills the view exactly.
		v.setBg(R.drawable.design1_bg, -1, StrectMode.rate);
		Drawable bg = v.getBackground();
		assertEquals(R.drawable.design1_bg, shadowOf(bg).getCreatedFromResId());
		assertArrayEquals(new float[] { 540, 1000 }, v.transValue(bg.getIntrinsicWidth(), bg.getIntrinsicHeight()), 0.01f);
	}

	@Test
	public void addedViewsTakeTheDrawablesSizeAndCentredAxesIgnoreTheirCoordinate()
	{
		AbsoluteScaleView v = laidOut(StrectMode.fit);
		Drawable d = v.getResources().getDrawable(R.drawable.share_btn);
		// The expected size is the intrinsic size times fit's single rate 0.75, truncated to int
		// as layout params are.
		int w = (int) (d.getIntrinsicWidth() * 0.75f);
		int h = (int) (d.getIntrinsicHeight() * 0.75f);

		View placed = v.addView(R.drawable.share_btn, new PointF(100, 200), false, false);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) placed.getLayoutParams();
		assertEquals(R.drawable.share_btn, shadowOf(placed.getBackground()).getCreatedFromResId());
		assertEquals(w, lp.width);
		assertEquals(h, lp.height);
		// Left margin is 100 * 0.75 = 75; top margin is 200 * 0.75 = 150 plus fit's 20 px vertical
		// offset, which makes 170.
		assertEquals(75, lp.leftMargin);
		assertEquals(170, lp.topMargin);

		// Both centring flags are set, so the given point plays no part in where this view ends
		// up.
		View centred = v.addView(R.drawable.share_btn, new PointF(100, 200), true, true);
		// The 8-argument form sizes the given view from the drawable but keeps its own background.
		View own = new View(v.getContext());
		own.setBackgroundColor(Color.BLUE);
		Drawable ownBg = own.getBackground();
		v.addView(R.drawable.share_btn, new PointF(100, 200), true, false, -1, -1, null, own);
		// Laying out again positions the views added since the first layout, so getLeft, getTop
		// and getWidth can be read.
		layout(v);
		assertEquals((540 - w) / 2, centred.getLeft());
		assertEquals((1000 - h) / 2, centred.getTop());
		assertSame(ownBg, own.getBackground());
		assertEquals(w, own.getWidth());
		// Centred across only: its top still comes from y 200, giving the same 170 as the
		// uncentred view.
		assertEquals((540 - w) / 2, own.getLeft());
		assertEquals(170, own.getTop());
	}

	@Test
	public void textKeepsItsDesignSizeWhateverTheDensityAndFontScaleAndPadsOnlyWhileAsked()
	{
		AbsoluteScaleView v = laidOut(StrectMode.rate);
		float density = v.getResources().getDisplayMetrics().density;
		float scale = MainActivity.SYSTEM_FONT_SCALE;
		MainActivity.SYSTEM_FONT_SCALE = 1.25f;
		try
		{
			// Expected value: the 32 design size times 0.75, divided by density and by the 1.25
			// font scale, so that once density and font scale are applied again the text shows at
			// its design size. The finally block restores the static scale so later tests see it
			// unchanged.
			assertEquals(32 * 0.75f / (density * 1.25f), v.transFont(32), 0.001f);
		} finally
		{
			MainActivity.SYSTEM_FONT_SCALE = scale;
		}

		v.paddingBottom = 16;
		TextView padded = v.addTextViewFit(0, 45, true, null, new PointF(70, 402), R.string.commingsoom, 40, false, false, -1);
		// While paddingBottom is set, it is scaled by the vertical rate: 16 * 0.78125 = 12.5,
		// truncated to 12.
		assertEquals((int) (16 * 0.78125f), padded.getPaddingBottom());
		v.paddingBottom = -1;
		// With paddingBottom back at -1, views added later get no bottom padding.
		TextView plain = v.addTextView(null, new PointF(70, 402), R.string.commingsoom, 40, false, false, -1);
		assertEquals(0, plain.getPaddingBottom());
		// Text size 40 comes out in pixels as 40 * 0.75 = 30.
		assertEquals(40 * 0.75f, plain.getTextSize(), 0.01f);
	}
}
