package transform

import android.content.res.Resources
import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * A trip card's destination photo: scaled down, aspect ratio kept, to at most the screen's width,
 * the widest a card is shown.
 */
class TripImageTransformation : Transformation {

    override fun key(): String = "TripImage"

    override fun transform(source: Bitmap): Bitmap {
        val maxWidth = Resources.getSystem().displayMetrics.widthPixels
        if (maxWidth <= 0 || source.width <= maxWidth) {
            return source
        }
        val height = (source.height.toLong() * maxWidth / source.width).toInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(source, maxWidth, height, true)
        if (scaled !== source) {
            source.recycle()
        }
        return scaled
    }
}
