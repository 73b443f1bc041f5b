/*
 * Placeholder page that, once its layout has been measured, scales a 720 by 1280 design area and
 * shows one black text string from resources.
 */
package com.samsung.s6exp.fragment;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

public class ReadyFragment extends AnimationFragment {
	/**
	 * Stores the page number under "page" in the arguments, in the same way as the other pages.
	 */
	public static ReadyFragment create(int pageNumber) {
		ReadyFragment fragment = new ReadyFragment();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final AbsoluteScaleView rootView = (AbsoluteScaleView) inflater.inflate(R.layout.design1, container, false);
		// The background size and the text are set in the layout callback because the scale view
		// needs its measured size first.
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {
			@Override
			public void callback(View v) {
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate);
				rootView.addTextView(null, new PointF(0, 0), R.string.commingsoom, 40, true, true, -1).setTextColor(Color.BLACK);
			}
		});

		return rootView;
	}
}
