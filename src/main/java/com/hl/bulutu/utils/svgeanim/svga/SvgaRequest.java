package com.hl.bulutu.utils.svgeanim.svga;

import android.content.Context;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 一次 SVGA 播放请求：解码 path 指向的动画并在 SVGAImageView 上播放。
 * Subclasses say where the file comes from; loops and callback are applied to the view once the
 * decode succeeds.
 */
public abstract class SvgaRequest {

    protected final Context context;
    protected final String path;
    private int loops = 1;
    private SVGACallback callback;

    protected SvgaRequest(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /**
     * 播放次数，0 为无限循环
     */
    public SvgaRequest setLoops(int loops) {
        this.loops = loops;
        return this;
    }

    /**
     * A failed decode ends with onFinished, so a caller waiting for the end is never left waiting.
     */
    public SvgaRequest setCallback(SVGACallback callback) {
        this.callback = callback;
        return this;
    }

    public void into(final SVGAImageView view) {
        decode(new SVGAParser(context), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setLoops(loops);
                view.setCallback(callback);
                view.setImageDrawable(new SVGADrawable(videoItem));
                view.startAnimation();
            }

            @Override
            public void onError() {
                if (callback != null) callback.onFinished();
            }
        });
    }

    protected abstract void decode(SVGAParser parser, SVGAParser.ParseCompletion completion);
}
