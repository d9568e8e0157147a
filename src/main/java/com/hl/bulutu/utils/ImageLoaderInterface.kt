/*
 * Declares the calls that put an image into an ImageView from a URL or resource id. The defaults
 * use ic_default_img for placeholder and error, with no crop, no rounding, no cross-fade and no
 * callback. A radius above 0 rounds the corners, and in GlideImageLoader the callback gets true on
 * success and false on failure.
 */
package com.hl.bulutu.utils

import android.widget.ImageView

import com.hl.bulutu.R

/**
 * 定义了图片加载的接口
 */
interface ImageLoaderInterface {
    fun display(
        view: ImageView,
        url: String?,
        placeholder: Int = R.drawable.ic_default_img,
        error: Int = R.drawable.ic_default_img,
        centerCrop: Boolean = false,
        radius: Int = 0,
        crossFade: Boolean = false,
        callback: ((Boolean)->Unit)? = null
    )
    fun display(
        view: ImageView,
        resourceId: Int,
        placeholder: Int = R.drawable.ic_default_img,
        error: Int = R.drawable.ic_default_img,
        centerCrop: Boolean = false,
        radius: Int = 0,
        crossFade: Boolean = false,
        callback: ((Boolean)->Unit)? = null
    )
    fun displayPortrait(
        view: ImageView,
        url: String?,
        placeholder: Int = R.drawable.ic_default_img,
        error: Int = R.drawable.ic_default_img,
        centerCrop: Boolean = false,
        radius: Int = 0,
        crossFade: Boolean = false,
        callback: ((Boolean)->Unit)? = null
    )
}
