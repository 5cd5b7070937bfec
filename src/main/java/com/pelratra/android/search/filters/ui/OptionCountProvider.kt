package com.pelratra.android.search.filters.ui

import android.content.Context
import com.pelratra.android.core.util.isTablet

/** Provides how many filter options are shown, depending on whether the device is a tablet. */
class OptionCountProvider(private val context: Context) {

    /** Number of filter options to show. */
    val numberOfItems: Int
        get() = if (context.isTablet()) {
            // Evaluated on every read rather than cached, so each call checks the current context.
            FilterDisplayConstants.ALL_FILTERS_NUMBER_OF_VISIBLE_OPTIONS_TABLET
        } else {
            FilterDisplayConstants.ALL_FILTERS_NUMBER_OF_VISIBLE_OPTIONS
        }
}
