/*
 * Immutable holder of two label lists, string-keyed entries, and two flags that default to null.
 */
package app.flight

data class FlexMatrixData(
    val departLabels: List<FilterOption>,
    val returnLabels: List<FilterOption>,
    val matrixEntries: Map<String, MatrixEntry>,
    val roundTrip: Boolean? = null,
    val disableNonstopToggle: Boolean? = null,
    val selectedDateCount: Int
)
