/*
 * Draws a row of up to MAX_RINGS circle outlines, one for each started unit of the value given to
 * init, the last swept only as far as its leftover fraction. init stores the value and
 * invalidates; onMeasure takes the width from the spec but fixes the height, and onDraw sizes and
 * spaces the rings from those.
 */
package com.pelratra.android.trips.summaries.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pelratra.android.R
import kotlin.math.ceil
import kotlin.math.min

/**
 * Draws how many times the distance flown goes around the earth: one ring per time, the last one
 * filled only as far as its fraction goes.
 */
class CirclesView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * STROKE_DP
        color = ContextCompat.getColor(context, R.color.text_gray)
    }
    private val oval = RectF()
    private var times = 0f

    fun init(timesAroundEarth: Float) {
        times = timesAroundEarth
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(width, (resources.displayMetrics.density * HEIGHT_DP).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: times 2.4 gives ceil 3 rings with fractions 1, 1 and 0.4, so the last arc
        // sweeps 144 degrees; zero or less draws nothing.
        val rings = min(ceil(times).toInt(), MAX_RINGS)
        if (rings <= 0) {
            return
        }
        // The diameter leaves half a stroke at each edge so the outline is not clipped.
        val size = height - paint.strokeWidth
        // The spacing spreads the rings across the width but never exceeds the diameter, so
        // neighbours touch or overlap.
        val step = if (rings > 1) min(size, (width - size - paint.strokeWidth) / (rings - 1)) else 0f
        for (ring in 0 until rings) {
            val left = paint.strokeWidth / 2 + ring * step
            oval.set(left, paint.strokeWidth / 2, left + size, paint.strokeWidth / 2 + size)
            val fraction = min(times - ring, 1f)
            canvas.drawArc(oval, -90f, 360f * fraction, false, paint)
        }
    }

    private companion object {
        const val STROKE_DP = 3f
        const val HEIGHT_DP = 48f
        const val MAX_RINGS = 10
    }
}
