/*
 * Pairs a display label with a list of filter selections as one history entry.
 */
package app.flight

data class FilterHistoryItem(
    val label: String,
    val filterSelections: List<FilterSelection2>
)
