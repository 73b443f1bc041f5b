package com.samsung.s6exp.customview;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lb.auto_fit_textview.AutoResizeTextView;
import com.samsung.s6exp.en.MainActivity;

import java.lang.reflect.InvocationTargetException;

/**
 * A FrameLayout that places its children in a design space (720x1280 for a full screen). setBgSize
 * or setBg sets the design size and the mode; the rates that turn design units into pixels come
 * from the view's laid-out size, so it is called from a layout callback. Each add call uses the
 * rates of the setBgSize call before it.
 */
public class AbsoluteScaleView extends FrameLayout
{
	public enum StrectMode
	{
		/** Each axis is stretched on its own. */
		rate,
		/** One rate for both axes, the design space centred in the view. */
		fit,
		/** The width alone gives the rate (the height is open, as in a scroll view). */
		width
	}

	public float mXRate = 1f;
	public float mYRate = 1f;
	private float mXOffset = 0f;
	private float mYOffset = 0f;

	/** Bottom padding, in design units, of the text views added while it is 0 or more. */
	public int paddingBottom = -1;
	/** Buttons added while this is true get no pressed look. */
	public boolean normalBtn = false;

	public AbsoluteScaleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setBgSize(int w, int h, StrectMode mode)
	{
		setBgSize(w, h, mode, -1);
	}

	/**
	 * A colour of -1 leaves the background as it is.
	 */
	public void setBgSize(int w, int h, StrectMode mode, int color)
	{
		mXRate = (float) getWidth() / w;
		mYRate = mode == StrectMode.width ? mXRate : (float) getHeight() / h;
		mXOffset = mYOffset = 0f;
		if (mode == StrectMode.fit)
		{
			mXRate = mYRate = Math.min(mXRate, mYRate);
			mXOffset = (getWidth() - w * mXRate) / 2f;
			mYOffset = (getHeight() - h * mYRate) / 2f;
		}
		if (color != -1)
		{
			setBackgroundColor(color);
		}
	}

	/**
	 * The drawable becomes the background and its size is the design size.
	 */
	public void setBg(int res, int color, StrectMode mode)
	{
		setBackgroundResource(res);
		Drawable d = getBackground();
		setBgSize(d.getIntrinsicWidth(), d.getIntrinsicHeight(), mode, color);
	}

	public float[] transValue(float x, float y)
	{
		return new float[] { x * mXRate, y * mYRate };
	}

	public float[] transPosition(float x, float y)
	{
		return new float[] { mXOffset + x * mXRate, mYOffset + y * mYRate };
	}

	public PointF transPosition(PointF p)
	{
		float[] v = transPosition(p.x, p.y);
		return new PointF(v[0], v[1]);
	}

	/**
	 * Design pixels to the size that TextView.setTextSize takes, with the system font scale
	 * divided out so that text keeps its design size.
	 */
	public float transFont(float px)
	{
		return px * Math.min(mXRate, mYRate) / (getResources().getDisplayMetrics().density * MainActivity.SYSTEM_FONT_SCALE);
	}

	public View addView(int res, PointF p, boolean centerH, boolean centerV)
	{
		return addView(res, p, centerH, centerV, -1);
	}

	/**
	 * index is the child index, -1 appends.
	 */
	public View addView(int res, PointF p, boolean centerH, boolean centerV, int index)
	{
		return addView(res, p, centerH, centerV, index, -1, null, new View(getContext()));
	}

	/**
	 * Adds the given view, sized from the drawable res, and keeps the view's own background if it
	 * has one.
	 */
	public View addView(int res, PointF p, boolean centerH, boolean centerV, int index, int id, Object target, View view)
	{
		Drawable d = getResources().getDrawable(res);
		if (view.getBackground() == null)
		{
			view.setBackgroundResource(res);
		}
		view.setLayoutParams(params(d.getIntrinsicWidth() * mXRate, d.getIntrinsicHeight() * mYRate, p, centerH, centerV));
		setClick(view, id, target);
		addView(view, index);
		return view;
	}

	public Button addBtn(Object target, int res, int id, PointF p, boolean centerH, boolean centerV)
	{
		Button btn = normalBtn ? new Button(getContext()) : new Button(getContext())
		{
			@Override
			protected void drawableStateChanged()
			{
				super.drawableStateChanged();
				if (getBackground() != null)
				{
					if (isPressed())
						getBackground().setColorFilter(0xffbbbbbb, PorterDuff.Mode.MULTIPLY);
					else
						getBackground().clearColorFilter();
				}
			}
		};
		btn.setBackgroundResource(res);
		// Its own copy of the drawable's state, so that the pressed tint stays on this button.
		btn.getBackground().mutate();
		addView(res, p, centerH, centerV, -1, id, target, btn);
		return btn;
	}

