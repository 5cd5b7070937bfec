/*
 * Holds the map screen's state in two StateFlows: map-only flags in uiState and the last
 * ExploreState pushed through updateExploreState. hasResults, getFilterState and onCovidInfoClick
 * read that pushed state, so before the first push, or when it is not Success, they return false
 * or null or do nothing. User actions become ExploreCommand values on command for the view to act
 * on. Tracking calls go straight to the two injected trackers.
 */
package com.pelratra.android.explore.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.user2.BooleanLiveData
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.explore.model.ExploreFilterState
import com.pelratra.android.explore.model.ExplorePlace
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.net.ExploreTravelAdvisory
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.core.coroutines.handleException
import explore.search.LannenexExploreTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

class ExploreMapViewModel(app: Application,
                          val featuresUpdateLiveData: BooleanLiveData,
                          private val lannenexExploreTracker: LannenexExploreTracker,
                          private val flightSearchPerformanceTracker: FlightSearchPerformanceTracker) : ObservableViewModel(app) {

    /**
     * Starts from the data class defaults and changes only through updateUiState, which never sets
     * mapMarkerExploreResults, so that map stays as it was.
     */
    private val _uiState = MutableStateFlow(ExploreMapUiState())
    val uiState: StateFlow<ExploreMapUiState> = _uiState.asStateFlow()

    /**
     * Each call below replaces the value with a new command, so only the latest action is held.
     */
    val command = SingleLiveEvent<ExploreCommand>()

    private val _exploreState = MutableStateFlow<ExploreState?>(null)
    val exploreState: StateFlow<ExploreState?> = _exploreState.asStateFlow()

    fun onResultSelected() {
        command.value = ExploreCommand.ShowAirportListCommand
    }

    fun onResultOpening() {
        command.value = ExploreCommand.OpeningResultCommand
    }

    /**
     * Sends a command only when the state is Success and carries a travel advisory; otherwise
     * nothing is sent.
     */
    fun onCovidInfoClick() {
        (_exploreState.value?.uiState as? ExploreUIState.Success)
            ?.travelAdvisory
            ?.also { travelAdvisory: ExploreTravelAdvisory ->
                command.value = ExploreCommand.ShowTravelAdvisoryCommand(travelAdvisory)
            }
    }

    fun hasResults(): Boolean {
        // The == true check makes a null state, a non-Success state or a false flag all return
        // false.
        return (_exploreState.value?.uiState as? ExploreUIState.Success)?.isResultsAvailable == true
    }

    fun updateExploreState(exploreState: ExploreState?) {
        _exploreState.value = exploreState
    }

    fun hideAirportList(updatePadding: Boolean) {
        command.value = ExploreCommand.HideAirportsCommand(updatePadding)
    }

    fun onMapTouched() {
        command.value = ExploreCommand.HideFiltersCommand
    }

    fun getFilterState(): ExploreFilterState? {
        return _exploreState.value?.filterState
    }

    fun closeOriginDetailOverlay() {
        command.value = ExploreCommand.CloseOriginDetailCommand
    }

    fun openOriginDetailOverlay(origin: ExplorePlace) {
        command.value = ExploreCommand.OpenOriginDetailCommand(origin)
    }

    /**
     * Each default reads the current value when the call is made, so callers pass only what
     * changes. For example, updateUiState(isNewSearch = true) keeps the current isResuming and
     * appliedCurrency.
     */
    fun updateUiState(isResuming: Boolean = _uiState.value.isResuming,
                      isNewSearch: Boolean = _uiState.value.isNewSearch,
                      appliedCurrency: String = _uiState.value.appliedCurrency) {
        _uiState.update {
            // copy carries over fields not named here, such as mapMarkerExploreResults.
            it.copy(
                isResuming = isResuming,
                isNewSearch = isNewSearch,
                appliedCurrency = appliedCurrency,
            )
        }
    }

    fun trackExploreBottomSheetView(
        apiKey: String,
        airportCode: String
    ) {
        lannenexExploreTracker.trackExploreBottomSheetView(
            apiKey,
            airportCode
        )
    }

    /**
     * Launched in viewModelScope with handleException() as its context. The origin is always
     * SearchOrigin.USER. The Job is returned so callers can await or cancel it.
     */
    fun trackSearchInitiated(trackingSearchId: UUID): Job = viewModelScope.launch(handleException()) {
        flightSearchPerformanceTracker.trackSearchInitiated(trackingSearchId, SearchOrigin.USER)
    }
}
