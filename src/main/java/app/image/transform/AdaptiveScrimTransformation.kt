/*
 * Darkens the lower part of a bitmap for Picasso with a gradient tinted by the bitmap's own
 * palette. transform copies the source into a new ARGB_8888 bitmap, paints a gradient rectangle
 * from the bias line down to the bottom edge, and then passes the source to FS.bitmap_recycle.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import com.fullstory.FS
import androidx.palette.graphics.Palette
import com.squareup.picasso.Transformation

/**
 * Apply a scrim to the bottom half of a bitmap, with the color taken from the bitmap's palette.
 */
class AdaptiveScrimTransformation @JvmOverloads constructor(
    private val verticalStartBias: Float = DEFAULT_VERTICAL_START_BIAS,
    private val startGradientAlpha: Int = DEFAULT_START_GRADIENT_ALPHA,
    private val endGradientAlpha: Int = DEFAULT_END_GRADIENT_COLOR_ALPHA
) : Transformation {

    override fun key(): String {
        return "AdaptiveScrimForText2"
    }

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height

        // If the dark muted swatch is missing (0), the dark vibrant one is used. Both are passed 0
        // as their default.
        val palette = Palette.from(source).generate()
        var targetColor = palette.getDarkMutedColor(0)
        if (targetColor == 0) {
            // If neither swatch exists, targetColor stays 0, whose RGB parts are all 0, so the
            // scrim is black.
            targetColor = palette.getDarkVibrantColor(0)
        }

        val startColor = Color.argb(startGradientAlpha, Color.red(targetColor), Color.green(targetColor), Color.blue(targetColor))
        val endColor = Color.argb(endGradientAlpha, Color.red(targetColor), Color.green(targetColor), Color.blue(targetColor))

        // The gradient starts at the bottom edge with startColor and ends at height *
        // verticalStartBias with endColor; with height 400 and bias 0.5, alpha fades from 178 at y
        // 400 to 0 at y 200.
        val gradient = LinearGradient(
            0f,
            height.toFloat(),
            0f,
            height.toFloat() * verticalStartBias,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )

        val paint = Paint()
        paint.isDither = true
        paint.shader = gradient

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The source is drawn first so the scrim rectangle lands on top of it.
        canvas.drawBitmap(source, 0f, 0f, null)
        canvas.drawRect(0f, height.toFloat() * verticalStartBias, width.toFloat(), height.toFloat(), paint)

        FS.bitmap_recycle(source)

        return bitmap
    }

    companion object {
        private const val DEFAULT_VERTICAL_START_BIAS = 0.5f
        private const val COLOR_BLACK_RGB = 0
        /**
         * 178 of 255 is about 70% opacity.
         */
        private const val DEFAULT_START_GRADIENT_ALPHA = 178
        private const val DEFAULT_END_GRADIENT_COLOR_ALPHA = 0
    }
}
