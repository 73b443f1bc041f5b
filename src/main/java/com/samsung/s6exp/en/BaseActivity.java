/*
 * Serves as the abstract base for the app's activities: onCreate caches the display metrics once
 * in a static field, runs the subclass's create(), then waits for the root view to be laid out and
 * passes its size to onViewTree. Every live instance is kept in a static list, so the exit
 * confirmation shown on Back can finish all of them at once. Two overlays are inflated directly
 * into the view tree, a custom dialog and a share panel, and the isShowDialog flag allows only one
 * at a time. hideCustomDialog tries to remove the share panel first and falls back to the custom
 * dialog.
 */
package com.samsung.s6exp.en;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.s6exp.customview.AbsoluteScaleView;
import com.samsung.s6exp.utils.LogUtil;
import com.samsung.s6exp.utils.RecycleUtils;
import com.samsung.s6exp.utils.Util;
import com.samsung.s6exp.utils.ViewTreeObserverUtil;

import java.util.ArrayList;

abstract class BaseActivity extends FragmentActivity
{
	/**
	 * These equal the LayoutParams MATCH_PARENT (-1) and WRAP_CONTENT (-2) values.
	 */
	public static final int MATCH = -1;
	public static final int WRAP = -2;

	public FrameLayout mRootView;

	/**
	 * Static: the first activity created queries the display and every later one reuses the
	 * result.
	 */
	public static DisplayMetrics DISPLAY_METRICS;
	/**
	 * Holds each BaseActivity from the end of onCreate until onDestroy, which lets the exit dialog
	 * finish them all.
	 */
	public static final ArrayList<Activity> mActivities = new ArrayList<Activity>();
	public BaseActivity mActivity;

	/**
	 * Stays null until the first layout callback fires.
	 */
	Size mRooViewSize;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mRootView = (FrameLayout) findViewById(android.R.id.content);

		mActivity = this;
		if (DISPLAY_METRICS == null)
		{
			DISPLAY_METRICS = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(DISPLAY_METRICS);
		}
		LogUtil.W("###### density ######### " + DISPLAY_METRICS.density);

		// The subclass's create() runs after mRootView, mActivity and DISPLAY_METRICS are set, so
		// it can use all three.
		create(savedInstanceState);

		// Width and height are only known after layout, so onViewTree is called from this callback
		// and not directly.
		new ViewTreeObserverUtil(mRootView).startListen(new ViewTreeObserverUtil.CallBack()
		{

			@Override
			public void callback(View v)
			{
				mRooViewSize = new Size(v.getWidth(), v.getHeight());
				onViewTree(mRooViewSize);
			}
		});

