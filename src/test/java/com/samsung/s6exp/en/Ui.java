package com.samsung.s6exp.en;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a user does under Robolectric: starts screens, lets time pass frame by frame,
 * taps, swipes and follows the screens the app opens.
 */
public final class Ui
{
	private Ui()
	{
	}

	/** Starts the app as the launcher does and lets the splash lay out. */
	public static MainActivity launch()
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(MainActivity.class, launch);
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent)
	{
		// View animations then run frame by frame on the clock instead of all at once.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		frames(activity, 50);
		return activity;
	}

	/**
	 * Starts a section as MainActivity does, with its "position" extra, and lets a second pass:
	 * the first page's intro starts 800 ms after layout.
	 */
	public static <T extends Activity> T section(Class<T> cls, int position)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("position", position);
		T activity = start(cls, intent);
		frames(activity, 1000);
		return activity;
	}

	/** The page fragment the pager holds at that position. */
	public static Fragment page(ViewPager pager, int position)
	{
		return (Fragment) pager.getAdapter().instantiateItem(pager, position);
	}

	/** The page's own view (the support library wraps it in a frame). */
	public static ViewGroup pageView(ViewPager pager, int position)
	{
		return (ViewGroup) ((ViewGroup) page(pager, position).getView()).getChildAt(0);
	}

	/**
	 * Lets ms pass in 16 ms frames. Robolectric draws nothing, so each frame also runs the
	 * scroll step that drawing would run (pagers and scroll views settle through it).
	 */
	public static void frames(Activity activity, long ms)
	{
		for (long t = 0; t < ms; t += 16)
		{
			shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
			computeScroll(activity.getWindow().getDecorView());
		}
	}

	private static void computeScroll(View v)
	{
		v.computeScroll();
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				computeScroll(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/** Taps the view with this id under root, then lets the frames after it pass. */
	public static void tap(Activity activity, View root, int id, long ms)
	{
		View v = root.findViewById(id);
		if (v == null)
		{
			throw new AssertionError("no view with id " + id);
		}
		v.performClick();
		frames(activity, ms);
	}

	/**
	 * A quick vertical drag through the activity's window from (x, fromY) to (x, toY), in screen
	 * pixels, then ms of frames.
	 */
	public static void swipe(Activity activity, float x, float fromY, float toY, long ms)
	{
		drag(activity, x, fromY, x, toY, ms);
	}

	/** A quick drag through the activity's window, in screen pixels, then ms of frames. */
	public static void drag(Activity activity, float fromX, float fromY, float toX, float toY, long ms)
	{
		long down = SystemClock.uptimeMillis();
		dispatch(activity, down, down, MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= 5; i++)
		{
			dispatch(activity, down, down + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5,
					fromY + (toY - fromY) * i / 5);
		}
		dispatch(activity, down, down + 60, MotionEvent.ACTION_UP, toX, toY);
		frames(activity, ms);
	}

	private static void dispatch(Activity activity, long down, long time, int action, float x, float y)
	{
		MotionEvent ev = MotionEvent.obtain(down, time, action, x, y, 0);
		activity.dispatchTouchEvent(ev);
		ev.recycle();
	}

	public static void back(Activity activity, long ms)
	{
		activity.onBackPressed();
		frames(activity, ms);
	}

	/** The screen the activity asked to open last, or an error if it opened none. */
	public static Intent opened(Activity activity)
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null)
		{
			throw new AssertionError("no screen was opened");
		}
		return intent;
	}

	/** Opens the screen that activity asked for, as Android would. */
	public static <T extends Activity> T follow(Activity activity, Class<T> cls)
	{
		Intent intent = opened(activity);
		if (!cls.getName().equals(intent.getComponent().getClassName()))
		{
			throw new AssertionError("opened " + intent.getComponent().getClassName() + ", not " + cls.getName());
		}
		return start(cls, intent);
	}

	/**
	 * The activity goes behind another screen and comes back to the front (pause, stop, restart,
	 * start, resume), as when a screen it opened closes, then ms of frames.
	 */
	public static void comeBack(Activity activity, long ms)
	{
		Instrumentation in = InstrumentationRegistry.getInstrumentation();
		in.callActivityOnPause(activity);
		in.callActivityOnStop(activity);
		in.callActivityOnRestart(activity);
		in.callActivityOnStart(activity);
		in.callActivityOnResume(activity);
		frames(activity, ms);
	}
}
