/*
 * Chains Picasso transformations: transform feeds each output into the next in argument order, and
 * returns the source itself when none are given.
 */
package app.image.transform

import com.squareup.picasso.Transformation
import android.graphics.Bitmap

/**
 * Chains a list of transformations to create a new one
 */
class AggregatorTransformation(
    vararg private val transformations: Transformation
) : Transformation {

    override fun key(): String {
        // Keys are joined with ", ", so keys A and B give "A, B".
        return if (transformations.isEmpty()) {
            "Aggregator"
        } else transformations.joinToString(transform = Transformation::key)
    }

    override fun transform(source: Bitmap): Bitmap {
        var bitmap = source
        for (transformation in transformations) {
            bitmap = transformation.transform(bitmap)
        }
        return bitmap
    }
}
