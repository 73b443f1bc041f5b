/*
 * Builds a vertically scrolling page of four tappable cards laid out in a fixed design coordinate
 * space, then plays a card-flip transition that opens a story screen for the tapped card.
 * createView inflates the layout and waits for the scale view to be laid out before it adds the
 * background, the title text and the cards (via subContainerResize). Each card waits for its own
 * layout before it gets its photo button and two text views, and is then hidden. Once the fourth
 * card is filled, slide-in animations are queued for all four cards. mOnClick maps a button id
 * back to a card index and calls rotate, and onResume restores the card that was flipped.
 */
package com.samsung.s6exp.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.customview.CustomScrollView;
import com.samsung.s6exp.en.DesignActivity;
import com.samsung.s6exp.en.R;
import com.samsung.s6exp.en.StoryActivity;
import com.samsung.s6exp.utils.Util;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

public class DesignFragment3 extends AnimationFragment {

	/**
	 * Owning activity, cached so the animation end listener in rotate can start the next activity
	 * from it.
	 */
	DesignActivity mActivity;

	CustomScrollView root;
	View contentViewRoot;
	AbsoluteScaleView rootScaleView;

	/**
	 * Holds one card's view together with its layout data: positionInfos[0] is the card's top-left
	 * corner on the page, and positionInfos[1] and [2] are where its two text views go inside the
	 * card, all in design units.
	 */
	class SubDesignInfo {
		public AbsoluteScaleView container;
		public PointF[] positionInfos;

		public int photoResId;
		public int textResId;
		public int textResId2;

		public SubDesignInfo(AbsoluteScaleView container, PointF[] positionInfos, int photoResId, int textResId, int textResId2) {
			this.container = container;
			this.positionInfos = positionInfos;
			this.photoResId = photoResId;
			this.textResId = textResId;
			this.textResId2 = textResId2;
		}
	}

	/**
	 * Factory that stores the page number under "page" in the arguments bundle, so it is still
	 * there if the fragment is recreated.
	 */
	public static DesignFragment3 create(int pageNumber) {
		DesignFragment3 fragment = new DesignFragment3();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Filled with four entries in createView; subContainerResize, rotate and the slide-in
	 * callbacks all index into it.
	 */
	SubDesignInfo[] mSubDesignInfos;
	float touchY = 0;

	/**
	 * Base start offset in milliseconds shared by the four slide-in animations.
	 */
	long startDelayDef = 300;
	/**
	 * Reference to this fragment, handed to addBtn from inside the anonymous callbacks.
	 */
	DesignFragment3 designFragment3;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = (DesignActivity) getActivity();
		designFragment3 = this;
		final DesignActivity activity = (DesignActivity) getActivity();

		root = (CustomScrollView) inflater.inflate(R.layout.design3, container, false);
		// Starts the scroll view at its top.
		root.fullScroll(View.FOCUS_UP);

		rootScaleView = (AbsoluteScaleView) root.findViewById(R.id.scaleView);

		// Cards sit 519 design units apart vertically (249, 768, 1287, 1806), each 568 by 500
		// units, all at x 76.
		mSubDesignInfos = new SubDesignInfo[4];
		mSubDesignInfos[0] = new SubDesignInfo(
				(AbsoluteScaleView) root.findViewById(R.id.container1),
				new PointF[] {
						new PointF(76, 249),
						new PointF(41, 199),
						new PointF(40, 256)
				},
				R.drawable.design3_photo1,
				R.string.design3_sub1_text1,
				R.string.design3_sub1_text2);

		mSubDesignInfos[1] = new SubDesignInfo(
				(AbsoluteScaleView) root.findViewById(R.id.container2),
				new PointF[] {
						new PointF(76, 768),
						new PointF(41, 198),
						new PointF(40, 256)
				},
				R.drawable.design3_photo2,
				R.string.design3_sub2_text1,
				R.string.design3_sub2_text2);

		mSubDesignInfos[2] = new SubDesignInfo(
				(AbsoluteScaleView) root.findViewById(R.id.container3),
				new PointF[] {
						new PointF(76, 1287),
						new PointF(41, 39),
						new PointF(40, 95)
				},
				R.drawable.design3_photo3,
				R.string.design3_sub3_text1,
				R.string.design3_sub3_text2);

		mSubDesignInfos[3] = new SubDesignInfo(
				(AbsoluteScaleView) root.findViewById(R.id.container4),
				new PointF[] {
						new PointF(76, 1806),
						new PointF(41, 241),
						new PointF(40, 296)
				},
				R.drawable.design3_photo4,
				R.string.design3_sub4_text1,
				R.string.design3_sub4_text2);

		// Everything that depends on measured sizes waits for this callback, because the scale
		// view can only map design units to pixels after layout.
		new ViewTreeObserverUtil(rootScaleView).startListen(new ViewTreeObserverUtil.CallBack() {
			@Override
			public void callback(View v) {
				contentViewRoot = root.getChildAt(0);
				// The page is laid out against a 720-unit design width.
				rootScaleView.setBgSize(720, 0, AbsoluteScaleView.StrectMode.width, Color.parseColor("#d1e0de"));

				rootScaleView.addView(R.drawable.blank, new PointF(0, 2300), true, false);

				rootScaleView.addView(R.drawable.design3_bg_effect, new PointF(0, 0), false, false);

				// The cards are positioned only after the background width is set, because their
				// margins and sizes come from rootScaleView.transPosition and transValue.
				subContainerResize();

				TextView tv = rootScaleView.addTextView(activity, new PointF(148, 140), R.string.design3_main_text, 70, true, false, -1);
				tv.setTextColor(Color.parseColor("#5c8c9b"));

				// Passes the activity's view pager to the scroll view.
				root.setParentDetect(activity.mViewPager);
			}
		});
		return root;
	}

