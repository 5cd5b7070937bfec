/*
 * A stateless singleton SearchResultItem that carries no data of its own.
 */
package app.pricecheck2

import search.results2.SearchResultItem

object PriceCheckDividerItem : SearchResultItem
