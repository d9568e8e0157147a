/*
 * Provides a toolbar view with a centered title, a back icon, right-side text and two right-side
 * icons, all inflated from one layout binding into this FrameLayout. The init block reads the
 * CustomToolBar XML attributes and applies them through the public setters. It then attaches
 * throttled click listeners that call the back, right and rightTwo action lambdas. The right text
 * and the first right icon share one slot, so showing either one hides the other. Tint setters
 * work only on a drawable that is already present, so icons must be set before their colors.
 */
package com.hl.bulutu.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutCenterTitleToolbarBinding

import me.jessyan.autosize.utils.AutoSizeUtils

class CustomToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The default back action runs only when the view's context is itself an Activity; any other
     * context makes a back click do nothing until setBackAction replaces it.
     */
    private var backAction: ((view: View) -> Unit) = {
        if (context is Activity) {
            context.onBackPressed()
        }
    }
    /**
     * The right actions do nothing until a setter replaces them.
     */
    private var rightAction: ((view: View) -> Unit) = {
    }
    private var rightTwoAction: ((view: View) -> Unit) = {
    }

    // Plain functions, since Kotlin callers cannot use the JVM setter of a property.
    fun setBackAction(action: (view: View) -> Unit) { backAction = action }
    fun setRightAction(action: (view: View) -> Unit) { rightAction = action }
    fun setRightTwoAction(action: (view: View) -> Unit) { rightTwoAction = action }
    /**
     * Property initializers and init blocks run in the order they appear, so this binding is ready
     * before the init block further down uses it.
     */
    private val binding = LayoutCenterTitleToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These getters read from the binding on every access, so callers can style the inflated views
     * directly.
     */
    val titleView get() = binding.tvTitle
    val backView get() = binding.ivBack
    val rightTextView get() = binding.tvMenuText
    val rightIconView get() = binding.ivRight
    val rightTwoIconView get() = binding.ivRightTwo

    /**
     * 设置标题
     */
    fun setTitle(title: CharSequence?) {
        // A null title clears the text instead of leaving the old title in place.
        binding.tvTitle.text = title ?: ""
    }

    /**
     * 设置标题字体大小
     */
    @JvmOverloads
    fun setTitleSize(
        textSize: Float,
        unit: Int = TypedValue.COMPLEX_UNIT_SP,
    ) {
        // The unit defaults to SP, but init passes PX because attribute sizes are already resolved
        // to pixels.
        titleView.setTextSize(unit, textSize)
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * 设置右侧文字
     * 设置文字会隐藏右侧icon
     */
    fun setRightText(rightText: CharSequence?) {
        // A null value changes nothing and leaves the right icon as it was; any non-null value,
        // even an empty one, switches the slot to text.
        rightText?.let {
            rightTextView.isVisible = true
            rightIconView.isVisible = false
            rightTextView.text = it
        }
    }

    /**
     * 设置右侧文字大小
     */
    @JvmOverloads
    fun setRightTextSize(
        textSize: Float,
        unit: Int = TypedValue.COMPLEX_UNIT_SP,
    ) {
        rightTextView.setTextSize(unit, textSize)
    }

    fun setRightTextColor(@ColorInt color: Int) {
        rightTextView.setTextColor(color)
    }

    fun setBackIcon(@DrawableRes resId: Int) {
        backView.setImageResource(resId)
    }

    fun setBackIcon(backIcon: Drawable?) {
        // A null drawable returns early and keeps the current back icon.
        backView.setImageDrawable(backIcon ?: return)
    }

    fun setBackIconColor(@ColorInt color: Int?) {
        // mutate() stops the tint from spreading to other users of the same drawable resource; a
        // missing drawable or a null color makes this a no-op. SRC_IN keeps the icon's shape and
        // replaces its colors with the tint.
        val drawable = backView.drawable?.mutate() ?: return
        color?.let {
            drawable.setTint(it)
            drawable.setTintMode(PorterDuff.Mode.SRC_IN)
        }
    }

    fun setRightIcon(@DrawableRes resId: Int) {
        rightTextView.isVisible = false
        rightIconView.isVisible = true
        rightIconView.setImageResource(resId)
    }

    fun setRightIconColor(@ColorInt color: Int?) {
        val drawable = rightIconView.drawable?.mutate() ?: return
        color?.let {
            // Tinting the right icon also switches the shared slot to icon mode and hides the
            // right text.
            rightTextView.isVisible = false
            rightIconView.isVisible = true
            drawable.setTint(it)
            drawable.setTintMode(PorterDuff.Mode.SRC_IN)
        }
    }

    fun setRightTwoIconColor(@ColorInt color: Int?) {
        val drawable = rightTwoIconView.drawable?.mutate() ?: return
        color?.let {
            // This also hides the right text and makes the second icon visible.
            rightTextView.isVisible = false
            rightTwoIconView.isVisible = true
            drawable.setTint(it)
            drawable.setTintMode(PorterDuff.Mode.SRC_IN)
        }
    }

    fun setRightIcon(rightIcon: Drawable?) {
        rightIcon ?: return
        rightTextView.isVisible = false
        rightIconView.isVisible = true
        rightIconView.setImageDrawable(rightIcon)
    }

    fun setRightTwoIcon(rightTwoIcon: Drawable?) {
        rightTwoIcon ?: return
        rightTextView.isVisible = false
        rightTwoIconView.isVisible = true
        rightTwoIconView.setImageDrawable(rightTwoIcon)
    }

    fun iswShowRightTwoIcon(isShow: Boolean) {
        rightTwoIconView.isVisible = isShow
    }

    init {
        var titleSize: Int
        var titleColor: ColorStateList?
        var title: String?
        var rightTextSize: Int
        var rightTextColor: ColorStateList?
        var rightText: String?
        var backIconWidth: Int
        var backIconHeight: Int
        var backIcon: Drawable?
        var backIconColor: ColorStateList?
        var rightIconWidth: Int
        var rightIconHeight: Int
        var rightIcon: Drawable?
        var rightIconColor: ColorStateList?
        var rightTwoIconWidth: Int
        var rightTwoIconHeight: Int
        var rightTwoIcon: Drawable?
        var rightTwoIconColor: ColorStateList?

        context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar)
            .apply {
                // getDimensionPixelSize returns pixels, so the 14sp default is converted to pixels
                // first.
                val defaultTextSize = AutoSizeUtils.sp2px(context, 14f)
                titleSize = getDimensionPixelSize(R.styleable.CustomToolBar_titleSize, defaultTextSize)
                titleColor = getColorStateList(R.styleable.CustomToolBar_titleColor)
                title = getString(R.styleable.CustomToolBar_title)
                rightTextSize = getDimensionPixelSize(R.styleable.CustomToolBar_rightTextSize, defaultTextSize)
                rightTextColor = getColorStateList(R.styleable.CustomToolBar_rightTextColor)
                rightText = getString(R.styleable.CustomToolBar_rightText)
                // Every icon size defaults to 22dp and is converted to pixels with the application
                // instance as context.
                backIconWidth = getDimensionPixelSize(
                    R.styleable.CustomToolBar_backIconWidth, AutoSizeUtils.dp2px(DirectApp.instance, 22f)
                )
                backIconHeight = getDimensionPixelSize(
                    R.styleable.CustomToolBar_backIconHeight, AutoSizeUtils.dp2px(DirectApp.instance, 22f)
                )
                backIcon = getDrawable(R.styleable.CustomToolBar_backIcon)
                backIconColor = getColorStateList(R.styleable.CustomToolBar_backIconColor)
                rightIconWidth = getDimensionPixelSize(
                    R.styleable.CustomToolBar_rightIconWidth, AutoSizeUtils.dp2px(DirectApp.instance, 22f)
                )
                rightIconHeight = getDimensionPixelSize(
                    R.styleable.CustomToolBar_rightIconHeight, AutoSizeUtils.dp2px(DirectApp.instance, 22f)
                )
                rightIcon = getDrawable(R.styleable.CustomToolBar_rightIcon)
                rightIconColor = getColorStateList(R.styleable.CustomToolBar_rightIconColor)
                rightTwoIconWidth = getDimensionPixelSize(
                    R.styleable.CustomToolBar_rightTwoIconWidth, AutoSizeUtils.dp2px(DirectApp.instance, 22f)
                )
                rightTwoIconHeight = getDimensionPixelSize(
                    R.styleable.CustomToolBar_rightTwoIconHeight, AutoSizeUtils.dp2px(DirectApp.instance, 22f)
                )
                rightTwoIcon = getDrawable(R.styleable.CustomToolBar_rightTwoIcon)
                rightTwoIconColor = getColorStateList(R.styleable.CustomToolBar_rightTwoIconColor)
            }.also {
                setTitle(title)
                // The color is resolved for the view's current drawable state. The fixed dark gray
                // applies only when the attribute is absent, not when no state matches, which
                // gives 0.
                setTitleColor(titleColor?.getColorForState(drawableState, 0) ?: Color.parseColor("#333333"))
                // The Int pixel size becomes a Float and is set in PX, so it is not scaled twice;
                // if sp2px returned 42, the title is set to 42 px.
                setTitleSize(titleSize * 1.0f, TypedValue.COMPLEX_UNIT_PX)
                setRightText(rightText)
                setRightTextColor(rightTextColor?.getColorForState(drawableState, 0) ?: Color.parseColor("#333333"))
                setRightTextSize(rightTextSize * 1.0f, TypedValue.COMPLEX_UNIT_PX)

                // The width and height include the padding so the visible icon area matches the
                // attribute size: a 66px icon with 12px padding on each side gives a 90px view.
                // Reassigning layoutParams makes the view lay itself out again, and the !! throws
                // if the layout left the params unset.
                backView.layoutParams!!.apply {
                    width = backIconWidth + backView.paddingLeft + backView.paddingRight
                    height = backIconHeight + backView.paddingTop + backView.paddingBottom
                    backView.layoutParams = this
                }
                rightIconView.layoutParams!!.apply {
                    width = rightIconWidth + rightIconView.paddingLeft + rightIconView.paddingRight
                    height = rightIconHeight + rightIconView.paddingTop + rightIconView.paddingBottom
                    rightIconView.layoutParams = this
                }
                rightTwoIconView.layoutParams!!.apply {
                    width = rightTwoIconWidth + rightTwoIconView.paddingLeft + rightTwoIconView.paddingRight
                    height = rightTwoIconHeight + rightTwoIconView.paddingTop + rightTwoIconView.paddingBottom
                    rightTwoIconView.layoutParams = this
                }

                // Icons are set before their tints because the tint setters return early while the
                // drawable is null.
                setBackIcon(backIcon)
                // Running after setRightText means an XML right icon wins over XML right text;
                // with no rightIcon attribute this returns early and the text stays visible.
                setRightIcon(rightIcon)
                setRightTwoIcon(rightTwoIcon)

                // An absent color attribute passes null and leaves the icon untinted. A color list
                // with no match for the current state gives TRANSPARENT, which under SRC_IN hides
                // the icon.
                setBackIconColor(backIconColor?.getColorForState(drawableState, Color.TRANSPARENT))
                setRightIconColor(rightIconColor?.getColorForState(drawableState, Color.TRANSPARENT))
                setRightTwoIconColor(rightTwoIconColor?.getColorForState(drawableState, Color.TRANSPARENT))

                // Recycling comes only after every attribute has been read; the array must not be
                // used afterwards.
                it.recycle()
            }

        // The listeners call the action fields at click time, so later setBackAction or
        // setRightAction calls take effect without registering the listeners again.
        backView.setOnThrottledClick {
            backAction(it)
        }
        rightIconView.setOnThrottledClick {
            rightAction(it)
        }
        rightTwoIconView.setOnThrottledClick {
            rightTwoAction(it)
        }
        // The right text and the right icon trigger the same rightAction.
        rightTextView.setOnThrottledClick {
            rightAction(it)
        }
    }

    // Ignores clicks that come within [interval] ms of the last handled one
    private fun View.setOnThrottledClick(interval: Long = 500L, action: (View) -> Unit) {
        setOnClickListener {
            // The timestamp lives in a tag on the clicked view, so each view is throttled
            // separately. A missing tag counts as 0, so the first click always passes. With clicks
            // at 1000, 1300 and 1600 ms, the second is ignored (300 ≤ 500) and the third runs (600
            // > 500). Only handled clicks update the tag, so ignored clicks do not extend the
            // wait.
            val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > interval) {
                setTag(R.id.view_click_timestamp, now)
                action(this)
            }
        }
    }
}
