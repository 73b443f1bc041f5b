package com.samsung.s6exp.en;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.customview.ViewPagerVerticalCustomDuration;
import com.samsung.s6exp.fragment.AnimationFragment;
import com.samsung.s6exp.fragment.DesignFragment1;
import com.samsung.s6exp.fragment.DesignFragment3;
import com.samsung.s6exp.fragment.ReadyFragment;

/**
 * The design section: three vertical pages (intro, a coming-soon page, the colour cards) under
 * the section's top bar. AcceActivity reuses it with its own pages.
 */
public class DesignActivity extends BaseActivity
{
	public ViewPagerVerticalCustomDuration mViewPager;
	PagerAdapter mAdapter;
	AbsoluteScaleView mAbsoluteScaleView;
	int mPosition = 0;

	/**
	 * The optional "position" extra picks the starting page.
	 */
	@Override
	void create(Bundle savedInstanceState)
	{
		mPosition = getIntent().getIntExtra("position", 0);
		setContentView(R.layout.design_main);
		mAbsoluteScaleView = (AbsoluteScaleView) findViewById(R.id.scaleView);
		mViewPager = (ViewPagerVerticalCustomDuration) findViewById(R.id.viewPager);
		mAdapter = new PagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				mPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
				// Once the pager comes to rest, the page shown plays its intro and its neighbours
				// are reset for their next visit.
				if (state == ViewPager.SCROLL_STATE_IDLE)
				{
					page(mPosition).startAnimation();
					if (mPosition > 0)
						page(mPosition - 1).resetAnimation();
					if (mPosition + 1 < mAdapter.getCount())
						page(mPosition + 1).resetAnimation();
					hideCustomDialog();
				}
			}
		});
		mViewPager.setCurrentItem(mPosition);
	}

	/**
	 * instantiateItem returns the fragment the adapter already holds for the position.
	 */
	AnimationFragment page(int position)
	{
		return (AnimationFragment) mAdapter.instantiateItem(mViewPager, position);
	}

	/**
	 * The page at a position; a section that reuses this screen gives its own.
	 */
	Fragment createPage(int position)
	{
		return position == 0 ? DesignFragment1.create(position)
				: position == 1 ? ReadyFragment.create(position) : DesignFragment3.create(position);
	}

	private class PagerAdapter extends FragmentStatePagerAdapter
	{
		public PagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			return createPage(position);
		}

		@Override
		public int getCount()
		{
			return 3;
		}
	}

	/**
	 * The ids 1000 and 1001 match the buttons added in onViewTree.
	 */
	@Override
	public void mOnClick(View v)
	{
		switch (v.getId())
		{
			case 1000:
				showShare(getClass().getSimpleName());
				break;
			case 1001:
				onBackPressed();
				break;
		}
	}

	/**
	 * Back closes a dialog or the share overlay first, then the section.
	 */
	@Override
	public void onBackPressed()
	{
		if (isShowDialog)
		{
			hideCustomDialog();
		} else
		{
			end();
		}
	}

	void end()
	{
		finish();
		overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
	}

	@Override
	public void onViewTree(Size rootViewSize)
	{
		// The same top bar as the camera section, in 720x1280 design units.
		mAbsoluteScaleView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.fit);
		mAbsoluteScaleView.addView(R.drawable.top_shadow, new PointF(216, 0), false, false);
		mAbsoluteScaleView.addView(R.drawable.sub_logo, new PointF(50, 40), false, false, 1).setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						end();
					}
				});
		mAbsoluteScaleView.addBtn(mActivity, R.drawable.share_btn, 1000, new PointF(530, 30), false, false);
		mAbsoluteScaleView.addView(R.drawable.top_btn_gap, new PointF(624, 30), false, false);
		mAbsoluteScaleView.addBtn(mActivity, R.drawable.back_btn, 1001, new PointF(626, 30), false, false);

		// The first page's animation starts 800 ms after layout.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				page(mPosition).startAnimation();
			}
		}, 800);
	}
}
