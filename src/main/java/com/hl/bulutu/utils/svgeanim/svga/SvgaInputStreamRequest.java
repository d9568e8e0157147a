package com.hl.bulutu.utils.svgeanim.svga;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 播放本地 SVGA 文件，path 为文件的完整路径（如已下载的礼物动画）。
 */
public class SvgaInputStreamRequest extends SvgaRequest {

    public SvgaInputStreamRequest(Context context, String path) {
        super(context, path);
    }

    /**
     * The path doubles as the parser's cache key; a missing file ends in onError.
     */
    @Override
    protected void decode(SVGAParser parser, SVGAParser.ParseCompletion completion) {
        try {
            parser.decodeFromInputStream(new FileInputStream(path), path, completion, true);
        } catch (IOException e) {
            completion.onError();
        }
    }
}
