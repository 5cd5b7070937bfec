/*
 * Scales a bitmap down to fit a maximum width and height in dp, keeping its aspect ratio. A bitmap
 * already within both limits comes back untouched; otherwise a scaled copy is returned and the
 * source is passed to FS.bitmap_recycle.
 */
package app.image.transform

import Dj.e_2
import android.graphics.Bitmap
import com.fullstory.FS
import com.pelratra.android.core.ui.tooling.view.ViewDimensions

/**
 * Set the max size of an image.
 */
class MaxDimensionsTransformation(
    private val maxWidthInDp: Int,
    private val maxHeightInDp: Int
) : e_2 {

    override fun key(): String {
        return "MaxDimensions($maxWidthInDp,$maxHeightInDp)"
    }

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val maxScreenWidth = ViewDimensions.getDpToPx(maxWidthInDp)
        val maxScreenHeight = ViewDimensions.getDpToPx(maxHeightInDp)

        if (width <= maxScreenWidth && height <= maxScreenHeight) {
            return source
        }

        var scaleX = 1.0
        var scaleY = 1.0
        if (width > maxScreenWidth) {
            // This reduces to max / width, so width 2000 with max 1000 gives 0.5.
            scaleX = 1.0 - (width - maxScreenWidth).toDouble() / width
        }
        if (height > maxScreenHeight) {
            scaleY = 1.0 - (height - maxScreenHeight).toDouble() / height
        }
        // The smaller factor makes both sides fit, so 0.5 and 0.8 give 0.5.
        val scale = Math.min(scaleX, scaleY)

        val filteredBitmap = Bitmap.createScaledBitmap(
            source,
            (width * scale).toInt(),
            (height * scale).toInt(),
            false
        )

        FS.bitmap_recycle(source)

        return filteredBitmap
    }
}
