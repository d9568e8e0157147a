/*
 * Turns text holding bracketed codes into a SpannableString in which each code known to the
 * DataBus emoji map is covered by its drawable as an image span. Each public method compiles the
 * pattern and starts a recursive helper. That helper spans the first known code at or after start,
 * recurses from the end of that code, and then returns, so every level of recursion handles one
 * emoji. The helpers differ in icon size: a fixed 18sp, a size given by the caller, or the
 * chat-pop variant, which also picks the span class by whether plain text surrounds the codes.
 * Exceptions are swallowed, so callers get plain or partly spanned text back.
 */
package com.hl.bulutu.widget.emoji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;

import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.entity.EmojiMapBean;
import com.hl.bulutu.entity.EmoticonBean;
import com.hl.bulutu.utils.DisplayUtil;
import com.hl.bulutu.widget.emoji.CenteredImageSpan;
import com.hl.bulutu.widget.emoji.ChatPopCenteredImageSpan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiUtils {
    private EmojiUtils() {
    }


    private static ArrayList<EmoticonBean> mEmoticonBeanList;


    public static SpannableString getExpressionString(Context context, String str) {
        SpannableString spannableString = new SpannableString(str);
        // One '[', one or more non-']' characters, then ']'; in "[a]b[c]" it matches "[a]" and
        // "[c]", and "[]" never matches.
        Pattern sinaPatten = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE); //正则表达式，匹配[XXXX]
        try {
            // Spans set before an exception stay on the returned string.
            dealExpression(context, spannableString, sinaPatten, 0);
        } catch (Exception e) {
        }
        return spannableString;
    }

    /**
     * size is in sp for the first scaling and is passed to DisplayUtil.dipToPixels for the final
     * one.
     */
    public static SpannableString getExpressionString(Context context, String str, int size) {
        SpannableString spannableString = new SpannableString(str);
        Pattern sinaPatten = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE); //正则表达式，匹配[XXXX]
        try {
            dealExpression(context, spannableString, sinaPatten, 0, size);
        } catch (Exception e) {
        }
        return spannableString;
    }
    public static SpannableString getChatPopExpressionString(Context context, String str, int size) {
        SpannableString spannableString = new SpannableString(str);
        Pattern sinaPatten = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE); //正则表达式，匹配[XXXX]
        // Matches maximal runs free of brackets, so the names inside codes count too: "[a]hi[b]"
        // gives runs "a", "hi" and "b".
        Pattern textPatten=Pattern.compile("[^\\[\\]]+", Pattern.CASE_INSENSITIVE);//正则表达式，匹配[XXXX]以外数据
        try {
            Matcher sinaMather = sinaPatten.matcher(spannableString);
            Matcher textMather = textPatten.matcher(spannableString);
            int i=0;
            int j=0;
            while (sinaMather.find()){
                i++;
            }
            while (textMather.find()){
                j++;
            }
            // Only codes gives equal counts: "[a][b]" has i=2 and j=2, so havetext is false;
            // "[a]hi" has i=1 and j=2, so it is true; text with no codes (i=0) also takes the
            // false branch.
            if(i!= 0 && i!=j){
                dealExpressionForChatPop(context, spannableString, sinaPatten, 0, size,true);
            }else {
                dealExpressionForChatPop(context, spannableString, sinaPatten, 0, size,false);
            }
        } catch (Exception e) {
        }
        return spannableString;
    }


    /**
     * Works like the sized dealExpression, except havetext chooses CenteredImageSpan over
     * ChatPopCenteredImageSpan.
     */
    private static void dealExpressionForChatPop(Context context, SpannableString text, Pattern sinaPatten, int start, int size,boolean havetext)  {
        Matcher matcher = sinaPatten.matcher(text);
        EmojiMapBean map = (EmojiMapBean) DataBus.instance().getLocalEmojilist().getValue();
        // With no emoji map loaded, the text is left unchanged.
        if (null == map || map.map == null) return;
        String key;
        int resId;
        while (matcher.find()) {
            key = matcher.group();
            // Each level scans again from the start of the string, so matches already handled are
            // skipped here; recursion depth grows by one for each spanned code.
            if (matcher.start() < start) {
                continue;
            }
            String value = map.map.get(key);
            // Unknown codes and names without a drawable stay as plain text, and the loop moves on
            // to the next match at this level.
            if (TextUtils.isEmpty(value)) continue;
            resId = context.getResources().getIdentifier(value, "drawable", context.getPackageName());
            if (resId == 0) continue;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            // Converts sp to pixels; for example, size 20 at a scaled density of 2 gives 40 px.
            int scaledSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
            // After this first square scaling, imageScale resizes the bitmap again to
            // DisplayUtil.dipToPixels(context, size) on each side.
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledSize, scaledSize, true);
            // The span covers the whole code, brackets included, so the code text is drawn as the
            // image.
            final int end = matcher.start() + key.length();
            if(havetext){
                text.setSpan(new CenteredImageSpan(context, imageScale(bitmap, DisplayUtil.dipToPixels(context, size), DisplayUtil.dipToPixels(context, size))), matcher.start(),
                        end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            else {
                text.setSpan(new ChatPopCenteredImageSpan(context, imageScale(bitmap, DisplayUtil.dipToPixels(context, size), DisplayUtil.dipToPixels(context, size))), matcher.start(),
                        end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Recursion runs only if characters remain after the match; a code at the very end
            // ends the chain.
            if (end < text.length()) {
                dealExpressionForChatPop(context, text, sinaPatten, end, size,havetext);
            }
            // Returning ends this level's loop, because the deeper call has already handled every
            // later match.
            return;
        }
    }

    private static void dealExpression(Context context, SpannableString text, Pattern sinaPatten, int start) throws Exception {
        Matcher matcher = sinaPatten.matcher(text);
        EmojiMapBean map = (EmojiMapBean) DataBus.instance().getLocalEmojilist().getValue();
        if (null == map || map.map == null) return;
        String key;
        int resId;
        while (matcher.find()) {
            key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            String value = map.map.get(key);
            if (TextUtils.isEmpty(value)) continue;
            resId = context.getResources().getIdentifier(value, "drawable", context.getPackageName());
            if (resId == 0) continue;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            // The size is fixed at 18 and ignores any caller preference.
            float adjust_size = 18.0f;
            int scaledSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adjust_size, context.getResources().getDisplayMetrics());
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledSize, scaledSize, true);
            CenteredImageSpan span = new CenteredImageSpan(context, imageScale(bitmap, DisplayUtil.dipToPixels(context, adjust_size), DisplayUtil.dipToPixels(context, adjust_size)));
            final int end = matcher.start() + key.length();
            text.setSpan(span, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < text.length()) {
                dealExpression(context, text, sinaPatten, end);
            }
            return;
        }
    }

    /**
     * Scales width and height by separate factors to exactly dst_w by dst_h; a 64x32 source sent
     * to 36x36 uses 0.5625 and 1.125, so its aspect ratio is not kept.
     */
    public static Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = ((float) dst_w) / src_w;
        float scale_h = ((float) dst_h) / src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
        return bitmap;
    }

    /**
     * Same as the fixed-size version, but it uses the caller's size for both scaling steps.
     */
    private static void dealExpression(Context context, SpannableString text, Pattern sinaPatten, int start, int size) throws Exception {
        Matcher matcher = sinaPatten.matcher(text);
        EmojiMapBean map = (EmojiMapBean) DataBus.instance().getLocalEmojilist().getValue();
        if (null == map || map.map == null) return;
        String key;
        int resId;
        while (matcher.find()) {
            key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            String value = map.map.get(key);
            if (TextUtils.isEmpty(value)) continue;
            resId = context.getResources().getIdentifier(value, "drawable", context.getPackageName());
            if (resId == 0) continue;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            int scaledSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledSize, scaledSize, true);
            CenteredImageSpan span = new CenteredImageSpan(context, imageScale(bitmap, DisplayUtil.dipToPixels(context, size), DisplayUtil.dipToPixels(context, size)));
            final int end = matcher.start() + key.length();
            text.setSpan(span, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < text.length()) {
                dealExpression(context, text, sinaPatten, end, size);
            }
            return;
        }
    }
}
