/*
 * A Picasso transformation that returns the very bitmap object it receives, under the fixed key
 * "No change".
 */
package app.image.transform

import com.squareup.picasso.Transformation
import android.graphics.Bitmap

/**
 * Returns the received bitmap unchanged
 */
class NoChangeTransformation : Transformation {
    override fun key(): String {
        return "No change"
    }

    override fun transform(bitmap: Bitmap): Bitmap {
        return bitmap
    }
}
