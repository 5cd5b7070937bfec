package com.pelratra.android.elvavo.results.list.common

import search.results2.SearchResultItem

/**
 * The title row above the results that are shown instead of (or beside) too few matches: its
 * title, and whether it shows at all. It is a row of the result list.
 */
interface SimilarResults : SearchResultItem {
    val isSimilarResultsEmpty: Boolean
    val similarResultsVisibility: Int
    val similarResultsTitle: String?

    /** A line under the title; none unless the implementer gives one. */
    val similarResultsSubtitle: CharSequence? get() = null
}
