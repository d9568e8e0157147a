/*
 * Collapsing toolbar layout that, after the normal measure, reads the top window inset its parent
 * class keeps in the private field lastInsets. When the height spec is unconstrained, it measures
 * again with that inset taken off the height. The inset it read stays in topInset, which is 0 when
 * there are no insets.
 */
package com.hl.bulutu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.WindowInsetsCompat

import com.google.android.material.appbar.CollapsingToolbarLayout

class FixCollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs:AttributeSet?=null,defStyle:Int=0) : CollapsingToolbarLayout(context,attrs,defStyle) {
    var topInset:Int = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        try {
            // 通过反射读取父类保存的窗口insets
            val declaredField = this::class.java.superclass.getDeclaredField("lastInsets")
            declaredField.isAccessible = true
            val insets = declaredField.get(this) as WindowInsetsCompat?
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)

            topInset = insets?.systemWindowInsetTop ?: 0
            if (heightMode == MeasureSpec.UNSPECIFIED && topInset > 0) {
                // For example, a measured height of 300 with a 24 px inset is measured again as
                // exactly 276.
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                    measuredHeight - topInset, MeasureSpec.EXACTLY
                ))
            }
        }catch (e:Exception){
            // If the field cannot be found or read, the error is printed and the first measurement
            // stays.
            e.printStackTrace()
        }
    }
}
