/*
 * Display state of one filter option; parentId links a child option to its group when selection is
 * toggled.
 */
package search.filter.selection

data class SearchFilterSelection(
    val id: Any?,
    val parentId: Any? = null,
    val parentLabel: String? = null,
    val isVisible: Boolean = true,
    val isEnabled: Boolean,
    val label: String,
    val subtitle: String? = null,
    val isSelected: Boolean,
    val priceText: String?,
)