	public TextView addTextView(Object target, PointF p, int stringRes, float size, boolean centerH, boolean centerV, int id)
	{
		TextView tv = new TextView(getContext());
		return addText(tv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, target, p, stringRes, size, centerH, centerV, id);
	}

	/**
	 * A text box of w x h design units (a width of 0 wraps the text) whose text size shrinks from
	 * size until the text fits.
	 */
	public AutoResizeTextView addTextViewFit(int w, int h, boolean singleLine, Object target, PointF p, int stringRes, float size,
			boolean centerH, boolean centerV, int id)
	{
		AutoResizeTextView tv = new AutoResizeTextView(getContext());
		if (singleLine)
		{
			tv.setSingleLine(true);
		}
		float width = w == 0 ? LayoutParams.WRAP_CONTENT : w * mXRate;
		float height = h == 0 ? LayoutParams.WRAP_CONTENT : h * mYRate;
		return addText(tv, width, height, target, p, stringRes, size, centerH, centerV, id);
	}

	/**
	 * bold sets a bold face, lineSpacing adds that many design units between lines, and shadow
	 * gives the text a dark shadow.
	 */
	public AutoResizeTextView addTextViewFit(int w, int h, boolean singleLine, Object target, PointF p, int stringRes, float size,
			boolean centerH, boolean centerV, int id, boolean bold, int lineSpacing, boolean shadow)
	{
		AutoResizeTextView tv = addTextViewFit(w, h, singleLine, target, p, stringRes, size, centerH, centerV, id);
		if (bold)
		{
			tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
		}
		tv.setLineSpacing(lineSpacing * mYRate, 1f);
		if (shadow)
		{
			tv.setShadowLayer(3f * mYRate, 1f, 1f, 0xaa000000);
		}
		return tv;
	}

	private <T extends TextView> T addText(T tv, float w, float h, Object target, PointF p, int stringRes, float size, boolean centerH,
			boolean centerV, int id)
	{
		tv.setText(stringRes);
		tv.setTextSize(transFont(size));
		if (paddingBottom >= 0)
		{
			tv.setPadding(0, 0, 0, (int) (paddingBottom * mYRate));
		}
		tv.setLayoutParams(params(w, h, p, centerH, centerV));
		setClick(tv, id, target);
		addView(tv);
		return tv;
	}

	/**
	 * A view that covers the whole view with the drawable.
	 */
	public View addBgFit(int res)
	{
		View v = new View(getContext());
		v.setBackgroundResource(res);
		addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return v;
	}

	public View addBgFitColor(int color)
	{
		View v = new View(getContext());
		v.setBackgroundColor(color);
		addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return v;
	}

	/**
	 * Gives v a box of w x h design units at p, keeping the gravity its layout params have.
	 */
	public void resizeVew(View v, PointF p, int w, int h)
	{
		LayoutParams lp = (LayoutParams) v.getLayoutParams();
		boolean centerH = (lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL;
		boolean centerV = (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL;
		LayoutParams np = params(w * mXRate, h * mYRate, p, centerH, centerV);
		np.gravity = lp.gravity;
		v.setLayoutParams(np);
	}

	private LayoutParams params(float w, float h, PointF p, boolean centerH, boolean centerV)
	{
		LayoutParams lp = new LayoutParams((int) w, (int) h);
		lp.gravity = (centerH ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT) | (centerV ? Gravity.CENTER_VERTICAL : Gravity.TOP);
		// A centred axis ignores the design coordinate, which callers give as the centred spot.
		lp.leftMargin = centerH ? 0 : (int) (mXOffset + p.x * mXRate);
		lp.topMargin = centerV ? 0 : (int) (mYOffset + p.y * mYRate);
		return lp;
	}

	/**
	 * An id other than -1 is set on the view; with a target, a click calls its public
	 * mOnClick(View). The target is an activity or a fragment, and no type visible here declares
	 * that method, so it is looked up by name.
	 */
	private void setClick(View v, int id, final Object target)
	{
		if (id == -1)
		{
			return;
		}
		v.setId(id);
		if (target != null)
		{
			v.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					try
					{
						target.getClass().getMethod("mOnClick", View.class).invoke(target, view);
					} catch (InvocationTargetException e)
					{
						throw new RuntimeException(e.getCause());
					} catch (Exception e)
					{
						throw new RuntimeException(e);
					}
				}
			});
		}
	}
}
