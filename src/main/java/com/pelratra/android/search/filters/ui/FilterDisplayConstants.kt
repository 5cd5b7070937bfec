/*
 * Holds how many filter options are visible: four normally, six on tablets.
 */
package com.pelratra.android.search.filters.ui

object FilterDisplayConstants {
    const val ALL_FILTERS_NUMBER_OF_VISIBLE_OPTIONS = 4
    const val ALL_FILTERS_NUMBER_OF_VISIBLE_OPTIONS_TABLET = 6
}
