/*
 * Draws a range of text as a price chip: a rounded rectangle in one color, with the text drawn on
 * top in another color and inset by a fixed padding.
 */
package app.ui.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class PriceBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int
) : ReplacementSpan() {

    companion object {
        /**
         * Serves as the horizontal inset on each side and as the corner radius. For text 40 px
         * wide, getSize returns 60.
         */
        private const val padding = 10f
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (text == null) return
        val textSlice = text.subSequence(start, end).toString()
        // Adds padding on both sides so the rectangle spans the same width that getSize reports.
        val endX = paint.measureText(textSlice) + x + padding * 2

        val backgound = RectF(x, top.toFloat(), endX, bottom.toFloat())
        paint.color = backgroundColor
        canvas.drawRoundRect(backgound, padding, padding, paint)

        paint.color = textColor
        // The text starts one padding in from x and sits on the line's baseline y. The paint keeps
        // textColor after drawing.
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int =
        paint.measureText(text?.subSequence(start, end).toString()).toInt() + (padding * 2).toInt()
}
