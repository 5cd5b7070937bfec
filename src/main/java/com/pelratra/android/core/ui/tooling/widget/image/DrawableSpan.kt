package com.pelratra.android.core.ui.tooling.widget.image

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Draws a drawable in place of the spanned text, at the drawable's bounds, centred vertically on
 * the line of text.
 */
class DrawableSpan(private val drawable: Drawable) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val textMetrics = paint.fontMetricsInt
            val textHeight = textMetrics.descent - textMetrics.ascent
            val centre = textMetrics.ascent + textHeight / 2
            // The line grows to fit a drawable taller than the text.
            fm.ascent = minOf(textMetrics.ascent, centre - bounds.height() / 2)
            fm.descent = maxOf(textMetrics.descent, centre + bounds.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textMetrics = paint.fontMetricsInt
        val centre = y + (textMetrics.descent + textMetrics.ascent) / 2
        canvas.save()
        canvas.translate(x, (centre - drawable.bounds.height() / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
