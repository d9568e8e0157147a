/*
 * Supplies a loading-state list cell whose holder spins an image: createVH inflates the default
 * loading layout into a DefaultLoadingVH, and each bind starts an endless rotation on the
 * ivLoading view. The animation object is built once per holder and reused on every later bind.
 */
package com.hl.bulutu.base.adapter.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport

class DefaultLoadingCell : ItemCell {
    override fun itemId(): String {
        return "DefaultLoadingCell"
    }

    override fun itemContent(): String {
        return "DefaultLoadingCell"
    }

    override fun layoutId(): Int {
        return R.layout.layout_default_loading_view
    }

    override fun createVH(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): BaseVH {
        val inflate = layoutInflater.inflate(layoutId(), parent, false)
        return DefaultLoadingVH(inflate, support)
    }

    class DefaultLoadingVH(val itemView: View, support: RecyclerSupport) : BaseVH(itemView, support) {

        /**
         * The 0.5 self-relative pivots turn the image about its own center, one 360-degree turn
         * per 500 ms (720 degrees a second), and the linear interpolator keeps that speed even
         * instead of easing in and out on each turn.
         */
        private val rotateAnim by lazy {
            val rotateAnim = RotateAnimation(
                0f,
                360f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnim.duration = 500
            rotateAnim.repeatCount = RotateAnimation.INFINITE
            rotateAnim.interpolator = LinearInterpolator()
            rotateAnim
        }

        /**
         * The safe cast skips any other cell type, payloads are ignored, and startAnimation
         * restarts the spin from zero on every bind.
         */
        override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
            (cell as? DefaultLoadingCell)?.let {
                itemView.findViewById<ImageView>(R.id.ivLoading).startAnimation(rotateAnim)
            }
        }

    }
}
