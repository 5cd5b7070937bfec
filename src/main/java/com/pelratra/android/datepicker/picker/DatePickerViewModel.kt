/*
 * View model for a flight date picker. It holds one CalendarGlobalStateSnapshot in a StateFlow,
 * maps it to a view state, and sends one-shot actions for dismiss and done. Most user events make
 * a tracker call and then go through updateState. updateState applies a snapshot extension
 * function, uses shouldLoadPrices to decide whether prices must be fetched, stores the result with
 * the loading flag set, and starts a load when needed. The load runs in viewModelScope, is timed,
 * and writes the predictions or the error back through updateState. The initial selection is
 * clamped to a window that starts at the minimum selectable date and spans the server's maximum
 * days out.
 */
package com.pelratra.android.datepicker.picker

import dates.ActiveDateEndpoint
import dates.CalendarDates
import dates.FlexDateType
import dates.isDateSelected
import dates.isSingleSelection
import pricepredictions.PricePredictions
import datepickerstate.BaseDatePickerViewModel
import datepickerstate.BaseDatePickerViewModel.CalendarGlobalStateSnapshot
import action.Action
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.calendar.CalendarTracker
import com.pelratra.android.common.DismissDialogAction
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.activeTypeOrNull
import com.pelratra.android.common.calendar.utilities.earliestPossibleDepartureDateForDatePicker
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.datepicker.SearchParameters
import com.pelratra.android.datepicker.shouldShowPricePredictions
import com.pelratra.android.datepicker.price.PricePredictionsRepository
import com.pelratra.core.coroutines.debounce
import com.pelratra.core.coroutines.suspendRunCatching
import java.time.LocalDate
import kotlin.time.TimedValue
import kotlin.time.measureTimedValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import server.ServerConfigProvider

