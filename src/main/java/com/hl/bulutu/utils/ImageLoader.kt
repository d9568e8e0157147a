/*
 * Exposes the Glide-backed loader through delegation. Each getInstance overload builds a new
 * instance whose RequestManager comes from Glide.with, which ties its requests to that activity,
 * fragment, view or context.
 */
package com.hl.bulutu.utils

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class ImageLoader(requestManager: RequestManager) : ImageLoaderInterface by GlideImageLoader(requestManager) {
    companion object {
        fun getInstance(activity: FragmentActivity) = ImageLoader(Glide.with(activity))
        fun getInstance(fragment: Fragment) = ImageLoader(Glide.with(fragment))
        fun getInstance(view: View) = ImageLoader(Glide.with(view))
        fun getInstance(context: Context) = ImageLoader(Glide.with(context))
    }
}
