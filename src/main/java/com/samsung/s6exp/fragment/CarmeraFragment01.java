package com.samsung.s6exp.fragment;

import android.os.Bundle;

/**
 * Camera menu row 10. Its page is not part of this app yet, so it shows the coming-soon page.
 */
public class CarmeraFragment01 extends ReadyFragment {
	public static CarmeraFragment01 create(int pageNumber) {
		CarmeraFragment01 fragment = new CarmeraFragment01();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}
}
