package com.pelratra.android.search.filters.model

/**
 * A debug filter of search results (whisky-bookable only, private deals only, ...): its label and
 * the results it keeps. A filter of a wider result type serves a narrower one.
 */
interface ResultFilter<in T> {
    val name: String

    fun <Y : T> filter(allResults: List<Y>?): List<Y>
}
