package com.samsung.s6exp.fragment;

import android.os.Bundle;

/**
 * Camera menu row 200. Its page is not part of this app yet, so it shows the coming-soon page.
 */
public class CarmeraFragment3 extends ReadyFragment {
	public static CarmeraFragment3 create(int pageNumber) {
		CarmeraFragment3 fragment = new CarmeraFragment3();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}
}
