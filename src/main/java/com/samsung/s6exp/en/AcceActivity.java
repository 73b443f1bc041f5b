package com.samsung.s6exp.en;

import android.support.v4.app.Fragment;

import com.samsung.s6exp.fragment.AcceData;
import com.samsung.s6exp.fragment.AcceFragment1;
import com.samsung.s6exp.fragment.AcceFragment2;
import com.samsung.s6exp.fragment.AcceFragment3;

/**
 * The accessory section: three vertical pages (the category tiles, the catalog, the taste test)
 * under the same top bar and paging as the design section.
 */
public class AcceActivity extends DesignActivity
{
	/**
	 * The category the catalog shows. It is kept here because the catalog page may not exist yet
	 * when a tile sets it; the catalog reads it whenever it builds its pages.
	 */
	public AcceData.Categorty mCategory = AcceData.Categorty.Case;

	@Override
	Fragment createPage(int position)
	{
		return position == 0 ? AcceFragment1.create(position)
				: position == 1 ? AcceFragment2.create(position) : AcceFragment3.create(position);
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
}
