/*
 * Coordinates a ground-transfer choice of one date plus a time of day. createFragmentViewModel
 * builds a SymeTorCalendarViewModel with a TimeSelectorViewModel and configures it through
 * updateCalendarViewModel. That method copies the dates in, caps the selection scope at 365 days
 * and wires the time listener back into startTimeSeconds. createDoneIntent then combines startDate
 * with that time, and trackCalendarApplied reports the prefilled and selected dates.
 */
package com.pelratra.android.dateselector.symetor

import android.content.Intent
import app.datetime.localDateFromEpochMillis
import app.datetime.localTimeFromSecondOfDay
import app.smarty.lannenex.ComponentType
import tracking.CalendarTrackingEvent
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.dateselector.DateSelectorBaseViewModel
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.TimeSelectorViewModel
import com.pelratra.android.tracking.lannenex.CalendarEvent

class SymeTorDateSelectorViewModel : DateSelectorViewModel {
    /**
     * Seconds since midnight, converted with localTimeFromSecondOfDay; for example, 9:30 is 34200.
     */
    var startTimeSeconds = 0L
    /**
     * Holds the same event that trackCalendarApplied passes to the tracker.
     */
    val calendarEvent: CalendarEvent = CalendarEvent.GROUND_TRANSFER_FRONT_DOOR

    companion object {
        /**
         * The minute step handed to the time selector through setMinuteIntervals.
         */
        private const val MINUTE_INTERVALS = 15L
        private const val MAXIMUM_DAYS_SCOPE_ONE_YEAR = 365
    }

    constructor(
        startDate: Long,
        endDate: Long,
        originalStartDate: Long,
        originalEndDate: Long,
        startTimeSeconds: Long,
        isA11YCalendarColorsEnabled: Boolean,
    ) : super(
        startDate,
        endDate,
        originalStartDate,
        originalEndDate,
        true,
        isA11YCalendarColorsEnabled,
    ) {
        this.startTimeSeconds = startTimeSeconds
    }

    /**
     * Passes 0L as the end date and turns singleDateSelection on after the superclass constructor
     * has run.
     */
    constructor(parameters: SymeTorDateSelectorParameters, isA11YCalendarColorsEnabled: Boolean) :
        super(
            parameters.startDate,
            0L,
            isA11YCalendarColorsEnabled
        ) {
        this.startTimeSeconds = parameters.startTimeSeconds
        singleDateSelection = true
    }

    private fun updateCalendarViewModel(calendarViewModel: CalendarViewModel) {
        calendarViewModel.setStartDate(startDate)
        calendarViewModel.setEndDate(endDate)
        calendarViewModel.maximumDaysScope = MAXIMUM_DAYS_SCOPE_ONE_YEAR
        calendarViewModel.disableDaysOutsideMaximumScope = true
        calendarViewModel.singleDateSelection = true
        (calendarViewModel.calendarOptionsSelector as TimeSelectorViewModel).apply {
            setStartTime(startTimeSeconds)
            setMinuteIntervals(MINUTE_INTERVALS)
            setIncludeMinutes(true)
            startTimeListener = { startTimeSeconds = it }
        }
    }

    /**
     * Only startDate and startTimeSeconds go into the result; endDate is not included.
     */
    override fun createDoneIntent(): Intent = DateSelectorResults.createDateTimeResult(
        startDate.localDateFromEpochMillis(),
        startTimeSeconds.localTimeFromSecondOfDay()
    )

    override fun createFragmentViewModel(): DateSelectorBaseViewModel {
        val calendarViewModelParameters = CalendarViewModelParameters(
            true,
            null,
            isA11YCalendarColorsEnabled = isA11YColorEnabled()
        )
        return SymeTorCalendarViewModel(
            calendarViewModelParameters,
            calendarOptionsSelector = TimeSelectorViewModel()
        ).also { updateCalendarViewModel(it) }
    }

    /**
     * Pairs originalStartDate and originalEndDate with the current startDate and endDate, so the
     * event carries both the prefilled and the selected dates.
     */
    override fun trackCalendarApplied() {
        val trackingEvent: CalendarTrackingEvent = CalendarTrackingEvent.CalendarTrackingEventBuilder()
            .setExactPrefilledDate(originalStartDate, originalEndDate)
            .setExactSelectedDate(startDate, endDate)
            .setComponentId(componentIdUtil.getComponentId(ComponentType.GROUND_TRANSFER, false))
            .build()
        calendarLannenexTracker.trackCalendarEvent(
            trackingEvent,
            CalendarEvent.GROUND_TRANSFER_FRONT_DOOR
        )
    }
}
