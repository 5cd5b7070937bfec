package transform

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import androidx.palette.graphics.Palette
import com.squareup.picasso.Transformation

/**
 * Leaves the image as it is and hands on, on the main thread, a scrim for it: a bottom-up gradient
 * from the image's dark muted colour (dark vibrant when it has none, else black) to transparent.
 */
class ScrimTransformation(private val onScrimGenerated: (Drawable) -> Unit) : Transformation {

    override fun key(): String = "Scrim"

    override fun transform(source: Bitmap): Bitmap {
        val palette = Palette.from(source).generate()
        val color = palette.getDarkMutedColor(palette.getDarkVibrantColor(Color.BLACK))
        val scrim = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(color, Color.TRANSPARENT)
        )
        Handler(Looper.getMainLooper()).post { onScrimGenerated(scrim) }
        return source
    }
}
