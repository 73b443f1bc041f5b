/*
 * Shows one page of an image pager nested in AcceFragment2. It reads its page number from its
 * arguments, asks the parent for that page's first picture, and adds a single image view once the
 * layout callback runs. The parent can later swap the picture with a fade through setImage, or at
 * once through setImageDirect. Both act on imgView, which is null until that callback fires.
 */
package com.samsung.s6exp.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.utils.LogUtil;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

public class AcceFragment2Item extends Fragment {

	private AcceFragment2 parent;
	private View imgView;
	
	private int pageNumner = 0;

	private int firstRes = 0;
	
	private AlphaAnimation fadeIn;
	private AlphaAnimation fadeOut;
	
	private AbsoluteScaleView rootView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs arguments holding "page", as create supplies.
		pageNumner = getArguments().getInt("page");
	}

	public static AcceFragment2Item create(int pageNumber) {
		AcceFragment2Item fragment = new AcceFragment2Item();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Silently does nothing while imgView is still null.
	 */
	public void setImageDirect(int res){
		if (imgView != null) {
			LogUtil.W("setImageDirect:" + res);
			imgView.setBackgroundResource(res);
		}
	}
	
	/**
	 * Fades the current picture out over 250 ms, swaps in res when that ends, then fades in over
	 * 250 ms. A null imgView throws inside the try and is only logged.
	 */
	public void setImage(final int res) {

		try {
			LogUtil.I("setImage:" + res);
		
			fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(250);
			fadeIn.setInterpolator(new AccelerateInterpolator(.5f));
	
			fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setDuration(250);
			fadeOut.setInterpolator(new AccelerateInterpolator(.5f));
			
			fadeOut.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
					imgView.setBackgroundResource(res);
					imgView.startAnimation(fadeIn);
				}
				
			});
			
			imgView.startAnimation(fadeOut);
		} catch (Exception e) {
			LogUtil.E("setImage error:" + res);
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Requires this fragment to be nested in an AcceFragment2; any other parent makes the cast
		// fail.
		parent = (AcceFragment2) getParentFragment();
		firstRes = parent.getResName(pageNumner, false, true, null, false);
		
		rootView = (AbsoluteScaleView) inflater.inflate(R.layout.design1, container, false);
		
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {

			@Override
			public void callback(View view) {
				// Design size of 720 by 650 for the page, set before the picture is added.
				rootView.setBgSize(720, 650, AbsoluteScaleView.StrectMode.rate);
				
				imgView = rootView.addView(firstRes, new PointF(0,0), true, true);
				
			}
		});
		
		return rootView;
	}
}
