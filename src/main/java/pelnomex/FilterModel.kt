package pelnomex

import com.pelratra.android.search.filters.model.CategoryFilter

/**
 * One flexible-ticket option of the flight filters (flexible ticket, free changes, refundable) as its
 * check box shows it: the service's label, whether it is checked and can be changed, and the toggle
 * that a tap asks for.
 */
class FilterModel(
    val filter: CategoryFilter,
    private val onToggleClicked: (CategoryFilter) -> Unit,
) {
    val label: String? get() = filter.label

    val isChecked: Boolean get() = filter.isSelected

    val isEnabled: Boolean get() = filter.isEnabled

    fun onClick() {
        onToggleClicked(filter)
    }
}
