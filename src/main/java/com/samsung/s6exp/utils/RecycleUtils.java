package com.samsung.s6exp.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of a finished screen's drawables and views so that they can be collected.
 */
public class RecycleUtils {
	public static void recursiveRecycle(View root) {
		if (root == null) {
			return;
		}
		if (root.getBackground() != null) {
			root.getBackground().setCallback(null);
		}
		root.setBackgroundDrawable(null);
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
			group.removeAllViews();
		}
		if (root instanceof ImageView) {
			((ImageView) root).setImageDrawable(null);
		}
	}
}
