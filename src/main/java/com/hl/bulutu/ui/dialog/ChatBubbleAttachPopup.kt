/*
 * Shows a dark, rounded chat-message action bubble with copy, quote and delete entries, attached
 * either to a touch point or to an anchor view's rectangle. onCreate styles the bubble and wires
 * each entry so the popup dismisses first and then runs its callback. doAttach picks whether the
 * bubble opens above or below and left or right of the anchor, and shrinks the content to fit the
 * space left. After a layout pass it sets the translations and the arrow position, then starts the
 * animation. mTranslationX/Y, maxY and centerY carry values between these steps.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hl.bulutu.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.widget.BubbleLayout
import kotlin.math.max

/**
 * isNeedCopy and isNeedReference only toggle the copy and quote entries; the callbacks default to
 * no-ops, so any entry without a listener just dismisses the popup.
 */
class ChatBubbleAttachPopup(
    val mContext: Context,
    val isNeedCopy: Boolean,
    val isNeedReference: Boolean,
    private val copyListener: () -> Unit = {},
    private val referenceListener: () -> Unit = {},
    private val deleteListener: () -> Unit = {}
) :
    BubbleAttachPopupView(mContext) {

    var mTranslationX = 0f
    var mTranslationY = 0f
    var maxY = XPopupUtils.getAppHeight(context).toFloat()
    // Margin in pixels kept clear of the screen edges; it is subtracted from maxY and from every
    // width and height limit below.
    var overflow = XPopupUtils.dp2px(context, 10f)

    override fun getImplLayoutId(): Int {
        return R.layout.custom_bubble_attach_popup
    }

    override fun onCreate() {
        super.onCreate()
        setBubbleBgColor(Color.parseColor("#333333"))
        setBubbleRadius(XPopupUtils.dp2px(context, 8f))
        setArrowWidth(XPopupUtils.dp2px(context, 14f))
        setArrowHeight(XPopupUtils.dp2px(context, 5f))
        setArrowRadius(XPopupUtils.dp2px(context, 0f))
        val tvCopy = findViewById<TextView>(R.id.tv_copy)
        val tv_delete = findViewById<TextView>(R.id.tv_delete)
        val tv_quote = findViewById<TextView>(R.id.tv_quote)
        // Delete has no visibility switch, so it is always shown.
        tvCopy.visibility = if (isNeedCopy) View.VISIBLE else View.GONE
        tv_quote.visibility = if (isNeedReference) View.VISIBLE else View.GONE
        // The callback runs only after dismissal, through dismissWith's completion block.
        tvCopy.setOnClickListener { dismissWith { copyListener.invoke() } }
        tv_quote.setOnClickListener { dismissWith { referenceListener.invoke() } }
        tv_delete.setOnClickListener { dismissWith { deleteListener.invoke() } }
    }

    // Vertical centre of the anchor, either the touch y or the rect's midpoint; it is only written
    // here.
    var centerY = 0f

    override fun doAttach() {
        if (popupInfo == null) return
        // maxY is recomputed on each attach so it reflects the current app height minus the
        // margin.
        maxY = (XPopupUtils.getAppHeight(context) - overflow).toFloat()
        val rtl = XPopupUtils.isLayoutRtl(context)

        if (popupInfo.touchPoint != null) { // 如果使用了touchPoint，则依赖touchPoint
            var touchPoint = popupInfo.touchPoint
            // A recorded long-click point takes priority and is written back into popupInfo, so
            // the posted block below reads the same point.
            if (XPopup.longClickPoint != null) {
                touchPoint = XPopup.longClickPoint
                popupInfo.touchPoint = touchPoint
            }
            // Converts x to activity-content coordinates by subtracting the content's left offset.
            touchPoint.x = touchPoint.x - getActivityContentLeft()
            centerY = touchPoint.y
            // Example: with maxY 1970 and screen height 2000, a touch at y 1800 with content 300
            // tall gives 2100 > 1970 and 1800 > 1000, so the bubble opens upward. Both conditions
            // must hold.
            isShowUp = touchPoint.y + popupContentView.measuredHeight > maxY &&
                    touchPoint.y > XPopupUtils.getScreenHeight(context) / 2f
            isShowLeft = touchPoint.x > XPopupUtils.getAppWidth(context) / 2f
            val params: ViewGroup.LayoutParams =
                popupContentView.layoutParams
            // Above the touch, the room is the touch y minus the status bar and the margin; below
            // it, the room is from the touch y to the screen bottom minus the margin.
            val heightLimit = (if (isShowUpToTarget) touchPoint.y - statusBarHeight - overflow
            else XPopupUtils.getScreenHeight(context) - touchPoint.y - overflow).toInt()
            val widthLimit =
                (if (isShowLeft) touchPoint.x - overflow else XPopupUtils.getAppWidth(context) - touchPoint.x - overflow).toInt()

            // The content is only shrunk, never enlarged, when its measured size exceeds the room
            // available.
            if (popupContentView.measuredHeight > heightLimit) {
                params.height = heightLimit
            }
            if (popupContentView.measuredWidth > widthLimit) {
                params.width = widthLimit
            }
            popupContentView.layoutParams = params
            // Posting waits for a layout pass, so the measured sizes read inside reflect the
            // capped params.
            popupContentView.post {

                // The popup may have been dismissed before the posted block runs.
                if (popupInfo == null) {
                    return@post
                }
                if (popupInfo.isCenterHorizontal) {
                    mTranslationX = popupInfo.touchPoint.x + defaultOffsetX -
                            popupContentView.measuredWidth / 2f
                } else {
                    if (rtl) {
                        mTranslationX = -(XPopupUtils.getAppWidth(context) - popupInfo.touchPoint.x -
                                defaultOffsetX - popupContentView.measuredWidth / 2f)
                    } else {
                        // When shown to the left, the bubble's right edge sits at the touch x, so it
                        // extends leftward; otherwise its left edge does. The shadow radius keeps the
                        // visible edge lined up.
                        mTranslationX = if (isShowLeft) {
                            // Example: touch x 800, offset 0, width 300 and shadow 10 give 510, so
                            // the visible bubble ends at about x 800.
                            popupInfo.touchPoint.x + defaultOffsetX -
                                popupContentView.measuredWidth + bubbleContainer.getShadowRadius()
                        } else {
                            popupInfo.touchPoint.x + defaultOffsetX - bubbleContainer.getShadowRadius()
                        }
                    }
                }
                // When shown above, the bubble's bottom sits defaultOffsetY above the touch point;
                // otherwise its top sits that far below it.
                mTranslationY = if (isShowUpToTarget) {
                    popupInfo.touchPoint.y - popupContentView.measuredHeight - defaultOffsetY
                } else {
                    popupInfo.touchPoint.y + defaultOffsetY
                }

                if (popupInfo.isCenterHorizontal) {
                    bubbleContainer.setLookPositionCenter(true)
                } else {
                    if (isShowUpToTarget) {
                        bubbleContainer.look = BubbleLayout.Look.BOTTOM
                    } else {
                        bubbleContainer.look = BubbleLayout.Look.TOP
                    }
                }
                // The arrow offset is measured from the bubble's left edge and clamped at 0.
                // Example: touch x 800, translation 510 and arrow width 28 give 276.
                bubbleContainer.setLookPosition(
                    (popupInfo.touchPoint.x - defaultOffsetX - mTranslationX - bubbleContainer.mLookWidth / 2).toInt()
                        .coerceAtLeast(0)
                )


                bubbleContainer.invalidate()
                // Translations are truncated to whole pixels.
                popupContentView.translationX = mTranslationX.toInt().toFloat()
                popupContentView.translationY = mTranslationY.toInt().toFloat()
                // The animation starts only once the position and arrow are final.
                initAndStartAnimation()
            }
        } else { // 依赖atView
            val rect = popupInfo.atViewRect
            // The anchor rect is shifted in place into activity-content coordinates.
            rect.left = rect.left - getActivityContentLeft()
            rect.right = rect.right - getActivityContentLeft()
            val centerX = (rect.left + rect.right) / 2
            centerY = (rect.top + rect.bottom) / 2f
            // 剩余高度不够，才showUp
            isShowUp =
                rect.bottom + popupContentView.measuredHeight > maxY
            // centerX uses integer division, so an odd width rounds down.
            isShowLeft = centerX > XPopupUtils.getAppWidth(context) / 2
            val params: ViewGroup.LayoutParams =
                popupContentView.layoutParams
            val heightLimit =
                if (isShowUpToTarget) rect.top - statusBarHeight - overflow else XPopupUtils.getScreenHeight(
                    context
                ) - rect.bottom - overflow
            // Opening left allows width up to the anchor's right edge; opening right allows width
            // from the anchor's left edge to the app's right edge, each minus the margin.
            val widthLimit =
                if (isShowLeft) rect.right - overflow else XPopupUtils.getAppWidth(context) - rect.left - overflow
            if (popupContentView.measuredHeight > heightLimit) {
                params.height = heightLimit
            }
            if (popupContentView.measuredWidth > widthLimit) {
                params.width = widthLimit
            }
            popupContentView.layoutParams = params
            popupContentView.post {

                if (popupInfo == null) {
                    return@post
                }
                if (popupInfo.isCenterHorizontal) { // 强制水平居中
                    mTranslationX =
                        (rect.left + rect.right) / 2f + defaultOffsetX - popupContentView.measuredWidth / 2f
                } else {
                    if (rtl) {
                        mTranslationX =
                            if (isShowLeft) -(XPopupUtils.getAppWidth(context) - rect.right - defaultOffsetX - bubbleContainer.getShadowRadius())
                                .toFloat() else -(XPopupUtils.getAppWidth(context) - rect.left + defaultOffsetX + bubbleContainer.getShadowRadius() - popupContentView.measuredWidth)
                                .toFloat()
                    } else {
                        // Opening left aligns the bubble's right edge with rect.right; otherwise
                        // its left edge aligns with rect.left. The shadow radius keeps the visible
                        // edge aligned.
                        mTranslationX = if (isShowLeft) {
                            (rect.right + defaultOffsetX - popupContentView.measuredWidth + bubbleContainer.getShadowRadius()).toFloat()
                        } else {
                            (rect.left + defaultOffsetX - bubbleContainer.getShadowRadius()).toFloat()
                        }
                    }
                }

                // Mirrors the touch path, but uses the rect's top or bottom edge as the reference.
                mTranslationY =
                    if (isShowUpToTarget) (rect.top - popupContentView.measuredHeight - defaultOffsetY).toFloat() else (rect.bottom + defaultOffsetY).toFloat()

                // The arrow points down toward the anchor when the bubble is above it, and up when
                // it is below.
                if (isShowUpToTarget) {
                    bubbleContainer.look = BubbleLayout.Look.BOTTOM
                } else {
                    bubbleContainer.look = BubbleLayout.Look.TOP
                }
                if (popupInfo.isCenterHorizontal) { // 强制水平居中
                    bubbleContainer.setLookPositionCenter(true)
                } else {
                    if (rtl) { // 如果是RTL对齐
                        //X轴移动的距离+原始defaultOffsetX+Pop缩放的宽度 = v.getWidth()/2-defaultOffsetX + mLookWidth/2
                        if (isShowLeft) {
                            // In RTL, the negated translation is converted back into an offset,
                            // then shifted by half the rect width and half the arrow width.
                            bubbleContainer.setLookPosition(
                                (max(
                                    0,
                                    (-mTranslationX - rect.width() / 2 - defaultOffsetX + bubbleContainer.mLookWidth / 2).toInt()
                                )))
                        } else {
                            // This offset depends only on the rect width, the offset and the arrow
                            // width, not on the translation.
                            bubbleContainer.setLookPosition(
                                (max(0, (rect.width() / 2 - defaultOffsetX + bubbleContainer.mLookWidth / 2))))
                        }
                    } else {
                        // Centres the arrow on the anchor. Example: rect 100..300, translation 90
                        // and arrow width 28 give 200 − 90 − 14 = 96.
                        val x = (rect.right - rect.width() / 2 - mTranslationX -
                                bubbleContainer.mLookWidth / 2).toInt()
                        bubbleContainer.setLookPosition(max(0, x))
                    }
                }


                // Redraws the bubble so the new arrow position shows before it is moved and
                // animated.
                bubbleContainer.invalidate()
                popupContentView.translationX = (mTranslationX.toInt()).toFloat()
                popupContentView.translationY = (mTranslationY.toInt()).toFloat()
                initAndStartAnimation()
            }
        }
    }
}
