/*
 * SVGAImageView with only the two standard view constructors, so it can be built in code or
 * inflated from XML.
 */
package com.hl.bulutu.utils.svgeanim;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * 礼物消息里的 SVGA 图标，用 svga 包里的请求播放。
 */
public class SvgaPlayView extends SVGAImageView {

    public SvgaPlayView(Context context) {
        super(context);
    }

    public SvgaPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
