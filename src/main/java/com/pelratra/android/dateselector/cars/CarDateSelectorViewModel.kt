/*
 * Car-rental date selector state: the base class holds the selected and original dates, and this
 * class adds pickup and drop-off times of day in seconds, the lowest selectable date, the search
 * form type and optional price heat map parameters. createFragmentViewModel builds a
 * CarPriceCalendarViewModel, pushes the current dates and times into it, and installs listeners
 * that write later time picks back into startTimeSeconds and endTimeSeconds. createDoneIntent
 * packs the selected range and those times into the result intent, and trackCalendarApplied
 * reports the initial values next to the selected ones.
 */
package com.pelratra.android.dateselector.cars

import android.content.Intent
import app.smarty.lannenex.ComponentType
import com.pelratra.android.dateselector.DateSelectorBaseViewModel
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.DateTimeRangeSelectorViewModel
import com.pelratra.android.tracking.lannenex.CalendarEvent
import app.datetime.localDateFromEpochMillis
import app.datetime.localTimeFromSecondOfDay
import tracking.CalendarTrackingEvent

class CarDateSelectorViewModel : DateSelectorViewModel {

    /**
     * Chooses the tracking event, and trackCalendarApplied checks it for CAR_SEARCH_INLINE to pick
     * the inline component id.
     */
    val calendarEvent: CalendarEvent
    val carPriceHeatMapParameters: CarPriceHeatMapParameters?

    var minDate: Long?
    var startTimeSeconds: Long
    var endTimeSeconds: Long
    /**
     * Set once at construction and never changed, so tracking always compares against the times
     * the selector opened with, even after the user changes them.
     */
    val originalStartTimeSeconds: Long
    val originalEndTimeSeconds: Long
    val searchFormType: String

    /**
     * Same as the next constructor with calendarEvent fixed to CAR_SEARCH_FRONT_DOOR.
     */
    constructor(
        parameters: CarDateSelectorParameters,
        isA11YCalendarColorsEnabled: Boolean,
        carPriceHeatMapParameters: CarPriceHeatMapParameters?,
    ) : this(
        parameters,
        isA11YCalendarColorsEnabled,
        CalendarEvent.CAR_SEARCH_FRONT_DOOR,
        carPriceHeatMapParameters
    )

    /**
     * Only the start and end dates go to the base constructor; the original dates and single-date
     * mode are left to whatever that base constructor sets.
     */
    constructor(
        parameters: CarDateSelectorParameters,
        isA11YCalendarColorsEnabled: Boolean,
        calendarEvent: CalendarEvent,
        carPriceHeatMapParameters: CarPriceHeatMapParameters?,
    ) : super(parameters.startDate, parameters.endDate, isA11YCalendarColorsEnabled) {
        startTimeSeconds = parameters.startTimeSeconds
        endTimeSeconds = parameters.endTimeSeconds
        minDate = parameters.minDate

        originalStartTimeSeconds = parameters.startTimeSeconds
        originalEndTimeSeconds = parameters.endTimeSeconds
        searchFormType = parameters.searchFormType
        this.calendarEvent = calendarEvent
        this.carPriceHeatMapParameters = carPriceHeatMapParameters
    }

    /**
     * Takes every value explicitly, so current and original dates and times can be restored
     * separately and later tracking still reports the true prefill.
     */
    constructor(
        startDate: Long,
        endDate: Long,
        minDate: Long?,
        originalStartDate: Long,
        originalEndDate: Long,
        singleDateSelection: Boolean,
        startTimeSeconds: Long,
        endTimeSeconds: Long,
        originalStartTimeSeconds: Long,
        originalEndTimeSeconds: Long,
        searchFormType: String,
        calendarEvent: CalendarEvent,
        isA11YCalendarColorsEnabled: Boolean,
        carPriceHeatMapParameters: CarPriceHeatMapParameters?,
    ) : super(
        startDate,
        endDate,
        originalStartDate,
        originalEndDate,
        singleDateSelection,
        isA11YCalendarColorsEnabled
    ) {
        this.minDate = minDate
        this.startTimeSeconds = startTimeSeconds
        this.endTimeSeconds = endTimeSeconds

        this.originalStartTimeSeconds = originalStartTimeSeconds
        this.originalEndTimeSeconds = originalEndTimeSeconds
        this.searchFormType = searchFormType
        this.calendarEvent = calendarEvent

        this.carPriceHeatMapParameters = carPriceHeatMapParameters
    }


