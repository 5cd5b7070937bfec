/*
 * Holds the payment-method filter items by key, with an isApplied flag that defaults to false.
 */
package flight.filter

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class PaymentMethodsFlightFilterConfig(
    override val items: Map<String, SearchFilterSelection>,
    val isApplied: Boolean = false,
) : FilterConfig, ItemsHolder
