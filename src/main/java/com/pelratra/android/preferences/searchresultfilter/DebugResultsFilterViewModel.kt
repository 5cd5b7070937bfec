/*
 * Backs a debug screen for picking a results filter mode. Its state flow starts from the stored
 * setting, and each click updates the state, saves the mode's name and then emits a navigate-back
 * action after a short pause.
 */
package com.pelratra.android.preferences.searchresultfilter

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.common.NavigateBackAction
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.preferences.ResultsFilterMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class DebugResultsFilterViewModel(
    application: Application,
    applicationSettings: ApplicationSettings,
    private val applicationSettingsRepository: MutablePreferences
) : ComposeViewModel(application) {

    private val _uiState: MutableStateFlow<DebugResultsFilterUiState>

    /** Emits the current [DebugResultsFilterUiState]. */
    val uiState: StateFlow<DebugResultsFilterUiState>

    init {
        val filters = ResultsFilterMode.entries
        // valueOf throws IllegalArgumentException if the stored string matches no entry name.
        // Because every entry is offered, the state's require check always passes.
        val selectedFilter = ResultsFilterMode.valueOf(applicationSettings.getSelectedDebugResultsFilter())

        _uiState = MutableStateFlow(DebugResultsFilterUiState(filters, selectedFilter))
        uiState = _uiState.asStateFlow()
    }

    /** Handles when the given [ResultsFilterMode] is clicked. */
    fun onFilterClicked(filter: ResultsFilterMode) {
        _uiState.update {
            it.copy(selectedFilter = filter)
        }
        // Saves the mode by its enum name, the form that init parses with valueOf.
        applicationSettingsRepository.setDebugResultsFilter(filter.name)
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled if the view model is cleared first.
            // Repeated clicks each launch their own delayed navigation.
            delay(DELAY_BEFORE_NAVIGATING_BACK)
            dispatchAction(NavigateBackAction)
        }
    }

    private companion object {

        /** The delay before navigating back during [onFilterClicked]. */
        val DELAY_BEFORE_NAVIGATING_BACK = 200.milliseconds
    }

}
