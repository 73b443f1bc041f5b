/*
 * Forwards each message to the platform log at warning, info, debug or error level, always under
 * the one shared tag.
 */
package com.samsung.s6exp.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtil {
	private static final String TAG = "S6EXP";

	public static void W(String msg) {
		Log.w(TAG, msg);
	}

	public static void I(String msg) {
		Log.i(TAG, msg);
	}

	public static void D(String msg) {
		Log.d(TAG, msg);
	}

	public static void E(String msg) {
		Log.e(TAG, msg);
	}
}
