/*
 * Drags a floating view by following the finger. On press it records where inside the view the
 * touch landed, and on each move it places the view so that point stays under the finger.
 */
package com.talrevio.floatwindow.draggable

import android.view.MotionEvent
import android.view.View

class MovingDraggable:BaseDraggable() {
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

                updateLocation((rawX-downX).toInt(),(rawY-downY).toInt())
            }
        }
        return false
    }
}
