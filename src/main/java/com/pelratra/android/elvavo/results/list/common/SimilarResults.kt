package com.pelratra.android.elvavo.results.list.common

/**
 * The title row above the results that are shown instead of (or beside) too few matches: its
 * title, and whether it shows at all.
 */
interface SimilarResults {
    val isSimilarResultsEmpty: Boolean
    val similarResultsVisibility: Int
    val similarResultsTitle: String?

    /** A line under the title; none unless the implementer gives one. */
    val similarResultsSubtitle: CharSequence? get() = null
}
