/*
 * Stores a measured width, height and length as three floats.
 */
package app.talralio.ui

data class MeasuredDimensionsMeters(
    val width: Float,
    val height: Float,
    val length: Float
)
