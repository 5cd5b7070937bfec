/*
 * Filter choice for a theme chip: either one PropertyTheme or the catch-all All entry.
 */
package com.pelratra.android.explore.filters

import app.model.stay.PropertyTheme

sealed interface EntertainmentFilterOption {
    data class SingleOption(
        val entertainment: PropertyTheme,
    ) : EntertainmentFilterOption

    data object All : EntertainmentFilterOption {
        override fun toString(): String = "All"
    }
}
