/*
 * Turns airport option filters into a map of row selections keyed by airport code, and passes the
 * user's changes back through the shared selection builder. For each airport, buildSelection
 * builds a label, looks up the city in the search response, and formats the price in the search's
 * currency. updateFilterDataBy hands the airport list to the builder behind a lambda and keeps no
 * state of its own.
 */
package com.pelratra.android.elvavo.results.list.flight

import app.search.title.SearchTitleFormatter
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import filter.selection.FilterSelectionBuilder
import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

class AirportFilterHelper(
    private val i18NUtils: I18NUtils,
    private val searchFormatter: SearchTitleFormatter,
    private val helper: FilterSelectionBuilder
) {

    fun buildSelection(airports: List<OptionFilter>, searchData: FlightSearchState): Map<String, SearchFilterSelection> {
        // Options with a null value are dropped. If two options share a code, toMap keeps the
        // later one.
        return airports.mapNotNull {
            it.value?.let { value ->
                val label = it.label.orEmpty()
                // The localized "code with name" string is used only when both parts are present;
                // otherwise the non-empty part is used alone, so value "LHR" with no label gives
                // "LHR".
                val displayName = if (value.isNotEmpty() && label.isNotEmpty()) {
                    i18NUtils.getString(AppResources.StringResources.FILTER_AIRPORT_CODE_WITH_NAME, value, label)
                } else {
                    value + label
                }
                // The city is null when the response has no airport for this code, and the row
                // then has no subtitle.
                val city = searchData.responseAdapter.getAirportByAirportCode(value)?.city
                value to SearchFilterSelection(
                    id = it.value,
                    subtitle = city,
                    isVisible = !it.isHidden,
                    isEnabled = it.isEnabled ?: false,
                    isSelected = it.isSelected ?: false,
                    label = displayName,
                    priceText = it.price?.let { price -> searchFormatter.formatPrice(searchData.currencyCode, price.toInt()) }
                )
            }
        }.toMap()
    }

    fun <T : ItemsHolder> updateFilterDataBy(airports: List<OptionFilter>, config: T) {
        helper.updateFilterDataBy({ airports }, config)
    }
}
