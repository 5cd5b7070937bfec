package transformations

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import com.squareup.picasso.Transformation

/**
 * Leaves the loaded image as it is and hands [onDrawable], on the main thread, a scrim for it: a
 * gradient from transparent at the top to the average colour of the image's lower quarter at
 * the bottom, so text laid over the image stays readable.
 */
class DrawableCallbackTransformation(private val onDrawable: (Drawable) -> Unit) : Transformation {

    override fun key(): String = "DrawableCallbackTransformation"

    override fun transform(source: Bitmap): Bitmap {
        val bottomColor = averageColorOfLowerQuarter(source)
        val scrim = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.TRANSPARENT, bottomColor),
        )
        mainHandler.post { onDrawable(scrim) }
        return source
    }

    private fun averageColorOfLowerQuarter(bitmap: Bitmap): Int {
        val width = bitmap.width
        val height = bitmap.height
        if (width == 0 || height == 0) return Color.BLACK
        val top = height - maxOf(1, height / 4)
        val stepX = maxOf(1, width / SAMPLES)
        val stepY = maxOf(1, (height - top) / SAMPLES)
        var red = 0L
        var green = 0L
        var blue = 0L
        var count = 0L
        var y = top
        while (y < height) {
            var x = 0
            while (x < width) {
                val pixel = bitmap.getPixel(x, y)
                red += Color.red(pixel)
                green += Color.green(pixel)
                blue += Color.blue(pixel)
                count++
                x += stepX
            }
            y += stepY
        }
        return Color.rgb((red / count).toInt(), (green / count).toInt(), (blue / count).toInt())
    }

    private companion object {
        const val SAMPLES = 16
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
