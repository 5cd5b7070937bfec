package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * A field is either held to one line or given a line range; MultiLine defaults to at least one
 * line with no upper limit.
 */
sealed interface LineLimits {
    /**
     * Constrains the text field to a single line.
     */
    data object SingleLine : LineLimits

    /**
     * Allows for multiple lines in a text field.
     *
     * @param minHeightInLines The minimum height in terms of number of lines.
     * @param maxHeightInLines The maximum height in terms of number of lines.
     */
    data class MultiLine(
        val minHeightInLines: Int = 1,
        val maxHeightInLines: Int = Int.MAX_VALUE,
    ) : LineLimits

    companion object {
        /**
         * By default, restricts the text field to a single line.
         */
        val Default: LineLimits = SingleLine
    }
}
