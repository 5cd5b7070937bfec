/*
 * Review score config holding rating selections keyed by string, offered as a
 * SearchFilterItemsSource.
 */
package hotel.filter.config

import search.filter.selection.SearchFilterItemsSource
import search.filter.selection.SearchFilterRatingSelection

data class ReviewScoreFilterConfig(override val items: Map<String, SearchFilterRatingSelection>) :
    FilterConfig, SearchFilterItemsSource
