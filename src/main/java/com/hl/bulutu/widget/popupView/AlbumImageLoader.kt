/*
 * Supplies the image viewer popup with its pages: each page is either a zoomable PhotoView or, in
 * big-image mode, a tiled SubsamplingScaleImageView. A page is first filled from the snapshot,
 * then refilled once Glide has downloaded the file to disk. The mode is fixed at construction in
 * mBigImage and is read by loadImage, loadSnapshot and the view builders. loadImage returns its
 * view at once, and the ImageDownloadTarget callbacks later swap in the real image or errImg and
 * enable zoom.
 */
package com.hl.bulutu.widget.popupView

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.hl.bulutu.R
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopup.photoview.PhotoView
import com.lxj.xpopup.util.ImageDownloadTarget
import com.lxj.xpopup.util.SSIVListener
import com.lxj.xpopup.util.XPopupUtils
import java.io.File

class AlbumImageLoader : XPopupImageLoader {
    /**
     * Set only by the constructor; true switches loadImage to SubsamplingScaleImageView pages and
     * loadSnapshot to decoding the downloaded file.
     */
    private var mBigImage = false
    /**
     * Drawable resource shown when a download or decode fails; the no-argument constructor leaves
     * it at 0.
     */
    var errImg: Int

    constructor() {
        errImg = 0
    }

    constructor(errImg: Int) {
        this.errImg = errImg
    }

    constructor(bigImage: Boolean, errImg: Int) : this(errImg) {
        mBigImage = bigImage
    }

