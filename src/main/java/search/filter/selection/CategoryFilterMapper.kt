/*
 * Turns a CategoryFilter that may be null into a SearchFilterSelection for display, keyed by label
 * or id, with the price text coming from SearchTitleFormatter.
 */
package search.filter.selection

import app.extensions.falseIfNull
import app.search.title.SearchTitleFormatter
import com.pelratra.android.search.filters.model.CategoryFilter

class CategoryFilterMapper(
    private val searchFormatter: SearchTitleFormatter,
) {
    /**
     * A null input still produces a selection, marked invisible with a null id and an empty label;
     * formatPrice is called even then.
     */
    fun map(currencyCode: String?, input: CategoryFilter?): SearchFilterSelection {
        return SearchFilterSelection(
            id = input?.key,
            isVisible = input != null,
            label = input?.label.orEmpty(),
            isEnabled = input?.isEnabled.falseIfNull(),
            isSelected = input?.isSelected.falseIfNull(),
            priceText = searchFormatter.formatPrice(currencyCode, input),
        )
    }
}
