package app.image.transform

import com.squareup.picasso.Transformation as e_2
import android.graphics.Bitmap

/**
 * Chains a list of transformations to create a new one
 */
class AggregatorTransformation(
    vararg private val transformations: e_2
) : e_2 {

    override fun key(): String {
        // Joins the child keys with ", ". For example, MaxDimensions followed by AddBars gives
        // "MaxDimensions, AddBars".
        return if (transformations.isEmpty()) {
            "Aggregator"
        } else transformations.joinToString(transform = e_2::key)
    }

    override fun transform(source: Bitmap): Bitmap {
        var bitmap = source
        // Applies the transformations in argument order, each receiving the previous result. With
        // an empty list the source is returned unchanged.
        for (transformation in transformations) {
            bitmap = transformation.transform(bitmap)
        }
        return bitmap
    }
}
