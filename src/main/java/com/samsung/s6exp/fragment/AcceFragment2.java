package com.samsung.s6exp.fragment;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.en.AcceActivity;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.utils.Util;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The catalog page of AcceActivity. A horizontal pager shows one AcceFragment2Item per product of
 * the activity's category; below it, a chip per colour of the shown product, and one for its edge
 * model if it has one.
 */
public class AcceFragment2 extends AnimationFragment {

	private static final int[] CATEGORY_NAMES = { R.string.acce2_case, R.string.acce2_power, R.string.acce2_audio };

	AcceActivity mActivity;
	AbsoluteScaleView rootView;
	ViewPager mPager;
	ItemAdapter mAdapter;
	TextView mCategoryText;
	TextView mNameText;
	ArrayList<Button> mChips = new ArrayList<Button>();

	AcceData[] mProducts;
	/**
	 * The choices on the shown page: the edge model, and a colour (null until one is picked).
	 */
	boolean mEdge = false;
	AcceData.ColorType mColor;

	public static AcceFragment2 create(int pageNumber) {
		AcceFragment2 fragment = new AcceFragment2();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = (AcceActivity) getActivity();
		rootView = (AbsoluteScaleView) inflater.inflate(R.layout.acce2_main, container, false);
		mPager = (ViewPager) rootView.findViewById(R.id.acce2Pager);
		new ViewTreeObserverUtil(rootView).startListen(new ViewTreeObserverUtil.CallBack() {

			@Override
			public void callback(View v) {
				rootView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate);
				// Both texts are set in refresh and showProduct.
				mCategoryText = rootView.addTextView(null, new PointF(0, 150), R.string.acce2_case, 50, true, false, -1);
				mCategoryText.setTextColor(Color.parseColor("#333333"));
				mNameText = rootView.addTextView(null, new PointF(0, 235), R.string.acce2_case, 34, true, false, -1);
				mNameText.setTextColor(Color.parseColor("#666666"));
				// The pager gets the 720x650 design box that AcceFragment2Item lays its page out in.
				rootView.resizeVew(mPager, new PointF(0, 330), 720, 650);
				mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// A page comes back with its first picture, matching the cleared choices.
						showProduct(position);
						currentItem().setImageDirect(getResName(position, false, true, null, false));
					}
				});
				refresh();
			}
		});
		return rootView;
	}

	/**
	 * Rebuilds the pages for the activity's current category and shows the first product. Until
	 * the layout callback has run it does nothing, since that callback calls it.
	 */
	public void refresh() {
		if (mNameText != null) {
			mProducts = AcceData.getProducts(mActivity.mCategory);
			mCategoryText.setText(CATEGORY_NAMES[mActivity.mCategory.ordinal()]);
			mAdapter = new ItemAdapter(getChildFragmentManager());
			mPager.setAdapter(mAdapter);
			showProduct(0);
		}
	}

	private void showProduct(int page) {
		AcceData product = mProducts[page];
		mEdge = false;
		mColor = null;
		mNameText.setText(product.productName);
		for (Button chip : mChips) {
			rootView.removeView(chip);
		}
		mChips.clear();
		// The chips are 150 units wide, 170 apart, in a row centred under the pager.
		int count = product.colors.length + (product.edge != null ? 1 : 0);
		for (int i = 0; i < count; i++) {
			boolean isEdge = i == product.colors.length;
			Button chip = rootView.addBtn(this, R.drawable.acce2_chip, isEdge ? 200 : 100 + i,
					new PointF(370 - count * 85 + i * 170, 1030), false, false);
			chip.setText(isEdge ? getString(R.string.acce2_edge) : product.colors[i].getColorName(getActivity()));
			chip.setTextSize(rootView.transFont(28));
			chip.setTextColor(Color.parseColor("#333333"));
			chip.setPadding(0, 0, 0, 0);
			mChips.add(chip);
		}
	}

	/**
	 * instantiateItem returns the page the adapter already holds.
	 */
	private AcceFragment2Item currentItem() {
		return (AcceFragment2Item) mAdapter.instantiateItem(mPager, mPager.getCurrentItem());
	}

	/**
	 * Ids 100 and up pick that colour of the shown product, with the fade. 200 switches between
	 * the product and its edge model at once.
	 */
	public void mOnClick(View v) {
		int page = mPager.getCurrentItem();
		if (v.getId() == 200) {
			mEdge = !mEdge;
			mNameText.setText((mEdge ? mProducts[page].edge : mProducts[page]).productName);
			currentItem().setImageDirect(getResName(page, mEdge, true, mColor, false));
		} else {
			mColor = mProducts[page].colors[v.getId() - 100];
			currentItem().setImage(getResName(page, mEdge, true, mColor, false));
		}
	}

	/**
	 * Finds the picture of a product page by name: acce2_ + category + (page + 1), then _edge for
	 * the edge model, then _ + colour, e.g. acce2_case1_black or acce2_case2_edge. edge takes the
	 * product's edge model (its AcceData.edge) in place of the product. def stands in the model's
	 * first colour when color is null and the model comes in colours. frontBack names the model's
	 * frontBackColor instead of color. A name with no drawable gives the model's mainResourceId.
	 */
	public int getResName(int page, boolean edge, boolean def, AcceData.ColorType color, boolean frontBack) {
		AcceData data = edge ? mProducts[page].edge : mProducts[page];
		if (frontBack) {
			color = data.frontBackColor;
		} else if (color == null && def && data.isColor) {
			color = data.colors[0];
		}
		String name = "acce2_" + data.category.name().toLowerCase(Locale.US) + (page + 1) + (edge ? "_edge" : "")
				+ (color != null ? "_" + color.name() : "");
		int res = Util.getDrawableResourceIdFromName(getActivity(), name);
		return res != 0 ? res : data.mainResourceId;
	}

	private class ItemAdapter extends FragmentStatePagerAdapter {

		public ItemAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return AcceFragment2Item.create(position);
		}

		@Override
		public int getCount() {
			return mProducts.length;
		}
	}
}
