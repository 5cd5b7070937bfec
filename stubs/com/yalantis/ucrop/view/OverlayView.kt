// Stands in for the uCrop image-cropping library (no registry here serves it): the layer that dims
// what lies outside the crop, as a circle or a rectangle, with an optional frame and grid.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/**
 * Always dims around a centred square of the view's shorter side, or its inscribed circle, whereas
 * uCrop's overlay sizes its crop frame to the target aspect ratio.
 */
class OverlayView(context: Context) : View(context) {
    private var dimmedColor = Color.TRANSPARENT
    private var circle = false
    private var showGrid = true
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE }

    fun setDimmedColor(color: Int) { dimmedColor = color; invalidate() }
    fun setCircleDimmedLayer(circle: Boolean) { this.circle = circle; invalidate() }
    fun setCropFrameStrokeWidth(width: Int) { framePaint.strokeWidth = width.toFloat(); invalidate() }
    fun setShowCropGrid(show: Boolean) { showGrid = show; invalidate() }

    override fun onDraw(canvas: Canvas) {
        val side = minOf(width, height).toFloat()
        val left = (width - side) / 2
        val top = (height - side) / 2
        val hole = Path().apply {
            if (circle) addCircle(width / 2f, height / 2f, side / 2, Path.Direction.CW)
            else addRect(left, top, left + side, top + side, Path.Direction.CW)
        }
        canvas.save()
        canvas.clipOutPath(hole)
        canvas.drawColor(dimmedColor)
        canvas.restore()
        canvas.drawPath(hole, framePaint)
        if (showGrid) {
            for (i in 1..2) {
                canvas.drawLine(left + side * i / 3, top, left + side * i / 3, top + side, framePaint)
                canvas.drawLine(left, top + side * i / 3, left + side, top + side * i / 3, framePaint)
            }
        }
    }
}
