/*
 * Request that decodes its SVGA from the app's assets, with path taken as the asset file name.
 */
package com.hl.bulutu.utils.svgeanim.svga;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;

/**
 * 播放 assets 目录下的 SVGA 文件，path 为 assets 内的文件名，例如 "match.svga"。
 */
public class SvgaAssetsRequest extends SvgaRequest {

    public SvgaAssetsRequest(Context context, String path) {
        super(context, path);
    }

    @Override
    protected void decode(SVGAParser parser, SVGAParser.ParseCompletion completion) {
        // Results go through completion, which SvgaRequest turns into playback or onFinished.
        parser.decodeFromAssets(path, completion);
    }
}
