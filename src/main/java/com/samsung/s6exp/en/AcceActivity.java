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
import com.samsung.s6exp.fragment.AcceData;
import com.samsung.s6exp.fragment.AcceFragment1;
import com.samsung.s6exp.fragment.AcceFragment2;
import com.samsung.s6exp.fragment.AcceFragment3;
import com.samsung.s6exp.fragment.AnimationFragment;

/**
 * The accessory section: three vertical pages (the category tiles, the catalog, the taste test)
 * under the section's top bar.
 */
public class AcceActivity extends BaseActivity
{
	public ViewPagerVerticalCustomDuration mViewPager;
	PagerAdapter mAdapter;
	AbsoluteScaleView mAbsoluteScaleView;
	int mPosition = 0;

	/**
	 * The category the catalog shows. It is kept here because the catalog page may not exist yet
	 * when a tile sets it; the catalog reads it whenever it builds its pages.
	 */
	public AcceData.Categorty mCategory = AcceData.Categorty.Case;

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
				// Pages are laid out by the time the pager comes to rest, which AcceFragment1's
				// animation methods need.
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
	private AnimationFragment page(int position)
	{
		return (AnimationFragment) mAdapter.instantiateItem(mViewPager, position);
	}

	/**
	 * Called by AcceFragment1's tiles on page 0, while the catalog page next to it is alive.
	 */
	public void changeCategory(AcceData.Categorty category)
	{
		mCategory = category;
		((AcceFragment2) page(1)).refresh();
	}

	/**
	 * Acts on how AcceResultActivity was left: 1 (menu) scrolls back to the tiles, 2 (retry)
	 * replays the taste page.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		if (AcceResultActivity.AcceResultFinishType == 1)
		{
			mViewPager.setCurrentItem(0, true);
		} else if (AcceResultActivity.AcceResultFinishType == 2)
		{
			page(2).resetAnimation();
			page(2).startAnimation();
		}
		AcceResultActivity.AcceResultFinishType = -1;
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
			return position == 0 ? AcceFragment1.create(position)
					: position == 1 ? AcceFragment2.create(position) : AcceFragment3.create(position);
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
				showShare(AcceActivity.class.getSimpleName());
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

	private void end()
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

		// The first page's animation starts 800 ms after layout, when its views exist.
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
