package com.samsung.s6exp.en;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.s6exp.customview.AbsoluteScaleView;

/**
 * The story of one DesignFragment3 card, picked by the "idx" extra (0 to 3): its photo over the
 * whole screen with the card's two texts. Back returns to the cards.
 */
public class StoryActivity extends BaseActivity
{
	private static final int[] PHOTOS = { R.drawable.design3_photo1, R.drawable.design3_photo2,
			R.drawable.design3_photo3, R.drawable.design3_photo4 };
	private static final int[] TITLES = { R.string.design3_sub1_text1, R.string.design3_sub2_text1,
			R.string.design3_sub3_text1, R.string.design3_sub4_text1 };
	private static final int[] TEXTS = { R.string.design3_sub1_text2, R.string.design3_sub2_text2,
			R.string.design3_sub3_text2, R.string.design3_sub4_text2 };

	AbsoluteScaleView mScaleView;
	int mIdx;

	@Override
	void create(Bundle savedInstanceState)
	{
		mIdx = getIntent().getIntExtra("idx", 0);
		mScaleView = (AbsoluteScaleView) getLayoutInflater().inflate(R.layout.design1, null);
		setContentView(mScaleView);
		// The card-sized photo is cropped to fill the screen, keeping its proportions.
		ImageView photo = new ImageView(this);
		photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		photo.setImageResource(PHOTOS[mIdx]);
		mScaleView.addView(photo, new FrameLayout.LayoutParams(MATCH, MATCH));
	}

	@Override
	public void onViewTree(Size rootViewSize)
	{
		mScaleView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate);
		// A translucent band under the texts keeps white text readable on any photo.
		View band = new View(this);
		band.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
		band.setBackgroundColor(Color.parseColor("#88000000"));
		mScaleView.resizeVew(band, new PointF(0, 940), 720, 340);
		mScaleView.addView(band);
		mScaleView.addTextViewFit(620, 70, true, null, new PointF(50, 990), TITLES[mIdx], 56, false, false, -1, true, 0, true)
				.setTextColor(Color.WHITE);
		mScaleView.addTextViewFit(620, 130, false, null, new PointF(50, 1080), TEXTS[mIdx], 38, false, false, -1, false, 0, true)
				.setTextColor(Color.WHITE);
		mScaleView.addBtn(this, R.drawable.back_btn, 1001, new PointF(626, 30), false, false);
	}

	@Override
	public void mOnClick(View v)
	{
		if (v.getId() == 1001)
		{
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed()
	{
		finish();
		overridePendingTransition(0, 0);
	}
}
