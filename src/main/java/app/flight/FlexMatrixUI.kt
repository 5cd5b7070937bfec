/*
 * Holds one display mode string, which data class equality compares.
 */
package app.flight

data class FlexMatrixUI(
    val displayMode: String
)
