package com.samsung.s6exp.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
	@Test
	public void splashShowsBackgroundTitleStartButtonPhoneAndVideo()
	{
		MainActivity a = Ui.launch();

		assertEquals(View.VISIBLE, a.mAbsoluteScaleView.getVisibility());
		assertEquals(R.drawable.intro_bg, shadowOf(a.mAbsoluteScaleView.getBackground()).getCreatedFromResId());
		assertSame(a.mAbsoluteScaleView, a.mLogo.getParent());
		View start = a.mAbsoluteScaleView.findViewById(MainActivity.START_BTN);
		assertTrue(start.getWidth() > 0 && start.getHeight() > 0);
		assertTrue(a.m_frameAnimation.getNumberOfFrames() > 1);
		assertEquals("android.resource://com.samsung.s6exp.en/" + R.raw.main, shadowOf(a.mVideo).getVideoURIString());
	}

	@Test
	public void startButtonEntersHomeOnMiddlePageWithGuide()
	{
		MainActivity a = Ui.launch();
		Ui.tap(a, a.mAbsoluteScaleView, MainActivity.START_BTN, 2500);

		assertEquals(View.GONE, a.mAbsoluteScaleView.getVisibility());
		assertEquals(3, a.mViewPager.getAdapter().getCount());
		assertEquals(1, a.mViewPager.getCurrentItem());
		assertEquals(R.drawable.circle_navi_on, shadowOf(a.mIndecator[1].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.circle_navi_off, shadowOf(a.mIndecator[0].getBackground()).getCreatedFromResId());
		assertSame(a.mRootView, a.mLogo.getParent());
		assertTrue(a.mGuideAnimation.isRunning());

		Ui.frames(a, 2 * 2665);
		assertFalse(a.mGuideAnimation.isRunning());
		assertEquals(View.INVISIBLE, a.mAngleView.getVisibility());
	}

	@Test
	public void swipeUpOnSplashEntersHome()
	{
		MainActivity a = Ui.launch();
		Ui.swipe(a, 270, 800, 300, 2500);

		assertTrue(a.mIsStarted);
		assertNotNull(a.mViewPager.getAdapter());
		assertTrue(a.m_frameAnimation instanceof AnimationDrawable);
	}
}
