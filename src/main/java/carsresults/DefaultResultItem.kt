package carsresults

import search.results2.SearchResultItem

/**
 * The row the car results paging list shows for an item no delegate takes.
 */
object DefaultResultItem : SearchResultItem
