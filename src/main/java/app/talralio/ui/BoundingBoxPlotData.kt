/*
 * Carries bounding-box plot values: an angle, x/y extents, a flat point array, a height range, and
 * nullable oriented-box points and size.
 */
package app.talralio.ui

data class BoundingBoxPlotData(
    val angle: Float,
    val xMin: Float,
    val yMin: Float,
    val xMax: Float,
    val yMax: Float,
    val xyPoints: FloatArray,
    val heightMin: Float,
    val heightMax: Float,
    val boundingBoxPoints: FloatArray?,
    val orientedBoundingBoxWidth: Float?,
    val orientedBoundingBoxHeight: Float?,
)
