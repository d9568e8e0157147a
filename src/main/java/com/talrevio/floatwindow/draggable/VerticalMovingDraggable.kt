/*
 * Drags a floating view up and down only. The press records the touch offset inside the view, and
 * each move takes y from the finger while x always comes from getAbsoluteXY().first of
 * FloatWindow.init().
 */
package com.talrevio.floatwindow.draggable

import android.view.MotionEvent
import android.view.View

import com.talrevio.floatwindow.FloatWindow

class VerticalMovingDraggable :BaseDraggable() {
    private var downX = 0f
    private var downY = 0f

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN->{
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE->{
                var rawX = event.rawX
                var rawY = event.rawY

                //垂直方向  固定左边距=显示区域=左边
                updateLocation(FloatWindow.init().getAbsoluteXY().first.toInt(),(rawY-downY).toInt())
            }
        }
        return false
    }
}
