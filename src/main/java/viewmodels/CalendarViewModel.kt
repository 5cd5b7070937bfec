package viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.calendar.CalendarTracker
import calendaritems.CalendarDayItem
import calendaritems.CalendarListItem
import calendaritems.CalendarState
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.calendar.domain.activeTypeOrNull
import com.pelratra.android.common.calendar.legacy.CalendarBuilder
import com.pelratra.android.common.calendar.legacy.CalendarSelection
import com.pelratra.android.common.calendar.legacy.ui.CalendarSide
import com.pelratra.android.common.calendar.ui.CalendarController
import com.pelratra.android.common.calendar.utilities.CalendarItemMapper
import com.pelratra.android.common.calendar.utilities.CalendarSelectionRules
import com.pelratra.android.common.calendar.utilities.copyWithUpdatedDatesAndSelection
import com.pelratra.android.common.calendar.utilities.setFromGlobalState
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import datepickerstate.BaseDatePickerViewModel.CalendarGlobalStateSnapshot
import dates.ActiveDateEndpoint
import dates.CalendarDates
import dates.endDate
import dates.isSingleSelection
import dates.startDate
import java.time.LocalDate
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * The price calendar's own state: the picker's dates and prices as the calendar shows them, the
 * day items built from them, and the dates the user picks by tapping a day or dragging a handle.
 * A tap hands the new dates to the picker at once; a handle drag hands them on when released.
 */
internal class CalendarViewModel(
    application: Application,
    private val tracker: CalendarTracker,
) : BaseViewModel(application), CalendarController {

    /** The first and last list positions of the picked dates; -1 where a date is not shown. */
    data class SelectedRange(val start: Int, val end: Int)

    override var calendarManager: CalendarBuilder = LocalDate.now().let { CalendarBuilder(it, it.plusDays(DEFAULT_DAYS_AHEAD)) }
        private set

    val calendarLogicDelegate: CalendarSelection = CalendarSelectionRules(this)

    private val _state = MutableLiveData<CalendarState>()
    override val state: LiveData<CalendarState> = _state

    val calendarItems = MutableLiveData<List<CalendarListItem>>()

    val onNewDatesSelected = SingleLiveEvent<CalendarDates>()

    val isMultipleDateSelection: LiveData<Boolean> = _state.map { !it.dates.isSingleSelection() }

    val selectedRange = MutableLiveData<SelectedRange>()

    /** Takes the picker's dates and prices; the calendar is rebuilt when its first or last day moves. */
    fun onGlobalStateChange(snapshot: CalendarGlobalStateSnapshot) {
        val dates = snapshot.dates
        if (calendarManager.minSelectableDate != dates.minDate || calendarManager.maxSelectableDate != dates.maxDate) {
            calendarManager = CalendarBuilder(dates.minDate, dates.maxDate)
        }
        _state.value = _state.value.setFromGlobalState(snapshot, allowSameTravelDates = true, disableDaysOutsideMaximumScope = false)
    }

    override fun onDatesSelected(startDate: LocalDate?, endDate: LocalDate?, activeHandler: CalendarSide?, activeType: ActiveDateEndpoint?) {
        val current = _state.value ?: return
        val selectedDate = current.dates.selectedDate.copyWithUpdatedDatesAndSelection(
            startDate,
            endDate,
            activeType ?: current.dates.selectedDate.activeTypeOrNull,
        )
        val newState = current.copy(dates = current.dates.copy(selectedDate = selectedDate))
        _state.value = newState
        // A dragged handle reports its dates once released.
        if (activeHandler == null) {
            publishDates(newState)
        }
    }

    override fun onNewDaysScope(maximumDaysScope: Int) {
        _state.value?.let { _state.value = it.copy(maxDaysOutInAdvance = maximumDaysScope) }
    }

    /** Rebuilds the day items from the current state, for the handle being dragged if any. */
    fun updateCalendarItems(currentPressedHandle: CalendarSide) {
        val current = _state.value ?: return
        val mapper: CalendarItemMapper = get { parametersOf(calendarManager, calendarLogicDelegate) }
        calendarItems.value = mapper.getCalendarDateItems(
            current.dates.selectedDate.activeTypeOrNull,
            currentPressedHandle,
            calendarLogicDelegate.isSameDaySelection(),
            current,
        )
    }

    /** A tapped day that can be picked becomes the start, the end or both, as the selection rules decide. */
    fun onItemClicked(item: CalendarDayItem) {
        if (item.isEnabled) {
            calendarLogicDelegate.getDateRangePositions(item.item)
        }
    }

    fun onDraggingReleased(handle: CalendarSide) {
        _state.value?.let(::publishDates)
    }

    /** Finds the picked dates among the shown items. */
    fun selectRange(items: List<CalendarListItem>) {
        val dates = _state.value?.dates ?: return
        selectedRange.value = SelectedRange(items.positionOf(dates.startDate.value), items.positionOf(dates.endDate.value))
    }

    /** The picked start day's position, or the first day that can be picked; null when neither is shown. */
    fun getInitialScrollPosition(items: List<CalendarListItem>): Int? {
        val dates = _state.value?.dates ?: return null
        return (dates.startDate.value ?: dates.minDate).let { items.positionOf(it) }.takeIf { it >= 0 }
    }

    private fun publishDates(state: CalendarState) {
        onNewDatesSelected.value = state.dates
        tracker.trackPriceSelected(state.dates.selectedDate, state.pricePredictions)
    }

    private fun List<CalendarListItem>.positionOf(date: LocalDate?): Int =
        if (date == null) -1 else indexOfFirst { it is CalendarDayItem && it.item.date == date }

    private companion object {
        const val DEFAULT_DAYS_AHEAD = 365L
    }
}
