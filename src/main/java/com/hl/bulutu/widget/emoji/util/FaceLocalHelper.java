/*
 * Makes a one-off SpannableString for inserting a chosen emoji: the whole content string, normally
 * the emoji's code, is covered by a single ImageSpan showing the drawable scaled to an 18sp
 * square. Returns null for empty content.
 */
package com.hl.bulutu.widget.emoji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;

public class FaceLocalHelper {

    //添加表情 ImageSpan
    public static SpannableString addFace(Context context, int resId, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // resId must name a decodable drawable for the scaling below to work.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        float adjust_size = 18.0f;
        // 18sp in pixels; at a scaled density of 3 this is 54 px on each side.
        int scaledSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adjust_size, context.getResources().getDisplayMetrics());
        bitmap = Bitmap.createScaledBitmap(bitmap, scaledSize, scaledSize, true);
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        SpannableString spannableString = new SpannableString(content);
        // EXCLUSIVE_EXCLUSIVE keeps text typed just before or after the emoji out of the image
        // span, and the span covers every character of content.
        spannableString.setSpan(imageSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }
}
