/*
 * Sets up date selection for trips. createFragmentViewModel builds a trips calendar view model
 * from the stored parameters and then switches it to single-date selection starting at the
 * delegate's current start date. trackCalendarApplied reports the original and the chosen dates to
 * the tracker, tagged with the calendar event given at construction.
 */
package com.pelratra.android.dateselector.trips

import com.pelratra.android.dateselector.DateSelectorBaseViewModel
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.tracking.lannenex.CalendarEvent
import tracking.CalendarTrackingEvent

/**
 * The selected date from the parameters becomes the parent's initial date; 0 is passed as the
 * parent's second argument.
 */
class TripsDateSelectorDelegate(
    val parameters: TripsDateSelectorParameters,
    isA11YCalendarColorEnabled: Boolean,
    val calendarEvent: CalendarEvent,
) : DateSelectorViewModel(parameters.selectedDate, 0, isA11YCalendarColorEnabled) {

    /**
     * Runs after construction, so that the start date and single-date mode set here override what
     * the parent built from the parameters.
     */
    private fun updateCalendarViewModel(calendarViewModel: CalendarViewModel) {
        calendarViewModel.setStartDate(startDate)
        calendarViewModel.singleDateSelection = true
    }

    override fun createFragmentViewModel(): DateSelectorBaseViewModel {
        // The option selection row is hidden and no buzz request is made; only the date bounds and
        // the accessibility colour flag come from the delegate.
        val calendarViewModelParameters = CalendarViewModelParameters(
            showOptionSelection = false,
            buzzRequest = null,
            minSelectedDate = parameters.minSelectedDate,
            maxSelectedDate = parameters.maxSelectedDate,
            isA11YCalendarColorsEnabled = isA11YColorEnabled(),
        )
        val calendarViewModel = TripsCalendarViewModel(
            parameters = calendarViewModelParameters,
            contentDescription = parameters.calendarDayDescription,
        )
        updateCalendarViewModel(calendarViewModel)
        return calendarViewModel
    }

    override fun trackCalendarApplied() {
        // Both the prefilled and the selected ranges are sent, so a report can show whether the
        // user changed the dates.
        val trackEvent = CalendarTrackingEvent.CalendarTrackingEventBuilder()
            .setExactPrefilledDate(originalStartDate, originalEndDate)
            .setExactSelectedDate(startDate, endDate)
            .build()
        calendarLannenexTracker.trackCalendarEvent(trackEvent, calendarEvent)
    }
}
