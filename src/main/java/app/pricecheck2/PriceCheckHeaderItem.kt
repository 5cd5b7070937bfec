/*
 * A stateless singleton SearchResultItem, so every reference to it is the same instance.
 */
package app.pricecheck2

import search.results2.SearchResultItem

object PriceCheckHeaderItem : SearchResultItem
