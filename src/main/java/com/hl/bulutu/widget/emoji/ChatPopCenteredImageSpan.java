/*
 * ImageSpan for bubbles holding only emoji. getSize makes the line exactly as tall as the image,
 * sitting entirely above the baseline. draw centres the image between the line's top and bottom
 * instead of aligning it to the baseline.
 */
package com.hl.bulutu.widget.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 只有表情、没有文字的聊天气泡用的图片：在整行（top 到 bottom）里垂直居中，
 * 不按文字基线对齐。
 */
public class ChatPopCenteredImageSpan extends ImageSpan {

    public ChatPopCenteredImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        int height = d.getBounds().height();
        if (fm != null) {
            // The line is exactly as tall as the image.
            fm.ascent = -height;
            // Example: a 60 px image gives ascent −60 and descent 0.
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        // The advance is the bounds' right edge, which is the image width when the bounds start at
        // 0.
        return d.getBounds().right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        // Example: top 0, bottom 70 and a 60 px image give transY 5. If the line is shorter than
        // the image, the result goes above top.
        int transY = top + (bottom - top - d.getBounds().height()) / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
