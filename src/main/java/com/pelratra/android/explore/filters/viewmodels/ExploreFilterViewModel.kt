/*
 * Holds the LiveData state behind a flight-duration slider and a stops selector in a collapsible
 * filter panel. updateFilterState feeds in the range and applied values from an ExploreState,
 * while the slider listener and the stops control change the pending selection.
 * isDistanceFilterChanged combines three sources to flag a selection that differs from the
 * unfiltered one. Applying emits a one-shot (stops, max duration) pair through durationUpdated and
 * then closes the panel through hideFilterLayout. The covidModeEnabled setter also emits
 * durationUpdated directly, without going through Apply.
 */
package com.pelratra.android.explore.filters.viewmodels

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.AppResources
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.explore.model.ExploreState
import explore.DurationValue
import app.explore2.selectedStops

class ExploreFilterViewModel(
    private val context: Context,
) {

    /**
     * Last state passed to updateFilterState; while it is null, hideFilterLayout falls back to ANY
     * and the covid setter sends no duration.
     */
    private var exploreState: ExploreState? = null

    // Visibility of the filter layout.
    val isDistanceFilterSelected = MutableLiveData<Boolean?>(false)

    // Visibility when filter layout is available.
    val distanceFilterVisibility = MutableLiveData<Int?>(View.GONE)
    val flightDurationVisibility = MutableLiveData<Int?>(View.GONE)
    val maxFlightDuration = MutableLiveData<Int?>(DEFAULT_MIN_FLIGHT_DURATION)
    val minFlightDuration = MutableLiveData<Int?>(DEFAULT_MAX_FLIGHT_DURATION)
    val selectedMaxFlightDuration = MutableLiveData<Int?>(DEFAULT_MAX_FLIGHT_DURATION)
    val uiSelectedStopsSelection = MutableLiveData<DurationValue?>(DurationValue.ANY)
    val stopsFilterVisible = MutableLiveData(true)

    /**
     * Recomputed only when selectedMaxFlightDuration changes: with bounds 1..12, a selection of 12
     * shows the any-duration text and a selection of 8 shows the under-duration text with "8".
     */
    val flightDurationText: LiveData<String> =  selectedMaxFlightDuration.map {
        if (it == maxFlightDuration.value) {
            context.getString(AppResources.string.EXPLORE_HORIZONTAL_FILTERS_ANY_DURATION)
        } else {
            context.getString(AppResources.string.EXPLORE_HORIZONTAL_FILTERS_UNDER_FLIGHT_DURATION, it.toString())
        }
    }

    /**
     * A null duration in the pair means no duration cap is applied.
     */
    val durationUpdated = SingleLiveEvent<Pair<DurationValue, Int?>>()

    /**
     * A distance filter progress change listener. Updates the selected maximum flight duration.
     */
    val onFlightDurationFilterChangeListener: HorizontalSlider.OnProgressChangeListener =
        HorizontalSlider.OnProgressChangeListener { horizontalSlider ->
            selectedMaxFlightDuration.value = horizontalSlider.selectedMaxValue
        }

    // whether the duration or stops selection differs from the unfiltered defaults
    val isDistanceFilterChanged: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also { result ->
        result.addSource(maxFlightDuration) { onDistanceFilterChanged(it, selectedMaxFlightDuration.value, uiSelectedStopsSelection.value) }
        // Each source passes its own new value and reads the other two from their current values,
        // so a change to any of them recomputes the flag.
        result.addSource(selectedMaxFlightDuration) { onDistanceFilterChanged(maxFlightDuration.value, it, uiSelectedStopsSelection.value) }
        result.addSource(uiSelectedStopsSelection) { onDistanceFilterChanged(maxFlightDuration.value, selectedMaxFlightDuration.value, it) }
    }

    // when new explore state arrives we can determine if min and max duration actually changed
    private fun distanceHasChanged(): Boolean {
        // A missing filterState gives null here, which differs from any non-null stored bound, so
        // the result is then true.
        return exploreState?.filterState?.boundaries?.minimumFlightLength != minFlightDuration.value
            || exploreState?.filterState?.boundaries?.maximumFlightLength != maxFlightDuration.value
    }

    private fun onDistanceFilterChanged(
        maxFlightDuration: Int?,
        selectedMaxFlightDuration: Int?,
        uiSelectedStopsSelection: DurationValue?,
    ) {

        // With an upper bound of 12, a selection of 8 counts as changed, while a selection of 12
        // with stops ANY does not.
        val durationValueChanged = selectedMaxFlightDuration != maxFlightDuration
        val stopFiltersChanged = uiSelectedStopsSelection != DurationValue.ANY
        isDistanceFilterChanged.value = durationValueChanged || stopFiltersChanged
    }

    fun hideFilterLayout() {
        // Drops an unapplied stops choice by restoring the stops from the query; the slider
        // selection is left as it is.
        uiSelectedStopsSelection.postValue(exploreState?.query?.selectedStops ?: DurationValue.ANY)
        isDistanceFilterSelected.postValue(false)
        distanceFilterVisibility.postValue(View.GONE)
    }

    fun onApplyButtonClicked() {
        val selectedStopsOption = uiSelectedStopsSelection.value
        val selectedFlightDurationOption = selectedMaxFlightDuration.value
        // If either value is null, nothing is emitted, but the panel still closes.
        if (selectedStopsOption != null && selectedFlightDurationOption != null) {
            // Choosing the upper bound sends null, so the result is not capped by duration.
            val maxFlightDurationInput = if (selectedFlightDurationOption == maxFlightDuration.value) null else selectedFlightDurationOption
            durationUpdated.value = selectedStopsOption to maxFlightDurationInput
        }
        hideFilterLayout()
    }

    fun onFilterClicked() {
        // A null value counts as closed.
        val isFilterOpen = isDistanceFilterSelected.value == true
        if (isFilterOpen) {
            hideFilterLayout()
        } else {
            // postValue applies later on the main thread, so reading these values straight after
            // this call still returns the old ones.
            isDistanceFilterSelected.postValue(true)
            distanceFilterVisibility.postValue(View.VISIBLE)
        }
    }

    fun updateFilterState(exploreState: ExploreState) {
        this.exploreState = exploreState
        exploreState.filterState?.let { filterState ->
            val touchRangeAvailable = filterState.boundaries.maximumFlightLength > filterState.boundaries.minimumFlightLength
            // The range and selection are reset only when the boundaries differ from the stored
            // ones, so repeated states with the same range keep the user's slider position.
            if (distanceHasChanged() && touchRangeAvailable) {
                minFlightDuration.value = filterState.boundaries.minimumFlightLength
                maxFlightDuration.value = filterState.boundaries.maximumFlightLength
                // With no applied length, the selection sits at the upper bound, which reads as
                // any duration.
                selectedMaxFlightDuration.value = filterState.selectedFlightLength ?: filterState.boundaries.maximumFlightLength
            }

            flightDurationVisibility.value = if (touchRangeAvailable) View.VISIBLE else View.GONE
        }
        // Runs even when filterState is null.
        uiSelectedStopsSelection.value = exploreState.query.selectedStops
    }

    var covidModeEnabled = false
        set(covidModeEnabled) {
            field = covidModeEnabled

            val stopsSelection = if (covidModeEnabled) DurationValue.NONSTOP else DurationValue.ANY
            val appliedFlightDuration = exploreState?.filterState?.selectedFlightLength
            // A previously applied duration is kept unless it equals the current upper bound, in
            // which case null is sent.
            durationUpdated.value = stopsSelection to appliedFlightDuration?.takeIf { it != maxFlightDuration.value }

            // The UI selection resets to ANY even when NONSTOP is emitted, and the stops control
            // is hidden while the mode is on.
            uiSelectedStopsSelection.value = DurationValue.ANY
            stopsFilterVisible.value =  !covidModeEnabled
        }

    companion object {
        const val DEFAULT_MIN_FLIGHT_DURATION = 0
        const val DEFAULT_MAX_FLIGHT_DURATION = 0
    }
}