	/**
	 * Positions and sizes each card container in screen pixels, then fills it with content after
	 * its own layout pass. The loop copies i into the final j so each callback keeps its own card
	 * index.
	 */
	private void subContainerResize() {
		final int contentsWidth = 568;
		final int contentsheight = 500;

		for (int i = 0; i < mSubDesignInfos.length; i++) {
			final SubDesignInfo info = mSubDesignInfos[i];
			final int j = i;
			// Top/left margins and width/height are set from the converted design values, so the
			// container lands at its design position at the current scale.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) info.container.getLayoutParams();
			PointF rePoint = rootScaleView.transPosition(info.positionInfos[0]);
			float[] reSize = rootScaleView.transValue(contentsWidth, contentsheight);
			lp.topMargin = (int) rePoint.y;
			lp.leftMargin = (int) rePoint.x;
			lp.width = (int) reSize[0];
			lp.height = (int) reSize[1];
			info.container.setLayoutParams(lp);

			// Content is added only after the container has taken the new size, so that setBgSize
			// and getWidth inside the callback see the resized view.
			new ViewTreeObserverUtil(info.container).startListen(new ViewTreeObserverUtil.CallBack() {
				@Override
				public void callback(View v) {
					info.container.setBgSize(contentsWidth, contentsheight, AbsoluteScaleView.StrectMode.fit);
					// The button id is (j + 1) * 1000, which gives 1000 to 4000 for cards 0 to 3;
					// mOnClick relies on exactly these ids.
					info.container.addBtn(designFragment3, info.photoResId, (j + 1) * 1000, new PointF(0, 0), false, false);

					// Per-card box sizes, in design units, for the two text views: the first text
					// is always 220 by 42, and the second varies per card (for example 437 by 102
					// for card 0 and 304 by 51 for card 3).
					int[] textWidth = new int[2];
					int[] textHeight = new int[2];
					if (j == 0) {
						textWidth = new int[] { 220, 437 };
						textHeight = new int[] { 42, 102 };
					} else if (j == 1) {
						textWidth = new int[] { 220, 432 };
						textHeight = new int[] { 42, 102 };
					} else if (j == 2) {
						textWidth = new int[] { 220, 288 };
						textHeight = new int[] { 42, 102 };
					} else if (j == 3) {
						textWidth = new int[] { 220, 304 };
						textHeight = new int[] { 42, 51 };
					}

					// Card 2 uses a grey-green text color and the other cards use white, for both
					// text views.
					info.container
							.addTextViewFit(textWidth[0], textHeight[0], true, null, info.positionInfos[1], info.textResId, 36, false, false, -1, false, 0, j == 1)
							.setTextColor((j == 2) ? Color.parseColor("#96aca9") : Color.WHITE);

					info.container
							.addTextViewFit(textWidth[1], textHeight[1], false, null, info.positionInfos[2], info.textResId2, 40, false, false, -1, false, 0, j == 1)
							.setTextColor((j == 2) ? Color.parseColor("#96aca9") : Color.WHITE);

					// A large camera distance, 3000 dp converted through Util.DptoPixel, keeps the
					// Y-axis flip in rotate from looking strongly distorted.
					info.container.setCameraDistance(Util.DptoPixel(0, 3000));

					// Pivot at the horizontal center so that rotationY in rotate turns the card
					// around its middle.
					info.container.setPivotX(info.container.getWidth() / 2.0f);

					info.container.setVisibility(View.INVISIBLE);

					// Only the fourth card registers the slide-in animations. They go through a
					// further layout listener so they are queued after that card's content has
					// been added.
					if (j == 3) {
						new ViewTreeObserverUtil(info.container).startListen(new ViewTreeObserverUtil.CallBack() {
							@Override
							public void callback(View v) {
								// Queued from the bottom card upward. Delays grow by 100 ms (300,
								// 400, 500, 600) and the start offset shrinks by 489 units per
								// card (1467, 978, 489, 0), so the top card does not slide at all.
								setAnimation(mSubDesignInfos[3].container, startDelayDef + 0, 1467);
								setAnimation(mSubDesignInfos[2].container, startDelayDef + 100, 978);
								setAnimation(mSubDesignInfos[1].container, startDelayDef + 200, 489);
								setAnimation(mSubDesignInfos[0].container, startDelayDef + 300, 0);
							}
						});
					}
				}
			});
		}
	}

