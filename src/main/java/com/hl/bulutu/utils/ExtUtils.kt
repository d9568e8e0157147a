/*
 * Collects small Android helpers that Kotlin or Java can call as static methods: copying text to
 * the clipboard with a toast, null-tolerant URL encoding and decoding, XPopup loading dialogs,
 * bitmap size checks and downscaling, and a regex test for paired HTML tags. The methods share no
 * state; imageZoom measures the bitmap and passes the computed target size to zoomImage.
 */
package com.hl.bulutu.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.widget.Toast

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import java.io.ByteArrayOutputStream
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.math.sqrt

object ExtUtils {
    
    /**
     * 复制文本到剪切板
     */
    @JvmStatic
    fun Context.copyText(text: String) {
        val cmb = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("Label", text))
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
    }
    
    /**
     * URL解码
     */
    @JvmStatic
    fun String?.urlDecoded(): String {
        // Null and empty input both give an empty string, and so does any exception thrown while
        // decoding.
        if (this.isNullOrEmpty()) return ""
        try {
            return Uri.decode(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
    
    /**
     * URL编码
     */
    @JvmStatic
    fun String?.urlencoded(): String {
        if (this.isNullOrEmpty()) return ""
        try {
            return Uri.encode(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
    
    /**
     * 显示XPopup加载框
     */
    @JvmStatic
    fun showLoading(context: Context): BasePopupView {
        // Touching outside does not close the dialog, so the caller must keep the returned view
        // and dismiss it.
        return XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .asLoading()
            .show()
    }
    @JvmStatic
    fun showLoading(context: Context, title: String): BasePopupView {
        return XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .asLoading(title)
            .show()
    }
    
    /**
     * 将Bitmap压缩
     * @param maxSize KB大小
     */
    fun imageZoom(bitMap: Bitmap, maxSize: Int = 128): Bitmap{
        //图片大小(kb)
        var baos = ByteArrayOutputStream()
        //将bitmap放入baos中
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // Size is measured as JPEG at full quality and cut to whole KB before dividing, so
        // anything under 1024 bytes counts as 0 KB. Example: 512 KB with maxSize 128 gives i = 4,
        // sqrt 2, so width is halved, and height is halved then multiplied by 0.8.
        val length = (baos.toByteArray().size / 1024).toDouble()
        val i = length / maxSize // 计算宽高缩放率
        if (i <= 1) return bitMap
        val newWidth = bitMap.width / sqrt(i)
        val newHeight = bitMap.height / sqrt(i) * 0.8
        return zoomImage(bitMap, newWidth, newHeight)
    }
    fun zoomImage(
        bgimage: Bitmap, newWidth: Double,
        newHeight: Double
    ): Bitmap { // 获取这个图片的宽和高
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        val matrix = Matrix()
        // Each scale factor is the target size over the current size, and createBitmap below
        // applies both to the whole source with filtering.
        val scaleWidht = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        matrix.postScale(scaleWidht, scaleHeight)
        val bitmap = Bitmap.createBitmap(bgimage, 0, 0, width.toInt(), height.toInt(), matrix, true)
        return bitmap
    }
    
    @JvmStatic
    fun isOverSize(bitmap: Bitmap,maxSize: Int): Boolean{
        //图片大小(kb)
        var baos = ByteArrayOutputStream()
        //将bitmap放入baos中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        // This method measures the bitmap as PNG, while imageZoom measures it as JPEG, so the two
        // can report different sizes for the same bitmap.
        val length = (baos.toByteArray().size / 1024).toDouble()
        return length > maxSize
    }
    @JvmStatic
    fun isHtml(content: String): Boolean{
        try {
            // The named group and backreference require a closing tag with the same name as the
            // opening one. For example, "<b>x</b>" matches but "<br>" alone does not. Because '.'
            // skips line breaks, both tags must sit on one line.
            val REGEX_HTML = ".*<(?<name>[a-zA-Z][a-zA-Z0-9]*)[^>]*>.*</(\\k<name>)>.*"
            val p: Pattern
            val m: Matcher
            p = Pattern.compile(REGEX_HTML)
            m = p.matcher(content)
            return m.find()
        }catch (e: Exception){
            e.printStackTrace()
        }
        return true
    }
}
