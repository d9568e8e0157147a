/*
 * Prepares the thumbnail bitmap for a share request and then passes the params to
 * ShareFactory.share. For channels 1 and 2, when an image URL or path is set, Glide loads that
 * image asynchronously. Otherwise the bitmap already in params, or the app logo, is used at once
 * on the calling thread. On every path the bitmap is measured as a 100-quality PNG against a 32 KB
 * limit by isOverSize and, if too large, shrunk by imageZoom, which works out a scale factor and
 * lets zoomImage do the resize. Both shareChannel and imageBt are written into params before
 * sharing.
 */
package com.hl.bulutu.utils.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hl.bulutu.R
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ShareUtils {

    /**
     * 分享
     *
     * @param context      上下文
     * @param shareChannel 分享渠道，1:微信好友，2:微信朋友圈
     * @param params       数据
     */
    @JvmStatic
    fun share(context: Context, shareChannel:Int, params: ShareParams) {
        params.shareChannel=shareChannel
        if (shareChannel == 1 || shareChannel == 2) {
            // 有网络图片或本地图片时先加载图片
            if (!params.imageUrl.isNullOrBlank() || !params.imagePath.isNullOrBlank()) {
                // When both are set, the URL wins over the local path.
                val imageUri = if (params.imageUrl.isNullOrBlank()) params.imagePath else params.imageUrl
                Glide.with(context)
                    .asBitmap()
                    .load(imageUri)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            // The PNG encoding in isOverSize and imageZoom runs on the IO
                            // dispatcher, and the share call is switched back to Main.
                            CoroutineScope(Dispatchers.IO).launch {
                                params.imageBt=resource.takeIf { !isOverSize(it,32) }?:imageZoom(resource,32)
                                withContext(Dispatchers.Main){
                                    ShareFactory.share(params)
                                }
                            }
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // This branch stays on the callback thread with no dispatcher switch.
                            // It falls back to a bitmap already in params, or to the logo.
                            val imageBt= params.imageBt?:BitmapFactory.decodeResource(context.resources, R.mipmap.ic_logo)
                            params.imageBt=imageBt.takeIf { !isOverSize(it,32) }?:imageZoom(imageBt,32)
                            ShareFactory.share(params)
                        }
                    })
                // Sharing now happens only from the Glide callbacks. Returning here stops the code
                // below from sharing a second time.
                return
            }
        }
        //处理图片bitmap
       val imageBt= params.imageBt?:BitmapFactory.decodeResource(context.resources, R.mipmap.ic_logo)
       params.imageBt=imageBt.takeIf { !isOverSize(it,32) }?:imageZoom(imageBt,32)
        ShareFactory.share(params)
    }

    /**
     * 图片的缩放方法
     *
     * @param bitMap     ：源图片资源
     * @param maxSize ：图片允许最大空间   单位：KB
     * @return
     */
    fun imageZoom(bitMap: Bitmap, maxSize: Int = 128): Bitmap {
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        var baos: ByteArrayOutputStream? = null
        baos = ByteArrayOutputStream()
        bitMap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val b = baos.toByteArray()
        //将字节换成KB
        var mid = b.size / 1024+0.00
        //获取bitmap大小 是允许最大大小的多少倍
        mid = Math.sqrt(mid / maxSize).coerceAtLeast(1.0)
        // The factor is the square root of the size ratio because pixel count shrinks with its
        // square. A 512 KB PNG with a limit of 32 gives sqrt(16) = 4, so 1000x800 becomes 250x200.
        // Sizes below the limit are held at 1.0, so images are never enlarged.
        return zoomImage(bitMap, bitMap.width / mid, bitMap.height / mid)
    }

    /***
     * 图片的缩放方法
     *
     * @param bgimage ：源图片资源
     * @param newWidth ：缩放后宽度
     * @param newHeight ：缩放后高度
     * @return
     */
    fun zoomImage(bgimage: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        // 获取这个图片的宽和高
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        // 创建操作图片用的matrix对象
        val matrix = Matrix()
        // 计算宽高缩放率
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight)
        // The whole source is drawn through the matrix with filtering on, so the output is about
        // newWidth by newHeight.
        return Bitmap.createBitmap(bgimage, 0, 0, width.toInt(), height.toInt(), matrix, true)
    }

    /**
     *判断图片是否超出大小限制
     * @param maxSize *单位KB
     */
    @JvmStatic
    fun isOverSize(bitmap: Bitmap, maxSize: Int): Boolean {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val b = baos.toByteArray()
        // Integer division truncates, so 33,700 bytes counts as 32 KB and is not over a limit of
        // 32.
        return b.size / 1024 > maxSize
    }
}