		mActivities.add(this);
		LogUtil.W("onCreate mActivities:" + mActivities.size());
	}

	public static class Size
	{
		int width, height;

		public Size(int width, int height)
		{
			this.width = width;
			this.height = height;
		}
	}

	/**
	 * True while either the custom dialog or the share panel is attached; both show methods do
	 * nothing while it is set.
	 */
	protected boolean isShowDialog = false;
	private int dialogType = -1;

	@Override
	public void onBackPressed()
	{
		// Back first closes an open overlay. Otherwise it shows the exit dialog with no title
		// (-1): the left button finishes every tracked activity and the right one dismisses the
		// dialog.
		if (isShowDialog)
		{
			hideCustomDialog();
		} else
		{
			showCustomDialog(mRootView, -1, R.string.app_finish, R.drawable.dialog_finish_icon,
						new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								LogUtil.W("onBackPressed mActivities:" + mActivities.size());
								for (Activity act : mActivities)
								{
									act.finish();
								}
							}
						}, new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								hideCustomDialog();
							}
						});
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The activity is removed before its views are recycled, so a later exit confirmation will
		// not call finish() on it again.
		mActivities.remove(this);
		LogUtil.W("onDestroy mActivities:" + mActivities.size());
		RecycleUtils.recursiveRecycle(mRootView);
	}

	abstract void create(Bundle savedInstanceState);

	public abstract void mOnClick(View v);

	public abstract void onViewTree(Size rootViewSize);

	/**
	 * Records where the custom dialog was attached, so hideCustomDialog can remove it from that
	 * same parent.
	 */
	private ViewGroup mDialogParent;

	public void showCustomDialog(ViewGroup parent, int title, int content,
								 View.OnClickListener leftClick, View.OnClickListener rightClick)
	{
		// contentImage -1 selects the retry variant: home/retry labels and the retry icon.
		showCustomDialog(parent, title, content, -1, leftClick, rightClick);
	}

	public void showCustomDialog(ViewGroup parent, int title, int content, int contentImage,
								 View.OnClickListener leftClick, View.OnClickListener rightClick)
	{

		showCustomDialog(parent, title, content, contentImage, leftClick, rightClick, null);
	}

	public void showCustomDialog(ViewGroup parent, int title, int content, int contentImage,
								 View.OnClickListener leftClick, View.OnClickListener rightClickl, View.OnClickListener rightClick2)
	{
		if (!isShowDialog)
		{
			isShowDialog = true;
			dialogType = 1;
			mDialogParent = parent;
			// Because attachToRoot is true, inflate returns the parent itself, so the lookups
			// below search the whole parent subtree.
			View v = getLayoutInflater().inflate(R.layout.dialog, mDialogParent, true);
			TextView titleTv = (TextView) v.findViewById(R.id.title);
			TextView contentTv = (TextView) v.findViewById(R.id.content);
			Button leftBtn, rightBtn2;
			Button rightBtn = null;
			View diloagImage = v.findViewById(R.id.dialogImage);

			ViewGroup c = (ViewGroup) v.findViewById(R.id.dialogContainer);

			// Scales from 0 to full size about the centre over 300 ms; the overshoot interpolator
			// adds a small bounce at the end.
			ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);

			scaleAnimation.setDuration(300);

			OvershootInterpolator interpolator = new OvershootInterpolator();

			scaleAnimation.setInterpolator(interpolator);

			// With no third listener the two-button bar is used. Otherwise the layout switches to
			// the three-button bar, and rightClickl goes to its middle button.
			if (rightClick2 == null)
			{
				leftBtn = (Button) v.findViewById(R.id.dialogLeftBtn);
				leftBtn.setOnClickListener(leftClick);
				rightBtn2 = (Button) v.findViewById(R.id.dialogRightBtn);
				rightBtn2.setOnClickListener(rightClickl);
			} else
			{
				// three-button layout
				v.findViewById(R.id.dialogBottom).setVisibility(View.GONE);
				v.findViewById(R.id.dialogBottom2).setVisibility(View.VISIBLE);

				leftBtn = (Button) v.findViewById(R.id.dialogLeftBtn2);
				leftBtn.setOnClickListener(leftClick);
				rightBtn = (Button) v.findViewById(R.id.dialogRightBtn2);
				rightBtn.setOnClickListener(rightClickl);
				rightBtn2 = (Button) v.findViewById(R.id.dialogRightBtn22);
				rightBtn2.setOnClickListener(rightClick2);
			}

			// A resource id of -1 means "none" and hides the view.
			if (title != -1)
			{
				titleTv.setVisibility(View.VISIBLE);
				titleTv.setText(title);
			} else
			{
				titleTv.setVisibility(View.GONE);
			}

			if (content != -1)
			{
				contentTv.setVisibility(View.VISIBLE);
				contentTv.setText(content);
			} else
			{
				contentTv.setVisibility(View.GONE);
			}

			// Any value other than -1 shows the finish icon and keeps the layout's button texts.
			// With -1, the buttons are relabelled home/retry (and menu for the middle button) and
			// the retry icon is used.
			if (contentImage != -1)
			{
				diloagImage.setBackgroundResource(R.drawable.dialog_finish_icon);
			} else
			{
				leftBtn.setText(R.string.home);
				rightBtn2.setText(R.string.retry);

				if (rightBtn != null)
				{
					rightBtn.setText(R.string.menu);
				}

				diloagImage.setBackgroundResource(R.drawable.dialog_retry_icon);
			}

			c.startAnimation(scaleAnimation);
		}
	}

	/**
	 * The ids 456–458 match the ids given to addBtn in showShare; each branch shares and then
	 * closes the panel.
	 */
	private View.OnClickListener mShareClick = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case 456:
					Util.facebook(mActivity, -1);
					hideShare();
					break;
				case 457:
					Util.twitter(mActivity, -1);
					hideShare();
					break;
				case 458:
					Util.kakaoLink(mActivity, -1);
					hideShare();
					break;
			}

		}
	};

	public void showShare(final String className)
	{
		if (!isShowDialog)
		{
			isShowDialog = true;
			dialogType = 2;
			// Always attached to mRootView, which is what hideShare relies on when it finds the
			// panel by id and removes it.
			View v = getLayoutInflater().inflate(R.layout.share, mRootView, true);
			final AbsoluteScaleView scaleView = (AbsoluteScaleView) v.findViewById(R.id.shareDialogRoot);
			// The clickable backdrop consumes taps, so tapping outside the buttons closes the
			// panel.
			scaleView.setClickable(true);
			scaleView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					hideShare();
				}
			});

			new ViewTreeObserverUtil(scaleView).startListen(new ViewTreeObserverUtil.CallBack()
			{
				@Override
				public void callback(View v)
				{
					// Buttons are added only after the panel is laid out; their positions are in
					// the 720x1280 space passed to setBgSize.
					scaleView.setBgSize(720, 1280, AbsoluteScaleView.StrectMode.rate, Color.parseColor("#88000000"));
					View facebookBtn = scaleView.addBtn(null, R.drawable.share_facebook, 456, new PointF(162, 541), false,
								false);
					View twitterBtn = scaleView.addBtn(null, R.drawable.share_twitter, 457, new PointF(362, 541),
								false, false);
					View kakaolinkBtn = null;
					facebookBtn.setOnClickListener(mShareClick);
					twitterBtn.setOnClickListener(mShareClick);
					if (kakaolinkBtn != null)
						kakaolinkBtn.setOnClickListener(mShareClick);
				}
			});
		}
	}

	/**
	 * Returns true only when the panel was found and removed, and clears isShowDialog only in that
	 * case.
	 */
	public boolean hideShare()
	{
		boolean isHide = false;
		View v = findViewById(R.id.shareDialogRoot);
		if (v != null)
		{
			isShowDialog = false;
			mRootView.removeView(v);
			isHide = true;
		}
		return isHide;
	}

	public void hideCustomDialog()
	{
		// The share panel takes priority: the custom dialog is removed only when no share panel
		// was present.
		if (!hideShare())
		{
			isShowDialog = false;

			if (mDialogParent != null)
			{
				ViewGroup root = (ViewGroup) mDialogParent.findViewById(R.id.customDialog);
				mDialogParent.removeView(root);
			}
		}
	}

}
