/*
 * Turns a voice message's duration into a pixel width for its bubble: a 10dp base plus a share of
 * a quarter-screen width, growing linearly up to 20 and fixed above that.
 */
package com.hl.bulutu.utils;

import android.content.Context;

public class VoiceLengthUtils {
    /**
     * 根据语音时长计算显示宽度：20秒以内按比例递增，超过20秒保持最大宽度
     */
    public static int getVoiceLength(Context context, float value) {
        float screenWidth = EaseCommonUtils.getScreenInfo(context)[0];
        float itemWidthDp = (screenWidth / 4.0f) - EaseCommonUtils.dip2px(context, 10);
        float voiceWidthDp;
        // Example with screenWidth 1080 px and 10dp = 30 px: itemWidthDp = 270 - 30 = 240, so
        // value 10 gives 240 * 0.5 + 30 = 150, and any value over 20 gives 270.
        if (value <= 20){
            //递增
            voiceWidthDp = itemWidthDp * (value/20) + EaseCommonUtils.dip2px(context, 10);
        } else {
            voiceWidthDp=  itemWidthDp +EaseCommonUtils.dip2px(context, 10);
        }

        return (int) voiceWidthDp;
    }
}
