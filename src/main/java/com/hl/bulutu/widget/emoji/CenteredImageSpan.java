/*
 * ImageSpan that centres an emoji on the text's vertical middle. getSize widens the line's font
 * metrics just enough for the image. draw translates the canvas so the image's centre sits at the
 * midpoint of ascent and descent, measured from the baseline.
 */
package com.hl.bulutu.widget.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 与文字垂直居中的表情图片：图片中心对齐文字的 ascent 与 descent 的中点。
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    /**
     * Lets the line grow to the image's height, split evenly around the text's centre.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // centerY is relative to the baseline. Example: ascent −28 and descent 8 give
            // fontHeight 36 and centerY −10.
            int centerY = pfm.ascent + fontHeight / 2;
            // With a 48 px image: ascent = min(−28, −34) = −34 and descent = max(8, 14) = 14. A
            // smaller image leaves the font's own metrics unchanged.
            fm.ascent = Math.min(pfm.ascent, centerY - rect.height() / 2);
            fm.descent = Math.max(pfm.descent, centerY + rect.height() / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The advance is the bounds' right edge, which is the image width when the bounds start at
        // 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline. With the metrics above, (8 − 28) / 2 = −10, and −24 for the 48 px
        // image puts its top at y − 34 and its centre at y − 10.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        // save and restore keep the translation from affecting what is drawn after the span.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
