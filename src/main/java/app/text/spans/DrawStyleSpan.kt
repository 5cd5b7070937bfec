package app.text.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * This class sets Cap, Join, PathEffect, etc. on the [TextPaint] used for drawing text.
 *
 * This class accepts [Fill] and [Stroke] Compose styles and applies them via the styles provided by Core
 * [Paint].
 *
 * @param drawStyle determines the drawing style
 */
class DrawStyleSpan(private val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {

    /**
     * Unknown caps fall back to BUTT, the same as a new Paint's default.
     */
    private fun StrokeCap.toAndroidCap(): Paint.Cap = when (this) {
        StrokeCap.Butt -> Paint.Cap.BUTT
        StrokeCap.Round -> Paint.Cap.ROUND
        StrokeCap.Square -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

    /**
     * Unknown joins fall back to MITER, the same as a new Paint's default.
     */
    private fun StrokeJoin.toAndroidJoin(): Paint.Join = when (this) {
        StrokeJoin.Miter -> Paint.Join.MITER
        StrokeJoin.Round -> Paint.Join.ROUND
        StrokeJoin.Bevel -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }

    /**
     * A null paint is left alone. Fill only switches the style, so any stroke width, join, cap or
     * path effect set earlier on the paint stays as it was.
     */
    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.let {
            when (drawStyle) {
                Fill -> {
                    it.style = Paint.Style.FILL
                }

                is Stroke -> {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = drawStyle.width
                    it.strokeMiter = drawStyle.miter
                    it.strokeJoin = drawStyle.join.toAndroidJoin()
                    it.strokeCap = drawStyle.cap.toAndroidCap()
                    // This always assigns, so a Stroke without a path effect clears any effect
                    // already on the paint.
                    it.pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}
