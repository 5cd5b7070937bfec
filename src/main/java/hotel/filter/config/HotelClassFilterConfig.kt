/*
 * Hotel class filter configuration keyed by string, holding SearchFilterRatingSelection entries
 * exposed through SearchFilterItemsSource.
 */
package hotel.filter.config

import search.filter.selection.SearchFilterItemsSource
import search.filter.selection.SearchFilterRatingSelection

data class HotelClassFilterConfig(override val items: Map<String, SearchFilterRatingSelection>) :
    FilterConfig,
    SearchFilterItemsSource
