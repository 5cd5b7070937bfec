/*
 * Holds three box measurements and sums them into one total size.
 */
package app.talralio.ui

data class BaggageDimensions(val width: Float, val height: Float, val length: Float) {
    fun getTotalDimension(): Float {
        return width + height + length
    }
}
