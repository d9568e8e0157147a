/*
 * Factory that binds a Context into SVGA request objects: load builds an input-stream request for
 * a path, and loadAssets builds an assets request.
 */
package com.quadario.libgift.svga

import android.content.Context

import com.hl.bulutu.utils.svgeanim.svga.SvgaAssetsRequest
import com.hl.bulutu.utils.svgeanim.svga.SvgaInputStreamRequest

class SvgaRequests(private val context: Context) {

    public fun load(path: String): SvgaInputStreamRequest {
        return SvgaInputStreamRequest(context, path)
    }
    public fun loadAssets(path: String): SvgaAssetsRequest {
        return SvgaAssetsRequest(context, path)
    }

}
