package com.pelratra.android.search.hotels.model

/**
 * Whether the notice for a search with no or few results is shown, and in which version: V1 when
 * the search itself found few results, V2 when the active filters hide most of them.
 */
enum class NoOrLowResultsStatus {
    NOT_VISIBLE,
    V1,
    V2,
}
