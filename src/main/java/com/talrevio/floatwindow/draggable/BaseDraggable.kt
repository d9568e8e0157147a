package com.talrevio.floatwindow.draggable

import android.view.View
import com.talrevio.floatwindow.FloatWindow

/**
 * Touch handling of the float window's content: a subclass reads the gesture and moves the window
 * with updateLocation.
 */
abstract class BaseDraggable : View.OnTouchListener {

    /**
     * Moves the float window to x, y (pixels from the screen's top left).
     */
    protected fun updateLocation(x: Int, y: Int) {
        FloatWindow.getInstance().updateLocation(x, y)
    }
}
