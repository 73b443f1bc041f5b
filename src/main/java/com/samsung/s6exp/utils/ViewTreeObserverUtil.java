package com.samsung.s6exp.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Calls back once, after the next layout of the view's tree, and then stops listening.
 */
public class ViewTreeObserverUtil {
	public interface CallBack {
		void callback(View v);
	}

	private final View mView;

	public ViewTreeObserverUtil(View view) {
		mView = view;
	}

	public void startListen(final CallBack callBack) {
		mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				callBack.callback(mView);
			}
		});
	}
}
