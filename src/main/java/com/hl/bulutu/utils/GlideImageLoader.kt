/*
 * Loads images through a Glide RequestManager. Each display call loads a URL or resource id,
 * applies placeholder, error and fallback drawables, and can add a cross-fade, a center crop and
 * rounded corners. It can also attach a success callback, then starts the load into the ImageView.
 * All calls share one base RequestOptions, and the three methods build their requests the same
 * way, differing only in the source passed to load.
 */
package com.hl.bulutu.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Glide图片加载器具体实现
 */
class GlideImageLoader(glideManager: RequestManager) : ImageLoaderInterface {
    
    private val requestManager = glideManager
    
    /**
     * This base is shared across calls. autoClone makes each chained change work on a copy, so
     * settings from one request never leak into the base used by the next.
     */
    private val requestOptions by lazy {  RequestOptions() }
    
    override fun display(
        view: ImageView,
        url: String?,
        placeholder: Int,
        error: Int,
        centerCrop: Boolean,
        radius: Int,
        crossFade: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        val builder = requestManager
            .load(url)
            .apply(requestOptions.autoClone().placeholder(placeholder).error(error).fallback(error))
        // The builders returned by transition and transform are discarded, so these calls rely on
        // the RequestBuilder changing itself in place.
        if(crossFade){
            builder.transition(DrawableTransitionOptions.withCrossFade())
        }
        // CenterCrop is added before RoundedCorners, so the corners are rounded on the already
        // cropped image. A radius of 0 or below adds no rounding.
        builder.transform(*mutableListOf<BitmapTransformation>().apply {
            if(centerCrop){
                add(CenterCrop())
            }
            if(radius > 0){
                add(RoundedCorners(radius))
            }
        }.toTypedArray())
        callback?.run{ builder.addCallback(this) }
        // into starts the request, so it must come last, after every option and the listener are
        // set.
        builder.into(view)
    }
    
    override fun display(
        view: ImageView,
        resourceId: Int,
        placeholder: Int,
        error: Int,
        centerCrop: Boolean,
        radius: Int,
        crossFade: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        val builder = requestManager.load(resourceId)
            .apply(requestOptions.autoClone().placeholder(placeholder).error(error).fallback(error))
        if(crossFade){
            builder.transition(DrawableTransitionOptions.withCrossFade())
        }
        builder.transform(*mutableListOf<BitmapTransformation>().apply {
            if(centerCrop){
                add(CenterCrop())
            }
            if(radius > 0){
                add(RoundedCorners(radius))
            }
        }.toTypedArray())
        callback?.run{ builder.addCallback(this) }
        builder.into(view)
    }
    
    override fun displayPortrait(
        view: ImageView,
        url: String?,
        placeholder: Int,
        error: Int,
        centerCrop: Boolean,
        radius: Int,
        crossFade: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        val builder = requestManager.load(
            url
        ).apply(
            requestOptions.autoClone()
                .placeholder(placeholder)
                .error(error)
                .fallback(error)
        )
        if(crossFade){
            builder.transition(DrawableTransitionOptions.withCrossFade())
        }
        builder.transform(*mutableListOf<BitmapTransformation>().apply {
            if(centerCrop){
                add(CenterCrop())
            }
            if(radius > 0){
                add(RoundedCorners(radius))
            }
        }.toTypedArray())
        callback?.run { builder.addCallback(this) }
        builder.into(view)
    }
    
    /**
     * Passes true to the block when a drawable is ready and false when loading fails. Both
     * listener methods return false, so Glide still puts the loaded or error drawable into the
     * target; returning true would stop that.
     */
    private fun RequestBuilder<Drawable>.addCallback(block: (Boolean) -> Unit): RequestBuilder<Drawable> {
        return this.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                block(false)
                return false
            }
            
            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                block(true)
                return false
            }
        })
    }
    
}
