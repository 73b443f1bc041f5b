/*
 * Checks the camera section. Each swipe moves one page, tints only that page's dot with the page's
 * own colour, starts the new page's intro and clears the old one's. It also covers the share
 * overlay, the logo that closes the section, and how Back unwinds the dialog, then the popup, then
 * the sub-page, then the activity. The helpers find direct children by background resource, count
 * animated views in a subtree, and check the dot tints in top-to-bottom order.
 */
package com.samsung.s6exp.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.s6exp.fragment.CarmeraFragment1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The camera section's pager, dots, top bar and Back. */
@RunWith(RobolectricTestRunner.class)
public class CameraSectionTest
{
	/**
	 * One tint per page, in page order; the middle two pages share the same colour.
	 */
	private static final String[] COLOURS = { "#14c2f4", "#02bddc", "#02bddc", "#0096ff" };

	@Test
	public void swipesMovePagesTintTheirDotAndPlayTheirIntro()
	{
		CarmeraActivity a = Ui.section(CarmeraActivity.class, 0);
		CarmeraFragment1 menu = (CarmeraFragment1) Ui.page(a.mViewPager, 0);
		assertTrue(animated(menu.getView()) > 0);
		Ui.tap(a, menu.getView(), 100, 500);
		// Tapping view 100 on the menu page opens a sub-page, and isBackStack reports it as open.
		assertTrue(menu.isBackStack());

		for (int p = 1; p < 4; p++)
		{
			// Before each swipe the next page has no animation running, because a page only plays
			// its intro once it has settled.
			assertEquals(0, animated(Ui.page(a.mViewPager, p).getView()));
			Ui.swipe(a, 100, 800, 200, 1500);

			assertEquals(p, a.mViewPager.getCurrentItem());
			assertDots(a, p);
			assertTrue(animated(Ui.page(a.mViewPager, p).getView()) > 0);
			// The page just left has had every animation cleared.
			assertEquals(0, animated(Ui.page(a.mViewPager, p - 1).getView()));
		}
		// leaving the menu page closed its sub-page
		assertFalse(menu.isBackStack());
	}

	@Test
	public void shareOpensOverlayAndLogoClosesSection()
	{
		CarmeraActivity a = Ui.section(CarmeraActivity.class, 0);
		assertDots(a, 0);
		Ui.tap(a, a.mAbsoluteScaleView, 1000, 300);
		View overlay = a.mRootView.findViewById(R.id.shareDialogRoot);
		assertNotNull(overlay.findViewById(456));
		assertNotNull(overlay.findViewById(457));

		Ui.back(a, 100);
		// Back removes only the share overlay and leaves the section open.
		assertNull(a.mRootView.findViewById(R.id.shareDialogRoot));
		assertFalse(a.isFinishing());

		// The logo is the direct child whose background is sub_logo, and clicking it finishes the
		// section.
		withBackground(a.mAbsoluteScaleView, R.drawable.sub_logo).get(0).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void backClosesDialogThenPopupThenSubPageThenSection()
	{
		CarmeraActivity a = Ui.section(CarmeraActivity.class, 0);
		CarmeraFragment1 menu = (CarmeraFragment1) Ui.page(a.mViewPager, 0);
		Ui.tap(a, menu.getView(), 100, 1000);
		View sub = menu.currentSubFragment.getView();
		// View 2001 starts the sub-page's experience, and view 1000 then opens the share overlay
		// on top of it.
		Ui.tap(a, sub, 2001, 300);
		Ui.tap(a, a.mAbsoluteScaleView, 1000, 300);

		Ui.back(a, 100);
		assertNull(a.mRootView.findViewById(R.id.shareDialogRoot));
		// The first Back closes only the overlay; no custom dialog has been opened yet.
		assertNull(sub.findViewById(R.id.customDialog));

		// the started experience asks through its dialog; the back button closes that first
		Ui.tap(a, a.mAbsoluteScaleView, 1001, 400);
		assertNotNull(sub.findViewById(R.id.customDialog));
		Ui.back(a, 100);
		assertNull(sub.findViewById(R.id.customDialog));
		assertTrue(menu.isBackStack());

		// retry stops the experience, so Back now closes the sub-page, then the section
		Ui.back(a, 400);
		Ui.tap(a, sub, R.id.dialogRightBtn22, 300);
		Ui.back(a, 300);
		assertFalse(menu.isBackStack());
		assertFalse(a.isFinishing());
		// With the sub-page closed, the same view 1001 that opened the experience's dialog now
		// finishes the section.
		Ui.tap(a, a.mAbsoluteScaleView, 1001, 100);
		assertTrue(a.isFinishing());
	}

	private static void assertDots(CarmeraActivity a, int shown)
	{
		// The dots are the direct children drawn from navi_off; sorting them by top edge puts them
		// in page order.
		List<View> dots = withBackground(a.mAbsoluteScaleView, R.drawable.navi_off);
		assertEquals(4, dots.size());
		// top to bottom, one for each page
		Collections.sort(dots, new Comparator<View>()
		{
			@Override
			public int compare(View x, View y)
			{
				return x.getTop() - y.getTop();
			}
		});
		for (int i = 0; i < 4; i++)
		{
			int colour = i == shown ? Color.parseColor(COLOURS[i]) : Color.WHITE;
			// Filters are compared with equals. The shown page's dot is multiplied by its colour;
			// the others are multiplied by white, which leaves the drawable as it is.
			assertEquals("dot " + i, new PorterDuffColorFilter(colour, PorterDuff.Mode.MULTIPLY),
					dots.get(i).getBackground().getColorFilter());
		}
	}

	private static List<View> withBackground(ViewGroup root, int res)
	{
		List<View> found = new ArrayList<View>();
		// Only direct children are searched, so a matching view nested deeper is not found.
		for (int i = 0; i < root.getChildCount(); i++)
		{
			View v = root.getChildAt(i);
			if (v.getBackground() != null && shadowOf(v.getBackground()).getCreatedFromResId() == res)
			{
				found.add(v);
			}
		}
		return found;
	}

	private static int animated(View v)
	{
		// Counts this view if it has an animation, then adds the counts of all its descendants.
		int n = v.getAnimation() != null ? 1 : 0;
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				n += animated(((ViewGroup) v).getChildAt(i));
			}
		}
		return n;
	}
}
