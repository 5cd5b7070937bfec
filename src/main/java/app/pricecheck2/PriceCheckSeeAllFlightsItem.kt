/*
 * A value-type SearchResultItem holding only a button title, so equal titles give equal items.
 */
package app.pricecheck2

import search.results2.SearchResultItem

data class PriceCheckSeeAllFlightsItem(val buttonTitle: String) : SearchResultItem
