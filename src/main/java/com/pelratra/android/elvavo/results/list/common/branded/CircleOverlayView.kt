/*
 * Paints a flat fill over the whole view with a circular hole cut out, and blends a vertical
 * gradient over the part of that fill from gradientTop down to the bottom edge. Both paths are
 * rebuilt on each layout and on each setRadius call. The gradient shader is rebuilt only in
 * onLayout, so values passed to setGradient appear after the next layout pass.
 */
package com.pelratra.android.elvavo.results.list.common.branded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.pelratra.android.R

/**
 * A [View] that fills itself with a flat colour except for a circular hole, and draws a
 * linear gradient over the part of that fill that lies below the gradient top.
 */
class CircleOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val pathBackground = Path()
    private val pathGradient = Path()

    private val paintBackground: Paint
    private val paintGradient: Paint


    private var gradientTop: Int = 0
    private var gradientColourStart: Int = 0
    private var gradientColourEnd: Int = 0

    private var radius = -1f

    /**
     * Vertical centre of the hole in pixels; any negative value makes setupPaths use half the view
     * height instead.
     */
    var centerY = -1f

    init {
        // Without attributes the fill uses privateDealsColor; with attributes, a missing cov_color
        // falls back to brand_primary instead.
        var color = R.color.privateDealsColor
        if (null != attrs) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CircleOverlayView, 0, 0)
            try {
                color = a.getResourceId(R.styleable.CircleOverlayView_cov_color, R.color.brand_primary)
                setRadius(a.getFloat(R.styleable.CircleOverlayView_cov_radius, -1.0f))
                centerY = a.getFloat(R.styleable.CircleOverlayView_cov_centerY, -1.0f)
            } finally {
                a.recycle()
            }
        } else {
            setRadius(-1.0f)
            centerY = -1.0f
        }

        paintBackground = Paint(Paint.ANTI_ALIAS_FLAG)
        paintBackground.color = ContextCompat.getColor(context, color)

        paintGradient = Paint(Paint.ANTI_ALIAS_FLAG)

        gradientColourEnd = Color.TRANSPARENT
        gradientColourStart = Color.TRANSPARENT
    }

    fun setGradient(gradientTop: Int, gradientColourStart: Int, gradientColourEnd: Int) {
        this.gradientTop = gradientTop
        this.gradientColourStart = gradientColourStart
        this.gradientColourEnd = gradientColourEnd
    }

    private fun setupGradient() {
        // OVERLAY blends the gradient with the fill already on the canvas. The shader spans from
        // gradientTop to the bottom edge, so its colours stretch over exactly the gradient path's
        // height.
        paintGradient.xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
        paintGradient.shader = LinearGradient(
            0f, gradientTop.toFloat(),
            0f, height.toFloat(),
            gradientColourStart,
            gradientColourEnd,
            Shader.TileMode.MIRROR
        )
    }

    private fun setupPaths() {
        val centerX = (width / 2).toFloat()
        val centerY = if (this.centerY < 0) height / 2f else this.centerY

        pathBackground.reset()
        pathBackground.addRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            Path.Direction.CW
        )

        pathBackground.addCircle(centerX, centerY, radius, Path.Direction.CW)

        // EVEN_ODD treats the area covered by both the rectangle and the circle as outside, which
        // is what turns the circle into a hole.
        pathBackground.fillType = Path.FillType.EVEN_ODD

        pathGradient.reset()
        pathGradient.addRect(
            0f,
            gradientTop.toFloat(),
            width.toFloat(),
            height.toFloat(),
            Path.Direction.CW
        )

        // Intersecting with the holed background keeps the gradient off the hole, so whatever
        // shows through the hole is not blended.
        pathGradient.op(pathBackground, Path.Op.INTERSECT)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The fill is drawn before the gradient because the gradient's OVERLAY mode blends with
        // what is already drawn.
        super.dispatchDraw(canvas)
        canvas.drawPath(pathBackground, paintBackground)
        canvas.drawPath(pathGradient, paintGradient)
    }

    @Keep
    @Suppress("unused")
    fun setRadius(value: Float) {
        radius = value
        setupPaths()
        invalidate()
    }

    fun getRadius(): Float = radius

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Width and height are only known after layout, so the paths and the shader that depend on
        // them are rebuilt here.
        setupPaths()
        setupGradient()
    }
}