class DatePickerViewModel(
    application: Application,
    private val initialDate: CalendarDate,
    private val searchParams: SearchParameters,
    private val serverMonitor: ServerConfigProvider,
    private val viewStateMapper: DatePickerViewStateMapper,
    private val pricePredictionsRepository: PricePredictionsRepository,
    private val lannenexTracker: CalendarTracker,
) : BaseDatePickerViewModel(application) {

    /**
     * The most recently launched prediction load, which the next load passes to debounce before it
     * fetches.
     */
    private var pricePredictionsJob: Job? = null

    /**
     * Built during construction from the constructor properties, which are already set at this
     * point.
     */
    private val _sharedState = MutableStateFlow(getInitialState())
    override val sharedState: StateFlow<CalendarGlobalStateSnapshot> = _sharedState.asStateFlow()

    /**
     * Declared after sharedState because property initializers run in order. The mapper runs again
     * for each snapshot, and DatePickerViewState.EMPTY is passed as the default.
     */
    val viewState: StateFlow<DatePickerViewState> =
        sharedState.map { viewStateMapper.map(it) }.defaultStateIn(DatePickerViewState.EMPTY)

    override val calendarEvent = searchParams.calendarEvent

    private val _actions = SingleLiveEvent<Action>()
    val actions: LiveData<Action> = _actions

    /**
     * Reads the current snapshot on each access, so a load that has been waiting still sees the
     * latest selection.
     */
    private val datesState: CalendarDates
        get() = sharedState.value.dates

    /**
     * Clamps each date of the initial selection that is present into minDate..maxDate, while null
     * values, flex types and the active endpoint are kept. Example: with a window from day D to
     * D+10, a start 3 days before D becomes D and an end at D+15 becomes D+10.
     */
    private fun adjustInitialDateIfNeeded(initialDate: CalendarDate, minDate: LocalDate, maxDate: LocalDate): CalendarDate {
        val range = minDate..maxDate

        // Clamps a date into the selectable range
        fun ensureWithinRange(date: LocalDate): LocalDate {
            if (date < range.start) {
                return range.start
            }
            return if (date > range.endInclusive) range.endInclusive else date
        }

        return when (initialDate) {
            is CalendarDate.Single -> {
                val date = initialDate.date
                initialDate.copy(date.copy(value = date.value?.let { ensureWithinRange(it) }))
            }
            is CalendarDate.Range -> {
                val start = initialDate.start
                val end = initialDate.end
                initialDate.copy(
                    start = start.copy(value = start.value?.let { ensureWithinRange(it) }),
                    end = end.copy(value = end.value?.let { ensureWithinRange(it) }),
                )
            }
        }
    }

    private fun getInitialState(): CalendarGlobalStateSnapshot {
        // The search parameter's own minimum date is used when it is set; otherwise the origin's
        // earliest possible departure date is used.
        val minSelectableDate = when (val searchParams = searchParams) {
            is SearchParameters.Flight -> searchParams.minSelectableDate
                ?: searchParams.origin.earliestPossibleDepartureDateForDatePicker
        }
        // For example, 330 days out gives a window from minDate to minDate plus 330 days, and both
        // ends can be selected.
        val (minDate, maxDate) = minSelectableDate to
            minSelectableDate.plusDays(serverMonitor.serverConfig().calendarMaxDaysOutOrDefault.toLong())
        val selectedDate = adjustInitialDateIfNeeded(initialDate, minDate, maxDate)
        // The other snapshot fields keep their defaults, and no load starts here because
        // updateState is not called.
        return CalendarGlobalStateSnapshot(CalendarDates(selectedDate, minDate, maxDate))
    }

    private fun handlePredictionsLoadingError(throwable: Throwable) {
        Logger.error(message = "Failed to load price predictions", throwable = throwable)
        // This update leaves the dates unchanged, so it starts no new load unless a forced reload
        // is pending.
        updateState { setPredictionsLoadingError(throwable) }
    }

    private fun handlePredictionsLoadingSuccess(result: TimedValue<PricePredictions>) {
        val predictions = result.value
        updateState { setLoadedPredictions(predictions) }
        // The time to show prices is reported only when some predictions were returned.
        if (!predictions.values.isEmpty()) {
            lannenexTracker.trackTimeToShowPrices(result.duration.inWholeMilliseconds)
        }
    }

    private fun loadPricePredictions() {
        pricePredictionsJob = viewModelScope.launch {
            // Let a previously started load settle before requesting new predictions
            pricePredictionsJob?.let { debounce(it) }
            // The selected date is read when the request runs, after the wait on the earlier job,
            // and the call is timed so its duration can be tracked.
            suspendRunCatching {
                measureTimedValue { pricePredictionsRepository.getPredictions(datesState.selectedDate) }
            }
                .onFailure { handlePredictionsLoadingError(it) }
                .onSuccess { handlePredictionsLoadingSuccess(it) }
        }
    }

    fun loadData() {
        // Sets the force flag, so this same updateState call starts a load when prices are enabled
        // and a range date is selected.
        updateState { requestForceReload() }
    }

    override fun onActiveDateTypeChanged(dateType: ActiveDateEndpoint) {
        lannenexTracker.trackDateChipSelected(dateType)
        updateState { changeActiveDateType(dateType) }
    }

    fun onDismissClicked() {
        lannenexTracker.trackClosePickerClicked()
        _actions.value = DismissDialogAction
    }

    fun onDoneClicked() {
        lannenexTracker.trackDoneButtonClicked()
        // Sends the selection as it currently stands as the dialog result.
        _actions.value = DatePickerResultAction(datesState.selectedDate)
    }

    fun onRalviLorTypeChanged(ralviLorType: FlexDateType) {
        // The active endpoint is read before the state changes, so tracking reports the endpoint
        // that was active at that moment.
        val activeTypeOrNull = datesState.selectedDate.activeTypeOrNull
        lannenexTracker.trackFlexChipSelected(activeTypeOrNull, ralviLorType)
        updateState { changeFlexType(ralviLorType) }
    }

    fun onResetClicked() {
        lannenexTracker.trackResetButtonClicked()
        updateState { reset() }
    }

    override fun onSelectedDateChanged(calendarDate: CalendarDate) {
        // The tracker receives the prediction values that are currently loaded, or null when there
        // are none.
        lannenexTracker.trackPriceSelected(calendarDate, sharedState.value.pricePredictions?.values)
        updateState { changeSelectedDate(calendarDate) }
    }

    /**
     * Loads only when predictions are enabled for the search, the selection is a range, a date is
     * selected, and either the selection changed or a reload was forced. The selection is compared
     * by equality, so changing only the flex type or the active endpoint of a range also starts a
     * load.
     */
    fun shouldLoadPrices(prevState: CalendarGlobalStateSnapshot, newState: CalendarGlobalStateSnapshot): Boolean {
        val dates = prevState.dates
        val newDates = newState.dates
        return searchParams.shouldShowPricePredictions &&
            !newDates.isSingleSelection() &&
            newDates.isDateSelected() &&
            (dates.selectedDate != newDates.selectedDate || newState.shouldForceReloadPrices)
    }

    /**
     * Runs the block on the current snapshot and compares the old and new snapshots. It then
     * publishes the new snapshot in one write, with isLoading set and the force flag cleared, and
     * only after that starts a load, so the load reads the new dates.
     */
    fun updateState(block: CalendarGlobalStateSnapshot.() -> CalendarGlobalStateSnapshot) {
        val value = _sharedState.value
        val newState = value.block()
        val shouldLoadPrices = shouldLoadPrices(value, newState)
        _sharedState.value = newState.setLoading(shouldLoadPrices)
        if (shouldLoadPrices) {
            loadPricePredictions()
        }
    }
}
