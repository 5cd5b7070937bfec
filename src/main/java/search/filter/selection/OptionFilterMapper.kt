/*
 * Turns an OptionFilter into a SearchFilterSelection, hiding options flagged isHidden and keying
 * each one by its value.
 */
package search.filter.selection

import app.extensions.falseIfNull
import app.search.title.SearchTitleFormatter
import com.pelratra.android.search.filters.model.OptionFilter
import java.text.DecimalFormat

class OptionFilterMapper(
    private val searchFormatter: SearchTitleFormatter,
) {
    fun map(currencyFormatter: DecimalFormat?, input: OptionFilter): SearchFilterSelection {
        // The price is converted to Int before DecimalFormat formats it, and the result then goes
        // through getPriceFormatted; priceText is null when there is no price or no
        // currencyFormatter.
        return SearchFilterSelection(
            id = input.value,
            isVisible = !input.isHidden,
            label = input.label.orEmpty(),
            isEnabled = input.isEnabled.falseIfNull(),
            isSelected = input.isSelected.falseIfNull(),
            priceText = input.price?.toInt()?.let { price ->
                currencyFormatter?.format(price)?.let(searchFormatter::getPriceFormatted)
            },
        )
    }
}
