package com.pelratra.android.search.filters.model

/**
 * How a filter's selection was made. NamesFilter does not use this; it uses FilterStateSource.
 */
enum class FilterSource {
    /** The filter is selected by the user */
    USER,

    /** The filter is preselected from the filter history */
    FILTER_HISTORY,

    /** The filter is preselected in some other way */
    OTHER,

    /** The filter is the user's selection stored on the device */
    STORED,

    /** The filter is defined by a preset of the calling context */
    PRE_FILTERING,

    /** The filter is preselected as a suggestion to the user */
    SUGGESTED
}
