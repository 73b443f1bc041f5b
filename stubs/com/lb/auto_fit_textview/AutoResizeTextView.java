// Stand-in for the AutoFitTextView library (com.lb.auto_fit_textview), which no reachable
// registry serves: a TextView that shrinks its text size until the text fits its box.
package com.lb.auto_fit_textview;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeTextView extends TextView {

    /** Told the fitted text size in px after each fit. */
    public interface FontResizeListener {
        void onFrontResized(float minSize);
    }

    private static final float MIN_TEXT_SIZE_PX = 4f;
    private static final float PRECISION_PX = 0.5f;

    private FontResizeListener listener;
    private float baseSize = -1;       // size given by the caller (px); fits start from it
    private boolean needsFit = true;   // text or size changed since the last fit
    private boolean pendingReport;     // a fit is waiting to be reported on the next layout
    private int lastWidth = -1, lastHeight = -1, lastMaxLines;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public void setOnFontResizeListener(FontResizeListener l) {
        listener = l;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        baseSize = getTextSize();
        needsFit = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        needsFit = true;
        requestLayout();   // TextView skips relayout for fixed-size boxes; the fit needs one
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The box is what the parent allows: exact size, or the parent's limit for WRAP_CONTENT.
        int width = available(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = available(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
        int maxLines = getMaxLines();
        if (width > 0 && height > 0 && (needsFit || width != lastWidth
                || height != lastHeight || maxLines != lastMaxLines)) {
            fit(width, height, maxLines);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingReport && listener != null) {
            pendingReport = false;
            listener.onFrontResized(getTextSize());
        }
    }

    private static int available(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(spec);
    }

    private void fit(int width, int height, int maxLines) {
        if (baseSize <= 0) baseSize = getTextSize();
        float size = baseSize;
        if (!fits(size, width, height, maxLines)) {
            // Binary search for the largest size that fits, between the minimum and the base size.
            float lo = Math.min(MIN_TEXT_SIZE_PX, baseSize), hi = baseSize;
            while (hi - lo > PRECISION_PX) {
                float mid = (lo + hi) / 2;
                if (fits(mid, width, height, maxLines)) lo = mid; else hi = mid;
            }
            size = lo;
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        lastWidth = width;
        lastHeight = height;
        lastMaxLines = maxLines;
        needsFit = false;
        pendingReport = true;
    }

    private boolean fits(float size, int width, int height, int maxLines) {
        CharSequence text = getText();
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        if (maxLines == 1) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            float lineHeight = getIncludeFontPadding() ? fm.bottom - fm.top : fm.descent - fm.ascent;
            return paint.measureText(text, 0, text.length()) <= width && lineHeight <= height;
        }
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > width) return false;   // would break mid-word
        }
        int layoutWidth = Math.min(width, (int) Math.ceil(Layout.getDesiredWidth(text, paint)) + 1);
        StaticLayout layout = new StaticLayout(text, paint, Math.max(layoutWidth, 1),
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(),
                getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getHeight() <= height
                && (maxLines <= 0 || layout.getLineCount() <= maxLines);
    }
}