    /**
     * Copies the current dates, times and single-date mode into the calendar, and sets the car
     * rules: a 365-day scope, pickup and drop-off on the same day allowed, and days past the scope
     * left enabled.
     */
    private fun updateCalendarViewModel(calendarViewModel: CalendarViewModel) {
        calendarViewModel.run {
            setStartDate(this@CarDateSelectorViewModel.startDate)
            setEndDate(this@CarDateSelectorViewModel.endDate)
            maximumDaysScope = MAXIMUM_DAYS_SCOPE_ONE_YEAR
            allowSameTravelDates = true
            disableDaysOutsideMaximumScope = false
            singleDateSelection = this@CarDateSelectorViewModel.singleDateSelection
            (calendarOptionsSelector as DateTimeRangeSelectorViewModel).run {
                setStartTime(this@CarDateSelectorViewModel.startTimeSeconds)
                setEndTime(this@CarDateSelectorViewModel.endTimeSeconds)
                // Without these listeners, time changes made in the picker would not reach
                // createDoneIntent or tracking.
                this.startTimeListener = { startTime ->
                    this@CarDateSelectorViewModel.startTimeSeconds = startTime
                }
                this.endTimeListener = { endTime ->
                    this@CarDateSelectorViewModel.endTimeSeconds = endTime
                }
            }
        }
    }

    override fun createDoneIntent(): Intent {
        val dateRange = createSelectedDateRange()

        // The times are stored as seconds of the day and are converted to local times only here,
        // when the result is built.
        return DateSelectorResults.createDateRangeTimesResult(
            dateRange,
            startTimeSeconds.localTimeFromSecondOfDay(),
            endTimeSeconds.localTimeFromSecondOfDay(),
        )
    }

    override fun createFragmentViewModel(): DateSelectorBaseViewModel {
        return CarPriceCalendarViewModel(
            CalendarViewModelParameters(
                showOptionSelection = true,
                buzzRequest = null,
                minSelectedDate = minDate?.localDateFromEpochMillis(),
                isA11YCalendarColorsEnabled = isA11YColorEnabled()
            ),
            DateTimeRangeSelectorViewModel(),
            carPriceHeatMapParameters,
            startTimeSeconds,
            endTimeSeconds
        ).apply {

            // A second path for time changes, reporting start and end together.
            onTimeSelectedListener = { startTime, endTime ->
                this@CarDateSelectorViewModel.startTimeSeconds = startTime
                this@CarDateSelectorViewModel.endTimeSeconds = endTime
            }

            // Each isColorCodedCalendarEnabled value is forwarded to the legends only when heat
            // map parameters exist, since without them there are no prices to colour.
            if (this@CarDateSelectorViewModel.carPriceHeatMapParameters != null) {
                this@CarDateSelectorViewModel.showColorCodedLegends.addSource(isColorCodedCalendarEnabled) { showLegends ->
                    this@CarDateSelectorViewModel.showColorCodedLegends.postValue(showLegends)
                }
            }
            // Runs after the listeners are attached, so the calendar starts from this model's
            // current dates and times.
            updateCalendarViewModel(this)
        }
    }

    override fun trackCalendarApplied() {
        // Any event other than CAR_SEARCH_INLINE, including the front-door default, is tracked as
        // not inline.
        val isInline = calendarEvent == CalendarEvent.CAR_SEARCH_INLINE
        val trackingEvent = CalendarTrackingEvent.Builder()
            .setExactPrefilledDate(originalStartDate, originalEndDate)
            .setExactPrefilledTime(originalStartTimeSeconds, originalEndTimeSeconds)
            .setExactSelectedDate(startDate, endDate)
            .setExactSelectedTime(startTimeSeconds, endTimeSeconds)
            .setComponentId(componentIdUtil.getComponentId(ComponentType.CARS, isInline))
            .setSearchFormType(searchFormType)
            .build()
        calendarLannenexTracker.trackCalendarEvent(trackingEvent, calendarEvent)
    }

    companion object {
        /**
         * Upper limit, in days, on the span the car calendar allows.
         */
        private const val MAXIMUM_DAYS_SCOPE_ONE_YEAR = 365
    }
}
