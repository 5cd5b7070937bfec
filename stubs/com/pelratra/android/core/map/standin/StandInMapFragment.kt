// Stands in for the second map provider's map view (its SDK cannot be had here): a plain light or
// dark surface, no tiles or labels; its host draws the map's objects on it and gets its taps and drags.
package com.pelratra.android.core.map.standin

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class StandInMapFragment : Fragment() {

    interface Host {
        fun onSurfaceReady(surface: View)
        fun draw(canvas: Canvas)
        fun onTap(x: Float, y: Float)
        fun onDrag(dx: Float, dy: Float)
        fun onDragEnd()
    }

    var host: Host? = null

    var isDark: Boolean = false
        set(value) {
            field = value
            view?.invalidate()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Surface()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        host?.onSurfaceReady(view)
    }

    private inner class Surface : View(requireContext()) {
        private var lastX = 0f
        private var lastY = 0f
        private var dragged = false

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(if (isDark) Color.rgb(0x24, 0x28, 0x2e) else Color.rgb(0xee, 0xee, 0xe8))
            host?.draw(canvas)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> dragged = false
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    if (dragged || dx * dx + dy * dy > TOUCH_SLOP * TOUCH_SLOP) {
                        dragged = true
                        host?.onDrag(dx, dy)
                    } else {
                        return true
                    }
                }
                MotionEvent.ACTION_UP -> if (dragged) host?.onDragEnd() else host?.onTap(event.x, event.y)
            }
            lastX = event.x
            lastY = event.y
            return true
        }
    }

    private companion object {
        const val TOUCH_SLOP = 12f
    }
}
