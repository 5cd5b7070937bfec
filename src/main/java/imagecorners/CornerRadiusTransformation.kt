package imagecorners

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Rounds an image's corners: the bitmap is drawn inside a rounded rectangle of [radius] pixels,
 * inset by [margin] pixels on each side; outside it the result is transparent.
 */
class CornerRadiusTransformation private constructor(
    private val margin: Float,
    private val radius: Float,
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(margin, margin, source.width - margin, source.height - margin)
        Canvas(output).drawRoundRect(rect, radius, radius, paint)
        if (output != source) source.recycle()
        return output
    }

    override fun key(): String = "corners(margin=$margin, radius=$radius)"

    companion object {
        @JvmStatic
        fun createWithPixels(margin: Int, radius: Float) = CornerRadiusTransformation(margin.toFloat(), radius)

        /** margin and radius in dp, turned into pixels with the screen's density. */
        @JvmStatic
        fun createWithDP(margin: Int, radius: Int): CornerRadiusTransformation {
            val density = Resources.getSystem().displayMetrics.density
            return CornerRadiusTransformation(margin * density, radius * density)
        }
    }
}