	/**
	 * Converts targetY from design units to pixels and builds a 500 ms slide that starts f pixels
	 * above the view and ends at its layout position. It is handed to AnimationFragment through
	 * addAnimInfo rather than started here.
	 */
	private void setAnimation(View v, long delay, float targetY) {
		float f = rootScaleView.transValue(0, targetY)[1];
		TranslateAnimation anim = new TranslateAnimation(0, 0, -1 * f, 0);
		anim.setDuration(500L);
		anim.setStartOffset(delay);
		anim.setInterpolator(new AccelerateInterpolator(0.4f));
		// Fill-after keeps the view at its final position once the animation ends.
		anim.setFillAfter(true);

		AnimationInfo info = new AnimationInfo();
		info.v = v;
		info.anim = anim;
		addAnimInfo(info);
	}

	View mClickView;
	boolean isClicked = false;

	/**
	 * Cards are matched by the button ids assigned in subContainerResize; any other id is ignored.
	 */
	public void mOnClick(View v) {
		root.scrollBy(0, 0);
		switch (v.getId()) {
		case 1000:
			rotate(0);
			break;
		case 2000:
			rotate(1);
			break;
		case 3000:
			rotate(2);
			break;
		case 4000:
			rotate(3);
			break;
		}
	}

	/**
	 * A flipped card is left rotated and fully transparent when the story screen opens, so on
	 * return it is set back to rotation 0 and alpha 1. isClicked makes sure this runs only after a
	 * flip.
	 */
	@Override
	public void onResume() {
		if (isClicked) {
			isClicked = false;
			ViewCompat.setAlpha(mClickView, 1);
			ViewCompat.setRotationY(mClickView, 0);
		}

		super.onResume();
	}

	/**
	 * Records the card for onResume, scrolls it into view, and then turns it 180 degrees about Y
	 * while fading it out over 500 ms. The story screen starts only when that animation ends.
	 */
	private void rotate(final int idx) {
		final View v = mSubDesignInfos[idx].container;

		mClickView = v;
		isClicked = true;

		root.scrollToDeepChild(v, false);

		v.animate().rotationYBy(180).setDuration(500).alpha(0).setInterpolator(new AccelerateInterpolator(1)).setListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {

				// The card index is passed to the story screen as the "idx" extra.
				Intent intent = new Intent(mActivity, StoryActivity.class);
				intent.putExtra("idx", idx);
				mActivity.startActivity(intent);
				// Passing 0, 0 turns off the window transition, so the flip animation acts as the
				// transition.
				mActivity.overridePendingTransition(0, 0);
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
	}

	@Override
	public boolean resetAnimation() {
		if (super.resetAnimation()) {
			root.fullScroll(View.FOCUS_UP);
			return true;
		}

		return false;
	}
}
