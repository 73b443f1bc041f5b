/*
 * Exercises the home screen. It checks what the splash shows and that the start button or an
 * upward swipe enters the three-page pager. It checks that the pager, indicators and video strip
 * move together, and when the guide animation is shown. It covers paging by phone roll from
 * simulated sensor readings, rows and swipes opening sections at given pages, and the exit dialog
 * finishing every registered screen. home enters the pager by the start button. homeWithSensors
 * registers an accelerometer and a magnetic sensor before launch. tilt and roll feed a chosen roll
 * angle to both sensors.
 */
package com.samsung.s6exp.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.samsung.s6exp.customview.AbsoluteScaleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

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
		// The video URI is built from the package name and the raw resource id of main.
		assertEquals("android.resource://com.samsung.s6exp.en/" + R.raw.main, shadowOf(a.mVideo).getVideoURIString());
	}

	@Test
	public void startButtonEntersHomeOnMiddlePageShownOnceItsTextHasFittedWithGuide()
	{
		final MainActivity a = Ui.launch();
		// the state the first frame draws once the middle page's last row exists
		final int[] firstShown = { -1 };
		a.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				// Only the first draw in which row 2002 exists is recorded. The test expects its
				// page to be INVISIBLE then, so the page is not drawn before its text has fitted.
				View last = a.mViewPager.findViewById(2002);
				if (last != null && firstShown[0] == -1)
				{
					firstShown[0] = ((View) last.getParent()).getVisibility();
				}
				return true;
			}
		});
		Ui.tap(a, a.mAbsoluteScaleView, MainActivity.START_BTN, 3000);

		assertEquals(View.GONE, a.mAbsoluteScaleView.getVisibility());
		assertEquals(3, a.mViewPager.getAdapter().getCount());
		assertEquals(1, a.mViewPager.getCurrentItem());
		assertEquals(R.drawable.circle_navi_on, shadowOf(a.mIndecator[1].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.circle_navi_off, shadowOf(a.mIndecator[0].getBackground()).getCreatedFromResId());
		// On entering home the logo moves from the splash view to the root view.
		assertSame(a.mRootView, a.mLogo.getParent());
		assertTrue(a.mGuideAnimation.isRunning());
		assertEquals(View.VISIBLE, a.mAngleView.getVisibility());
		assertEquals(View.INVISIBLE, firstShown[0]);
		TextView last = (TextView) a.mViewPager.findViewById(2002);
		AbsoluteScaleView page = (AbsoluteScaleView) last.getParent();
		assertEquals(View.VISIBLE, page.getVisibility());
		assertEquals(View.VISIBLE, last.getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(2000).getVisibility());
		// The fitted text is no larger than the design size 36 scaled by the smaller of the page's
		// two rates.
		assertTrue(last.getTextSize() <= 36 * Math.min(page.mXRate, page.mYRate) + 0.01f);

		Ui.frames(a, 2 * 2665);
		// Later the guide animation has stopped and its angle view is hidden again.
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

	@Test
	public void swipeMovesPagerIndicatorsAndVideoStripAndGuideReturnsAfterSettling()
	{
		MainActivity a = home();
		Ui.drag(a, 450, 480, 50, 480, 0);
		// Steps the screen 16 ms at a time until the pager is idle, giving up after 2000 ms so a
		// stuck scroll cannot loop forever.
		for (int t = 0; a.viewpagerScrollStatus != ViewPager.SCROLL_STATE_IDLE && t < 2000; t += 16)
		{
			Ui.frames(a, 16);
		}
		assertPage(a, 2);
		assertEquals(View.INVISIBLE, a.mAngleView.getVisibility());

		// After settling, the guide stays hidden for a while and then comes back running.
		Ui.frames(a, 2900);
		assertEquals(View.INVISIBLE, a.mAngleView.getVisibility());
		Ui.frames(a, 200);
		assertEquals(View.VISIBLE, a.mAngleView.getVisibility());
		assertTrue(a.mGuideAnimation.isRunning());
	}

	@Test
	public void rollStepsOnePageBackOrForwardOnlyPastTheDeadZoneAndWhileIdle()
	{
		MainActivity a = homeWithSensors();
		// A roll of 19.5 degrees either way stays inside the dead zone and leaves the pager on
		// page 1.
		tilt(a, 19.5);
		assertPage(a, 1);
		tilt(a, -19.5);
		assertPage(a, 1);

		// Sent back to back, +20.5 steps back to page 0, and the -20.5 that follows is ignored
		// because the pager is still moving.
		roll(a, 20.5);
		roll(a, -20.5);
		Ui.frames(a, 1000);
		assertPage(a, 0);
		tilt(a, 20.5);
		// At page 0 there is no page further back, so another +20.5 changes nothing.
		assertPage(a, 0);

		tilt(a, -20.5);
		assertPage(a, 1);
		// Each -20.5 steps forward one page; on the last page a further step stays at page 2.
		tilt(a, -20.5);
		tilt(a, -20.5);
		assertPage(a, 2);
	}

	@Test
	public void tappingARowOpensItsSectionOnItsPage()
	{
		MainActivity a = home();
		// Row 2002 opens the design section on page 2, row 3001 the accessories section on page 1,
		// and row 1004 the camera section on page 3.
		assertOpens(a, 2002, DesignActivity.class, 2);
		assertOpens(a, 3001, AcceActivity.class, 1);
		Ui.tap(a, a.mViewPager, 1004, 0);
		CarmeraActivity c = Ui.follow(a, CarmeraActivity.class);
		assertEquals(3, c.mViewPager.getCurrentItem());
	}

	@Test
	public void swipeUpOnAPageOpensItsSectionAtTheStart()
	{
		MainActivity a = home();
		// An upward swipe on the middle page opens its section, design, at position 0.
		Ui.swipe(a, 270, 850, 350, 100);

		Intent i = Ui.opened(a);
		assertEquals(DesignActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(0, i.getIntExtra("position", -1));
	}

	@Test
	public void backOpensExitDialogWhoseButtonsCloseItOrFinishEveryScreen()
	{
		MainActivity a = home();
		Ui.tap(a, a.mViewPager, 1004, 0);
		CarmeraActivity c = Ui.follow(a, CarmeraActivity.class);
		Ui.tap(c, c.mAbsoluteScaleView, 1000, 100);
		assertNotNull(c.findViewById(R.id.shareDialogRoot));
		// In a section, Back first closes the share overlay and leaves the activity open.
		Ui.back(c, 100);
		assertNull(c.findViewById(R.id.shareDialogRoot));
		assertFalse(c.isFinishing());

		Ui.back(a, 400);
		// Back on home opens the exit dialog with the finish text and icon. Its right button and a
		// second Back each close it without finishing.
		assertEquals(a.getString(R.string.app_finish), ((TextView) a.findViewById(R.id.content)).getText().toString());
		assertEquals(R.drawable.dialog_finish_icon, shadowOf(a.findViewById(R.id.dialogImage).getBackground()).getCreatedFromResId());
		Ui.tap(a, a.mRootView, R.id.dialogRightBtn, 100);
		assertNull(a.findViewById(R.id.customDialog));
		Ui.back(a, 400);
		Ui.back(a, 100);
		assertNull(a.findViewById(R.id.customDialog));
		assertFalse(a.isFinishing());

		Ui.back(a, 400);
		// The left button finishes every registered screen, including the camera section still
		// open underneath.
		Ui.tap(a, a.mRootView, R.id.dialogLeftBtn, 100);
		assertTrue(BaseActivity.mActivities.contains(c));
		for (Activity act : BaseActivity.mActivities)
		{
			assertTrue(act.isFinishing());
		}
	}

	/** Launches and enters the home pager with the start button. */
	private static MainActivity home()
	{
		MainActivity a = Ui.launch();
		Ui.tap(a, a.mAbsoluteScaleView, MainActivity.START_BTN, 3000);
		return a;
	}

	private static MainActivity homeWithSensors()
	{
		// The sensors are added before launch so the activity can find them when it registers its
		// listeners.
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		return home();
	}

	/** Both sensors report a phone rolled by degrees, then the pager gets time to settle. */
	private static void tilt(MainActivity a, double degrees)
	{
		roll(a, degrees);
		Ui.frames(a, 1000);
	}

	private static void roll(MainActivity a, double degrees)
	{
		double r = Math.toRadians(degrees);
		// Gravity of 9.81 is split between x and z by the roll angle. The magnetic reading stays
		// fixed, so only the roll changes between calls.
		send(a, Sensor.TYPE_ACCELEROMETER, (float) (-9.81 * Math.sin(r)), 0f, (float) (9.81 * Math.cos(r)));
		send(a, Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -20f);
	}

	private static void send(MainActivity a, int type, float... values)
	{
		SensorManager sm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sm.getDefaultSensor(type);
		// Each event is stamped with the current elapsed-realtime clock.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
				.setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), sensor);
	}

	/** Pager, lit indicator and video strip (one slice per page) all show page. */
	private static void assertPage(MainActivity a, int page)
	{
		assertEquals(page, a.mViewPager.getCurrentItem());
		for (int i = 0; i < 3; i++)
		{
			int dot = i == page ? R.drawable.circle_navi_on : R.drawable.circle_navi_off;
			assertEquals(dot, shadowOf(a.mIndecator[i].getBackground()).getCreatedFromResId());
		}
		// The video strip scrolls by one slice per page, truncated to int; page 2 sits at (int) (2
		// * mHodlerPerWidth).
		assertEquals((int) (page * a.mHodlerPerWidth), a.mScroll.getScrollX());
	}

	private static void assertOpens(MainActivity a, int row, Class<?> cls, int position)
	{
		Ui.tap(a, a.mViewPager, row, 0);
		Intent i = Ui.opened(a);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		assertEquals(position, i.getIntExtra("position", -1));
	}
}
