/*
 * Turns one BriteRex prediction into a list row that shows the prediction's date range and lowest
 * price, plus a click listener. It also names the layout that the binding adapter inflates for the
 * row. The public constructor does all the formatting up front, so the item holds only display
 * strings.
 */
package com.pelratra.android.explore.details

import android.content.Context
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.BriteRex

/**
 * Private; callers build items from a BriteRex through the secondary constructor.
 */
class CheapestDatesItem private constructor(
        val date: String,
        val price: String,
        val clickListener: View.OnClickListener
) : AnyItem {

    /**
     * Formats the range from startLocalDate to endLocalDate with DateRangeFormatter. A null
     * minPrice gives an empty price string instead of failing, so the row then shows its date with
     * no price.
     */
    constructor(
            context: Context,
            prediction: BriteRex,
            priceFormatter: PriceFormatter,
            clickListener: View.OnClickListener
    ) : this(
            date = DateRangeFormatter(
                    context,
                    prediction.startLocalDate,
                    prediction.endLocalDate,
                    true,
                    false
            ).formatDates(),
            price = prediction.minPrice?.let {
                // minPrice is converted with toInt before formatting, so any fractional part is
                // cut off before the formatter rounds.
                priceFormatter.formatPriceRounded(
                        it.toInt()
                )
            } ?: "",
            clickListener = clickListener
    )

    override val bindingGenerator: BindingGenerator
        get() = BindingGenerator(
                R.layout.explore_map_bottom_sheet_cheapest_dates_item,
                // data binding variable id
                56
        )
}
