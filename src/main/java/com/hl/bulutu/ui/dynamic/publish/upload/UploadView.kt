/*
 * Shows an upload's thumbnail, status text and percentage, driven by the two LiveEventBus keys
 * that UploadService posts to. Observers are registered sticky when the view is attached and
 * removed when it is detached, so a view attached mid-upload at once shows the last posted status
 * and progress. The thumbnail path is kept so it is shown again on each attach.
 */
package com.hl.bulutu.ui.dynamic.publish.upload

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutUploadDynamicProgressBinding
import com.hl.bulutu.utils.ImageLoader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.PLog

class UploadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as the parent and attachToRoot true adds the layout as a child of this
     * FrameLayout on first access.
     */
    val mBinding: LayoutUploadDynamicProgressBinding by lazy {
        LayoutUploadDynamicProgressBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val imageLoader by lazy {
        ImageLoader.getInstance(DirectApp.getInstance())
    }
    private var mImagePath: String? = null

    /**
     * Each observer is one lazily created instance, so removeObserver in onDetachedFromWindow
     * receives the same object that was registered.
     */
    private val uploadStatusObserver: Observer<String> by lazy {
        Observer {
            PLog.e("UploadDynamic", "UI Status：$it")
            mBinding.tvUploadStatus.text = it
        }
    }

    private val progressObserver: Observer<Int> by lazy {
        Observer {
            PLog.e("UploadDynamic", "UI Progress：$it")
            // Shows the integer with a percent sign, for example 94 becomes "94%".
            mBinding.tvProgress.text = it.toString() + "%"
        }
    }


    /**
     * Stores the path so onAttachedToWindow can show it again.
     */
    fun setImageThumb(imgPath: String) {
        mImagePath = imgPath
        imageLoader.display(
            mBinding.ivThumb,
            imgPath,
            R.drawable.ic_default_img,
            R.drawable.ic_default_img
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PLog.e("UploadDynamic", "FloatView AttachedToWindow: $mImagePath")
        mImagePath?.let {
            imageLoader.display(
                mBinding.ivThumb,
                it,
                R.drawable.ic_default_img,
                R.drawable.ic_default_img
            )
        }
        // observeStickyForever is not bound to a lifecycle, which is why onDetachedFromWindow must
        // remove both observers.
        LiveEventBus.get<String>("upload_video_status").observeStickyForever(uploadStatusObserver)
        LiveEventBus.get<Int>("upload_video_progress").observeStickyForever(progressObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PLog.e("UploadDynamic", "FloatView onDetachedFromWindow")
        LiveEventBus.get<String>("upload_video_status").removeObserver(uploadStatusObserver)
        LiveEventBus.get<Int>("upload_video_progress").removeObserver(progressObserver)
    }
}
