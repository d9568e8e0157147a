package com.talrevio.floatwindow

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.talrevio.floatwindow.draggable.BaseDraggable

/**
 * One small window floating over the app (the upload progress). init() sets it up (content, drag
 * handling, position), getInstance() shows and hides it. It floats over every screen when the app
 * may draw overlays; otherwise it lives in the window of the activity that shows it.
 */
class FloatWindow private constructor() {

    companion object {
        private val instance = FloatWindow()

        @JvmStatic
        fun init(): FloatWindow = instance

        @JvmStatic
        fun getInstance(): FloatWindow = instance
    }

    private var contentView: View? = null
    private var windowManager: WindowManager? = null
    private val params = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP or Gravity.START }

    fun setContentView(view: View): FloatWindow {
        hide()
        contentView = view
        return this
    }

    /**
     * The last one set handles the touches.
     */
    fun setDraggable(draggable: BaseDraggable): FloatWindow {
        contentView?.setOnTouchListener(draggable)
        return this
    }

    fun setAbsoluteXY(x: Int, y: Int): FloatWindow {
        updateLocation(x, y)
        return this
    }

    fun getAbsoluteXY(): Pair<Int, Int> = Pair(params.x, params.y)

    fun show(activity: Activity) {
        val view = contentView ?: return
        if (view.parent != null) return
        val overlay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(activity)
        params.type = if (overlay) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_APPLICATION
        params.token = null
        val manager = (if (overlay) activity.applicationContext else activity).getSystemService(WindowManager::class.java)!!
        manager.addView(view, params)
        windowManager = manager
    }

    /** Callers may end their work off the main thread (UploadService does); the window is removed on it. */
    fun hide() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { hide() }
            return
        }
        val view = contentView ?: return
        if (view.parent != null) {
            windowManager?.removeViewImmediate(view)
        }
        windowManager = null
    }

    fun updateLocation(x: Int, y: Int) {
        params.x = x
        params.y = y
        contentView?.takeIf { it.parent != null }?.let { windowManager?.updateViewLayout(it, params) }
    }
}
