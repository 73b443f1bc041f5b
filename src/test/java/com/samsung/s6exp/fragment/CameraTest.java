/*
 * Drives the camera section's pages through their experiences under Robolectric and checks what
 * each animation shows at each step. Pages are found by class in the activity's fragment manager.
 * Sub-pages are opened by tapping a menu row and read back from the menu's child fragment manager
 * at subRoot. Ui supplies the taps, Back and frames of time. Whether a view is shown is judged in
 * now from the transform its animation gives at the current clock, not from View visibility. Pages
 * that use a java.util.Timer also need real wall time, which waitUntil supplies.
 */
package com.samsung.s6exp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.media.SoundPool;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.s6exp.en.CarmeraActivity;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.en.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The camera section's pages and sub-pages, and the reset rule they share. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest
{
	@Test
	public void menuRowsOpenTheirSubPagesAndBackPopsThem()
	{
		CarmeraActivity a = Ui.section(CarmeraActivity.class, 0);
		CarmeraFragment1 menu = page(a, CarmeraFragment1.class);
		// Row view ids, paired by index with the sub-page class each one must open.
		int[] rows = { 10, 100, 200, 300 };
		Class<?>[] pages = { CarmeraFragment01.class, CarmeraFragment2.class, CarmeraFragment3.class, CarmeraFragment4.class };
		for (int i = 0; i < rows.length; i++)
		{
			Fragment sub = open(a, menu, rows[i]);
			assertTrue(pages[i].isInstance(sub));
			// The opened page must be the menu's current sub-page, with its view placed directly
			// in subRoot.
			assertSame(menu.currentSubFragment, sub);
			assertSame(menu.subRoot, sub.getView().getParent());
			assertEquals(View.VISIBLE, menu.subRoot.getVisibility());

			// Back with a sub-page open pops it and hides subRoot instead of finishing the
			// activity.
			Ui.back(a, 300);
			assertFalse(menu.isBackStack());
			assertEquals(View.INVISIBLE, menu.subRoot.getVisibility());
			assertFalse(a.isFinishing());
		}
	}

	@Test
	public void apertureExperienceRunsRearThenFrontThenEndDialog() throws Exception
	{
		CarmeraActivity a = Ui.section(CarmeraActivity.class, 0);
		CarmeraFragment1 menu = page(a, CarmeraFragment1.class);
		CarmeraFragment2 f = (CarmeraFragment2) open(a, menu, 100);
		// 2001 starts the experience, and 1000 ms of frames let the rear phone's animation begin.
		Ui.tap(a, f.rootView, 2001, 1000);
		assertTrue(f.isStart);
		assertEquals(View.GONE, f.experienceButton.getVisibility());
		assertNotNull(f.phoneRear.getAnimation());

		// 4800 ms cover the rear shot, the shutter sound and the result views fading in fully.
		Ui.tap(a, f.rootView, 2000, 4800);
		assertTrue(shutterPlayed(f));
		assertEquals(a.getString(R.string.carmera12_F19), f.f19Text.getText().toString());
		assertEquals(a.getString(R.string.carmera12_F24), f.f24Text.getText().toString());
		assertShown(f.backgroundRear, f.rearPhoneLeft, f.rearPhoneRight, f.f19Text, f.f24Text, f.frontCameraButton);

		Ui.tap(a, f.rootView, 3000, 3000);
		assertEquals(a.getString(R.string.carmera_cameraballoon_text2), f.balloonText.getText().toString());
		// 2002 switches to the front camera, which must swap the background drawable.
		Ui.tap(a, f.rootView, 2002, 300);
		assertEquals(R.drawable.carmera12_bg_front, res(((ImageView) f.rootView.findViewById(R.id.normal_image)).getDrawable()));
		Ui.tap(a, f.rootView, 2000, 3500);
		assertEquals(R.drawable.carmera12_front_phone1, res(f.rearPhoneLeft.getBackground()));
		assertShown(f.endButton);

		// 3001 raises the end dialog, and its rightmost button is the one picked here.
		Ui.tap(a, f.rootView, 3001, 300);
		assertThreeButtonDialog(f.rootView);
		Ui.tap(a, f.rootView, R.id.dialogRightBtn22, 300);
		assertNull(f.rootView.findViewById(R.id.customDialog));
		assertFalse(f.isStart);
		assertEquals(R.drawable.carmera12_bg_rear, res(((ImageView) f.rootView.findViewById(R.id.normal_image)).getDrawable()));
		// the intro plays again; the experience's own animations are gone
		assertTrue(f.mainText.getAnimation() instanceof AnimationSet);
		assertNull(f.phoneRear.getAnimation());
		// the front pass's right guide, gone after its tap, can show again
		assertEquals(View.INVISIBLE, f.roundGuideRight.getVisibility());
		// Row 100 reopens this same kind of page from the menu, and 2001 is its start button.
		menuThenHome(a, menu, f, 100, 2001);
	}

	@Test
	public void lowLightExperienceShowsResultThenEndDialog() throws Exception
	{
		CarmeraActivity a = Ui.section(CarmeraActivity.class, 0);
		CarmeraFragment1 menu = page(a, CarmeraFragment1.class);
		CarmeraFragment4 f = (CarmeraFragment4) open(a, menu, 300);
		Ui.tap(a, f.rootView, 2000, 2000);
		assertTrue(f.isStart);
		assertShown(f.balloonImage, f.balloonText);
		assertPlayed(f.guideButton, f.phoneImage);

		// 2001 takes the low-light shot, and 4000 ms let the result views finish fading in.
		Ui.tap(a, f.rootView, 2001, 4000);
		assertTrue(shutterPlayed(f));
		assertEquals(View.GONE, f.guideButton.getVisibility());
		assertEquals(a.getString(R.string.carmera14_result_text1), f.resultText1.getText().toString());
		assertShown(f.resultBackground, f.resultPhone, f.resultPhone2, f.resultText1, f.resultText11, f.resultText2,
				f.resultText21, f.endButton);

		Ui.tap(a, f.rootView, 3001, 300);
		assertThreeButtonDialog(f.rootView);
		Ui.tap(a, f.rootView, R.id.dialogRightBtn22, 300);
		assertFalse(f.isStart);
		assertEquals(View.GONE, f.endButton.getVisibility());
		assertTrue(f.mainText.getAnimation() instanceof AnimationSet);
		assertNull(f.resultPhone.getAnimation());
		menuThenHome(a, menu, f, 300, 2000);
	}

	@Test
	public void chargingCountsClockThenPlaysContentsThenWirelessDots() throws Exception
	{
		final CarmeraActivity a = Ui.section(CarmeraActivity.class, 1);
		final CarmeraFragment21 f = page(a, CarmeraFragment21.class);
		// 2000 starts charging, and the clock reading below needs waitUntil's wall time, not only
		// frames.
		Ui.tap(a, f.rootView, 2000, 3900);
		assertShown(f.mPhoneView, f.mHdmiView, f.mBatteryView, f.mBatteryChargingView, f.mTimeText);
		// the clock stops at 10'00" and the guide starts blinking
		waitUntil(a, () -> f.mGuid.getAnimation() != null);
		assertEquals("10'00\"", f.mTimeText.getText().toString());

		// contents fade in and out in turn while the hand taps, then the second text comes up
		Ui.tap(a, f.rootView, 3000, 3500);
		assertTrue(f.m_frameAnimation.isRunning());
		assertShown(f.mPhoneContents3);
		assertPlayed(f.mHandView, f.mPhoneContents1, f.mPhoneContents2);
		// 12 s of frames let the contents sequence run through until the second texts are fully
		// shown.
		Ui.frames(a, 12000);
		assertPlayed(f.mPhoneContents11, f.mPhoneContents13);
		assertShown(f.mSecondMainText, f.mSecondSubText, f.mbtnExperience2);

		Ui.tap(a, f.rootView, 3001, 6000);
		assertShown(f.mCharger, f.m3PhoneView);
		waitUntil(a, () -> f.m3BatteryDotView3.getAnimation() != null);
		assertPlayed(f.m3BatteryDotView1, f.m3BatteryDotView2);
		waitUntil(a, () -> f.mbtnEnd.getAnimation() != null);
		Ui.frames(a, 1700);
		assertShown(f.mbtnEnd);
		// The count must stand at 5 once the end button has fully faded in.
		assertEquals(5, f.mlastChargingCount);

		// This page's end dialog uses the two-button bar, and its right button resets the page.
		Ui.tap(a, f.rootView, 5000, 300);
		assertEquals(View.VISIBLE, f.rootView.findViewById(R.id.dialogBottom).getVisibility());
		Ui.tap(a, f.rootView, R.id.dialogRightBtn, 300);
		assertFalse(f.isStart);
		assertEquals("00'00\"", f.mTimeText.getText().toString());
		assertTrue(f.mMainText.getAnimation() instanceof AnimationSet);

		// Started again, Back raises the two-button dialog, and its left button finishes the
		// activity.
		Ui.tap(a, f.rootView, 2000, 300);
		Ui.back(a, 300);
		Ui.tap(a, f.rootView, R.id.dialogLeftBtn, 100);
		assertTrue(a.isFinishing());
	}

	@Test
	public void page41FadesInHeadingPhonesHandAndIconsInTurn()
	{
		CarmeraActivity a = Ui.section(CarmeraActivity.class, 2);
		ViewGroup root = page(a, CarmeraFragment41.class).rootView;
		// The expected fade-in order; index 0 is the heading, the root's first child, so its
		// drawable slot holds -1 and is never searched.
		int[] order = { -1, R.drawable.carmera41_phone1, R.drawable.carmera41_hand, R.drawable.carmera41_phone2,
				R.drawable.carmera41_phone3, R.drawable.carmera41_phone1_icon, R.drawable.carmera41_phone2_icon,
				R.drawable.carmera41_phone3_icon };
		View[] views = new View[order.length];
		views[0] = root.getChildAt(0);
		for (int j = 1; j < order.length; j++)
		{
			views[j] = withBackground(root, order[j]);
		}
		assertEquals(a.getString(R.string.carmera41_main_text), ((TextView) views[0]).getText().toString());

		// sample every 100 ms when each one begins to fade in
		long[] began = new long[order.length];
		// Samples in 100 ms steps up to 6 s. began keeps the first sample at which a view's
		// animation had started, and 0 means it never started. For example, a view first seen
		// started at 700 keeps 700 at every later sample.
		for (long t = 100; t <= 6000; t += 100)
		{
			Ui.frames(a, 100);
			for (int j = 0; j < order.length; j++)
			{
				boolean on = views[j].getAnimation() != null && views[j].getAnimation().hasStarted();
				began[j] = began[j] == 0 && on ? t : began[j];
			}
		}
		for (int j = 1; j < order.length; j++)
		{
			// Each view must begin strictly after the one before it, so two views starting within
			// the same 100 ms step fail.
			assertTrue("view " + j, began[j - 1] > 0 && began[j - 1] < began[j]);
		}
		assertShown(views);
	}

	@Test
	public void displayRowsOpenCompareAndDayNightAndBackPops()
	{
		CarmeraActivity a = Ui.section(CarmeraActivity.class, 3);
		CarmeraFragmentDisplayMain display = page(a, CarmeraFragmentDisplayMain.class);
		assertTrue(open(a, display, 100) instanceof CarmeraFragment30);
		assertEquals(View.VISIBLE, display.subRoot.getVisibility());
		Ui.back(a, 300);
		assertFalse(display.isBackStack());

		assertTrue(open(a, display, 200) instanceof CarmeraFragment31);
		// Tapping 1001 on the activity's scale view pops the sub-page, and the activity stays
		// open.
		Ui.tap(a, a.findViewById(R.id.scaleView), 1001, 300);
		assertFalse(display.isBackStack());
		assertEquals(View.INVISIBLE, display.subRoot.getVisibility());
		assertFalse(a.isFinishing());
	}

	@Test
	public void amoledCompareSlidesAndGrowsPhoneThenShowsBoxes()
	{
		CarmeraActivity a = Ui.section(CarmeraActivity.class, 3);
		CarmeraFragmentDisplayMain display = page(a, CarmeraFragmentDisplayMain.class);
		CarmeraFragment30 f = (CarmeraFragment30) open(a, display, 100);
		Ui.tap(a, f.rootView, 2001, 1000);
		assertTrue(f.isStart);
		// the phone slides in from the right, then grows to full size as it rises
		float sliding = matrix(f.phoneView)[Matrix.MTRANS_X];
		Ui.frames(a, 700);
		assertTrue(sliding > matrix(f.phoneView)[Matrix.MTRANS_X]);
		Ui.frames(a, 1100);
		float[] grown = matrix(f.phoneView);
		// After 1800 ms in all, the vertical scale must be 1 within 0.01 and the y translation
		// upward.
		assertEquals(1f, grown[Matrix.MSCALE_Y], 0.01f);
		assertTrue(grown[Matrix.MTRANS_Y] < 0);
		Ui.frames(a, 3000);
		assertShown(f.boxView, f.boxOverlayView, f.compareView, f.amoledView, f.mbtnEnd, f.displayText1);

		Ui.tap(a, f.rootView, 2000, 300);
		assertThreeButtonDialog(f.rootView);
		// The middle button of the three returns to the display menu, with no sub-page left on the
		// stack.
		Ui.tap(a, f.rootView, R.id.dialogRightBtn2, 300);
		assertFalse(display.isBackStack());
	}

	@Test
	public void dayNightTabsSwitchThePhonesAndRetryReplays()
	{
		CarmeraActivity a = Ui.section(CarmeraActivity.class, 3);
		CarmeraFragment31 f = (CarmeraFragment31) open(a, page(a, CarmeraFragmentDisplayMain.class), 200);
		Ui.tap(a, f.rootView, 2000, 3000);
		assertShown(f.mphone1, f.mphone2, f.mSunText, f.mbtnDown, f.mbtnUp);
		assertTrue(f.mphone1.getTranslationY() < 0);

		// 2002 selects the night tab: the tab drawables swap, the night phones show and the day
		// views fade out.
		Ui.tap(a, f.rootView, 2002, 3000);
		assertTabs(f, R.drawable.carmera31_tab_dayoff, R.drawable.carmera31_tab_nighton);
		assertShown(f.mphone3, f.mphone4, f.mMoonText);
		assertHidden(f.mphone1, f.mphone2, f.mSunText);
		assertTrue(f.mphone3.getTranslationY() < 0);

		Ui.tap(a, f.rootView, 2001, 3000);
		assertTabs(f, R.drawable.carmera31_tab_dayon, R.drawable.carmera31_tab_nightoff);
		assertShown(f.mphone1, f.mphone2, f.mSunText);
		assertHidden(f.mphone3, f.mphone4, f.mMoonText);

		// 2005 raises the end dialog, and retry must return the first phone to a y translation of
		// 0.
		Ui.tap(a, f.rootView, 2005, 300);
		assertThreeButtonDialog(f.rootView);
		Ui.tap(a, f.rootView, R.id.dialogRightBtn22, 300);
		assertFalse(f.isStart);
		assertTrue(f.mMainText.getAnimation() instanceof AnimationSet);
		assertEquals(0f, f.mphone1.getTranslationY(), 0f);
	}

	/**
	 * The section resets the pages next to the shown one, built or not: an unbuilt page refuses,
	 * a built one clears its views and keeps its intro for the next start.
	 */
	@Test
	public void resetRefusesUnbuiltPagesAndKeepsIntroForReplay()
	{
		// These pages are built through create but never attached, so they have no views, and
		// resetAnimation must return false for each.
		AnimationFragment[] unbuilt = { CarmeraFragment1.create(0), CarmeraFragment2.create(0), CarmeraFragment21.create(1),
				CarmeraFragment30.create(0), CarmeraFragment31.create(0), CarmeraFragment4.create(0),
				CarmeraFragment41.create(2), CarmeraFragmentDisplayMain.create(3) };
		for (AnimationFragment f : unbuilt)
		{
			assertFalse(f.getClass().getSimpleName(), f.resetAnimation());
		}

		CarmeraActivity a = Ui.section(CarmeraActivity.class, 2);
		CarmeraFragment41 f = page(a, CarmeraFragment41.class);
		View heading = f.rootView.getChildAt(0);
		AnimationSet intro = (AnimationSet) heading.getAnimation();
		// After the reset the heading has no animation, and startAnimation must attach the very
		// same AnimationSet instance again.
		assertTrue(f.resetAnimation());
		assertNull(heading.getAnimation());
		f.startAnimation();
		assertSame(intro, heading.getAnimation());
	}

	private static <T extends Fragment> T page(CarmeraActivity a, Class<T> cls)
	{
		// Returns the first attached fragment of that class and fails if there is none.
		for (Fragment f : a.getSupportFragmentManager().getFragments())
		{
			if (cls.isInstance(f))
			{
				return cls.cast(f);
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** Taps a menu row and returns the sub-page it opened, laid out and through its intro. */
	private static Fragment open(CarmeraActivity a, Fragment menu, int row)
	{
		// 1500 ms let the sub-page lay out and play its intro before it is read from subRoot,
		// which yields null if no page was placed there.
		Ui.tap(a, menu.getView(), row, 1500);
		return menu.getChildFragmentManager().findFragmentById(R.id.subRoot);
	}

	/**
	 * With the experience running, Back raises its end dialog: menu goes back to the camera menu;
	 * reopened, home closes the section.
	 */
	private static void menuThenHome(CarmeraActivity a, CarmeraFragment1 menu, Fragment f, int row, int startId)
	{
		backToDialogAndPick(a, f, startId, R.id.dialogRightBtn2);
		assertFalse(menu.isBackStack());
		assertEquals(View.INVISIBLE, menu.subRoot.getVisibility());
		assertFalse(a.isFinishing());
		// A fresh sub-page is opened from the same row, and its view is used for the second pass.
		backToDialogAndPick(a, open(a, menu, row), startId, R.id.dialogLeftBtn2);
		assertTrue(a.isFinishing());
	}

	private static void backToDialogAndPick(CarmeraActivity a, Fragment f, int startId, int button)
	{
		// Frames of 300 ms follow the start tap, Back and the button tap, so the dialog is
		// attached under the page's view before its button is looked up.
		Ui.tap(a, f.getView(), startId, 300);
		Ui.back(a, 300);
		assertThreeButtonDialog(f.getView());
		Ui.tap(a, f.getView(), button, 300);
	}

	private static View withBackground(ViewGroup root, int res)
	{
		// Only direct children of root are searched, and the first whose background came from res
		// wins.
		for (int i = 0; i < root.getChildCount(); i++)
		{
			View v = root.getChildAt(i);
			if (v.getBackground() != null && res(v.getBackground()) == res)
			{
				return v;
			}
		}
		throw new AssertionError("no view drawn with " + res);
	}

	/** Real time passes for the page's java.util.Timer, a frame at a time, up to 15 s. */
	private static void waitUntil(CarmeraActivity a, BooleanSupplier done) throws InterruptedException
	{
		// The wait is capped at 15 s of wall time. Each round sleeps 10 ms for the timer thread,
		// then runs one 16 ms frame so that what it posted to the main looper is handled. If the
		// condition still fails, the last assert fails.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
		{
			Thread.sleep(10);
			Ui.frames(a, 16);
		}
		assertTrue(done.getAsBoolean());
	}

	private static boolean shutterPlayed(Fragment page) throws Exception
	{
		// Reads the private sound_pool field by reflection, so a page class that does not declare
		// that field throws NoSuchFieldException.
		Field f = page.getClass().getDeclaredField("sound_pool");
		f.setAccessible(true);
		return shadowOf((SoundPool) f.get(page)).wasResourcePlayed(R.raw.shutter);
	}

	private static int res(android.graphics.drawable.Drawable d)
	{
		return shadowOf(d).getCreatedFromResId();
	}

	/**
	 * The transform the view's animation gives it now. Robolectric steps an animation from the end
	 * of its start offset, so the animation's own clock runs that offset ahead of the looper's.
	 */
	private static Transformation now(View v)
	{
		Animation anim = v.getAnimation();
		Transformation t = new Transformation();
		// No animation, or one not yet started, counts as fully transparent, so assertShown fails
		// for a view that never animated.
		if (anim == null || !anim.hasStarted())
		{
			t.setAlpha(0f);
			return t;
		}
		// For example, with a 300 ms start offset, the transform is read at the looper's time plus
		// 300 ms.
		anim.getTransformation(SystemClock.uptimeMillis() + anim.getStartOffset(), t);
		return t;
	}

	private static float[] matrix(View v)
	{
		float[] m = new float[9];
		now(v).getMatrix().getValues(m);
		return m;
	}

	/** Each view is drawn fully: its animation has ended on full opacity. */
	private static void assertShown(View... views)
	{
		for (View v : views)
		{
			assertEquals(1f, now(v).getAlpha(), 0.01f);
		}
	}

	private static void assertPlayed(View... views)
	{
		for (View v : views)
		{
			// Checks only that an animation was attached and started, not how far it has run.
			assertTrue(v.getAnimation() != null && v.getAnimation().hasStarted());
		}
	}

	private static void assertHidden(View... views)
	{
		for (View v : views)
		{
			// A view with no animation counts as hidden, and otherwise its current alpha must be
			// under 0.01.
			assertTrue(v.getAnimation() == null || now(v).getAlpha() < 0.01f);
		}
	}

	private static void assertTabs(CarmeraFragment31 f, int day, int night)
	{
		assertEquals(day, res(f.mbtnDown.getBackground()));
		assertEquals(night, res(f.mbtnUp.getBackground()));
	}

	private static void assertThreeButtonDialog(View root)
	{
		assertNotNull(root.findViewById(R.id.customDialog));
		// The three-button bar shows and the two-button bar is gone.
		assertEquals(View.VISIBLE, root.findViewById(R.id.dialogBottom2).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.dialogBottom).getVisibility());
	}
}