    /**
     * Builds the page for position, seeds it from the snapshot and starts an asynchronous
     * download; the view is returned before any image arrives and is filled in by the callbacks
     * below.
     */
    override fun loadImage(position: Int, url: Any, popupView: ImageViewerPopupView, snapshot: PhotoView, progressBar: ProgressBar): View {
        progressBar.visibility = View.VISIBLE
        val realPosition = position
        val view: View = if (mBigImage) buildBigImageView(popupView, progressBar, realPosition) else buildPhotoView(popupView, snapshot, realPosition)
        val viewContext = view.context
        // The snapshot is copied only when its tag equals this position, so only the page it was
        // taken for shows it while the file downloads; the cast expects an Int tag whenever a
        // drawable is present.
        if (snapshot.drawable != null) {
            if (snapshot.tag as Int == realPosition) {
                if (view is PhotoView) {
                    try {
                        // A fresh drawable from the constant state keeps the two views from
                        // sharing one drawable instance; any failure, such as a null constant
                        // state, is ignored and the page waits for the download.
                        view.setImageDrawable(snapshot.drawable.constantState!!.newDrawable())
                    } catch (_: Exception) {
                    }
                } else {
                    (view as SubsamplingScaleImageView).setImage(ImageSource.bitmap(XPopupUtils.view2Bitmap(snapshot)))
                }
            }
        }

        // downloadOnly delivers a File from Glide's disk cache instead of a decoded bitmap, so the
        // pixel size and rotation can be read before choosing how to decode.
        Glide.with(view).downloadOnly().load(url.toString()).into(object : ImageDownloadTarget() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                progressBar.visibility = View.GONE
                if (view is PhotoView) {
                    // Zoom is enabled on failure too, because buildPhotoView creates the view
                    // non-zoomable.
                    view.setImageResource(errImg)
                    view.setZoomable(true)
                } else {
                    (view as SubsamplingScaleImageView).setImage(ImageSource.resource(errImg))
                }
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                super.onResourceReady(resource, transition)
                // Limits are twice the app width and screen height: on a 1080-wide app a
                // 4000-pixel-wide photo exceeds 2160 and takes the downsampled branch.
                val maxWidth = 2 * XPopupUtils.getAppWidth(viewContext)
                val maxHeight = 2 * XPopupUtils.getScreenHeight(viewContext)
                val size = XPopupUtils.getImageSize(resource)
                val degree = XPopupUtils.getRotateDegree(resource.absolutePath)
                if (view is PhotoView) {
                    progressBar.visibility = View.GONE
                    view.setZoomable(true)
                    if (size[0] > maxWidth || size[1] > maxHeight) {
                        val bitmap = XPopupUtils.getBitmap(resource, maxWidth, maxHeight)
                        view.setImageBitmap(XPopupUtils.rotate(bitmap, degree, size[0] / 2.0f, size[1] / 2.0f))
                    } else {
                        // Small enough to decode whole; the override pins the decode to the
                        // image's own pixel size, and errImg covers a failed decode.
                        Glide.with(view).load(resource).apply(RequestOptions().error(errImg).override(size[0], size[1])).into(view)
                    }
                } else {
                    val ssiv = view as SubsamplingScaleImageView
                    // An image counts as long when its height-to-width ratio exceeds the screen's:
                    // 1000x5000 (ratio 5) on a 1080x2340 screen (about 2.17) is long and starts at
                    // the top instead of being fitted inside.
                    val isLongImg =
                        size[1] * 1.0f / size[0] > XPopupUtils.getScreenHeight(viewContext) * 1.0f / XPopupUtils.getAppWidth(viewContext)
                    if (isLongImg) ssiv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START) else ssiv.setMinimumScaleType(
                        SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
                    val area = size[0] * size[1]
                    // A zero area would mean a failed size read; skipping it avoids dividing by
                    // zero.
                    if (area != 0) {
                        // All Int arithmetic, so the division truncates: screen and app width 1080
                        // with a 540x960 image give 1166400 / 518400 = 2 and a double-tap target
                        // of 320 / 2 = 160 dpi, while a 1080x1920 image gives 0 and no target is
                        // set.
                        val dpi = XPopupUtils.getScreenWidth(viewContext) * XPopupUtils.getAppWidth(viewContext) / area
                        if (dpi > 0) ssiv.setDoubleTapZoomDpi(2 * 160 / dpi)
                    }
                    ssiv.orientation = degree
                    // SSIVListener is handed the progress bar, errImg, the long-image flag and the
                    // file; this branch never hides the progress bar itself.
                    ssiv.setOnImageEventListener(SSIVListener(ssiv, progressBar, errImg, isLongImg, resource))
                    // A screen-sized decode is passed as the preview next to the full-resolution
                    // URI with its known dimensions; when getBitmap returns null, no preview is
                    // used.
                    val bitmap = XPopupUtils.getBitmap(resource, XPopupUtils.getAppWidth(viewContext), XPopupUtils.getScreenHeight(viewContext))
                    ssiv.setImage(ImageSource.uri(Uri.fromFile(resource)).dimensions(size[0], size[1]), if (bitmap != null) ImageSource.cachedBitmap(bitmap) else null)
                }
            }
        })
        return view
    }

    /**
     * In big-image mode, first copies the source view's drawable for an immediate picture and then
     * replaces it with a decode of the downloaded file; otherwise Glide loads the URI straight
     * into the snapshot at original size.
     */
    override fun loadSnapshot(uri: Any, snapshot: PhotoView, srcView: ImageView?) {
        if (mBigImage) {
            if (srcView != null && srcView.drawable != null) {
                try {
                    snapshot.setImageDrawable(srcView.drawable.constantState!!.newDrawable())
                } catch (_: Exception) {
                }
            }
            Glide.with(snapshot).downloadOnly().load(uri.toString()).into(object : ImageDownloadTarget() {
                // A failed download leaves whatever drawable was copied from srcView.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    super.onResourceReady(resource, transition)
                    val degree = XPopupUtils.getRotateDegree(resource.absolutePath)
                    val screenWidth = XPopupUtils.getAppWidth(snapshot.context)
                    val screenHeight = XPopupUtils.getScreenHeight(snapshot.context)
                    val size = XPopupUtils.getImageSize(resource)
                    // Here the limit is one screen, not the doubled limit used in loadImage.
                    if (size[0] > screenWidth || size[1] > screenHeight) {
                        val bitmap = XPopupUtils.getBitmap(resource, screenWidth, screenHeight)
                        snapshot.setImageBitmap(XPopupUtils.rotate(bitmap, degree, size[0] / 2.0f, size[1] / 2.0f))
                    } else {
                        Glide.with(snapshot).load(resource).apply(RequestOptions().override(size[0], size[1])).into(snapshot)
                    }
                }
            })
        } else {
            Glide.with(snapshot).load(uri.toString()).override(Target.SIZE_ORIGINAL).into(snapshot)
        }
    }

    /**
     * Blocks the calling thread until Glide has the file; any exception is printed and reported as
     * null.
     */
    override fun getImageFile(context: Context, uri: Any): File? {
        try {
            return Glide.with(context).downloadOnly().load(uri.toString()).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun buildPhotoView(popupView: ImageViewerPopupView, snapshotView: PhotoView?, realPosition: Int): PhotoView {
        val view = PhotoView(popupView.context)
        // Stays non-zoomable until loadImage's download callback succeeds or fails.
        view.setZoomable(false)
        // Keeps the snapshot's zoom/pan in step with the full view
        view.setOnMatrixChangeListener {
            if (snapshotView != null) {
                snapshotView.setSuppMatrix(Matrix().apply { view.getSuppMatrix(this) })
            }
        }
        setSingleTapListener(view, popupView)
        if (popupView.longPressListener != null) {
            // Returning false leaves the long press unconsumed.
            view.setOnLongClickListener { v ->
                popupView.longPressListener.onLongPressed(popupView, realPosition)
                false
            }
        }
        return view
    }

    // Dismisses the popup on click, ignoring repeated clicks within 500 ms
    private fun setSingleTapListener(view: View, popupView: ImageViewerPopupView) {
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A first click finds no tag, so lastTs is 0 and the click always passes.
                val lastClickTimestamp = v.getTag(R.id.view_click_timestamp) as Long?
                val lastTs = lastClickTimestamp ?: 0L
                val nowTs = System.currentTimeMillis()
                if (nowTs - lastTs > 500) {
                    v.setTag(R.id.view_click_timestamp, nowTs)
                    popupView.dismiss()
                }
            }
        })
    }

    private fun buildBigImageView(popupView: ImageViewerPopupView, progressBar: ProgressBar, realPosition: Int): SubsamplingScaleImageView {
        val view = SubsamplingScaleImageView(popupView.context)
        view.setMinimumDpi(1)
        view.setMaximumDpi(2 * 160)
        view.setDoubleTapZoomDuration(250)
        view.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
        view.setOnStateChangedListener(object : SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            override fun onCenterChanged(newCenter: PointF, origin: Int) {
                super.onCenterChanged(newCenter, origin)
            }
        })
        setSingleTapListener(view, popupView)
        if (popupView.longPressListener != null) {
            view.setOnLongClickListener { v ->
                popupView.longPressListener.onLongPressed(popupView, realPosition)
                false
            }
        }
        return view
    }
}
