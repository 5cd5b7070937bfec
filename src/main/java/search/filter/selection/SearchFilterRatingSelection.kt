/*
 * Display state of one rating filter option, without price or parent data.
 */
package search.filter.selection

data class SearchFilterRatingSelection(
    val id: Any?,
    val label: String,
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val isSelected: Boolean,
)
