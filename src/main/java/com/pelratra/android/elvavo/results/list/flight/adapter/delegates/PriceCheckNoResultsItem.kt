package com.pelratra.android.elvavo.results.list.flight.adapter.delegates

import search.results2.SearchResultItem

/**
 * A No Price Check results item
 */
object PriceCheckNoResultsItem : SearchResultItem
