/*
 * Turns the stored debug results filter name into a ResultsFilterMode, and reports NONE whenever
 * debug mode is off.
 */
package com.pelratra.android.preferences

import app.settings.ApplicationSettings
import com.pelratra.android.admin.overview.DebugResultFilterPreferences

/**
 * Reads the debug results filter from the application settings.
 */
class DebugResultsFilterProvider(private val applicationSettings: ApplicationSettings) : DebugResultFilterPreferences {
    val debugResultsFilter: ResultsFilterMode
        get() = if (applicationSettings.isDebugMode) {
            val selectedDebugResultsFilter: String = applicationSettings.getSelectedDebugResultsFilter()
            // valueOf throws IllegalArgumentException when the stored string is not exactly the
            // name of a ResultsFilterMode constant.
            ResultsFilterMode.valueOf(selectedDebugResultsFilter)
        } else {
            ResultsFilterMode.NONE
        }
    val isWhiskyDebugResultsFilter: Boolean
        get() = debugResultsFilter == ResultsFilterMode.WHISKY
    override val debugResultsFilterName: String
        get() = debugResultsFilter.toString()
}
