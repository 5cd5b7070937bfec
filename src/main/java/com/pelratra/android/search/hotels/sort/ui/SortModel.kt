package com.pelratra.android.search.hotels.sort.ui

/**
 * Whether the stays sort sheet is shown (Shown) or not (NoSort).
 */
sealed interface SortModel {
    data object NoSort : SortModel

    data object Shown : SortModel
}
