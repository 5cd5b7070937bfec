/*
 * Groups search display messages into one search result item, shown as a single stacked banner
 * row.
 */
package com.pelratra.android.elvavo.results.list.common

import com.pelratra.android.search.common.model.SearchDisplayMessage
import search.results2.SearchResultItem

data class SearchDisplayMessageList(val messages: List<SearchDisplayMessage>) : SearchResultItem
