/*
 * Holds the state of an explore dates filter: a month-range slider counted in months from the
 * current month, plus an optional exact date range picked in a separate date selector activity.
 * The month and exact selections live in two private LiveData sources. The slider positions,
 * labels and visibility values are all mapped from them, and isDatesFilterChanged merges both to
 * tell whether anything differs from the default full range. updateFilterState seeds the sources
 * from an explore state, while the slider listener and handleDatePickerResult change them.
 * onDoneButtonClicked then turns the current state into one selection event and hides the panel.
 */
package com.pelratra.android.explore.filters.viewmodels

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.tracking.calendar.CalendarEventTracker
import tracking.CalendarTrackingEvent
import com.pelratra.android.AppResources
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.dateselector.flights.FlightDateSelectorParameters
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import com.pelratra.android.explore.ExploreCardEventListener
import com.pelratra.android.explore.ExploreDateFormatter
import com.pelratra.android.explore.model.ExploreDatesSelection
import com.pelratra.android.explore.model.ExploreDatesSelection.Anytime
import com.pelratra.android.explore.model.ExploreDatesSelection.ExactDates
import com.pelratra.android.explore.model.ExploreDatesSelection.Months
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.tracking.lannenex.CalendarEvent
import app.datetime.epochMillisFromLocalDate
import app.explore2.selectedDates
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class DatesFilterViewModel(
    private val appContext: Context,
    private val exploreTracker: ExploreCardEventListener,
    private val isFeatureFlightCalendarA11YColor: Boolean,
    private val calendarLannenexTracker: CalendarEventTracker,
) {

    companion object {
        /**
         * When no exact dates are set, the picker opens with today as the start and today plus
         * this many days as the end.
         */
        const val DEFAULT_TRIP_LENGTH_DAYS = 2L
        const val MAX_TRIP_DURATION_YEARS = 1L
        /**
         * The slider runs over offsets 0 to 11, so it covers twelve months starting with the
         * current month.
         */
        const val DEFAULT_DATES_SLIDER_MAX_VALUE = 11
    }

    @Suppress("MemberVisibilityCanBePrivate")
    var datesSliderMinValue = 0
        private set
    @Suppress("MemberVisibilityCanBePrivate")
    val datesSliderMaxValue = DEFAULT_DATES_SLIDER_MAX_VALUE

    /**
     * Captured once at construction; every slider offset and the default range are measured from
     * this month.
     */
    private val thisMonth = YearMonth.now()
    private val monthFormatter = DateTimeFormatter.ofPattern(appContext.getString(AppResources.StringResources.SHORT_MONTH))
    /**
     * Starts at the default full range, from this month to eleven months later (for example, March
     * through February of the next year).
     */
    private val monthSelections = MutableLiveData(Months(thisMonth, thisMonth.plusMonths(DEFAULT_DATES_SLIDER_MAX_VALUE.toLong())))
    private val exactDateSelections = MutableLiveData<ExactDates?>()

    // Visibility of the filter and its layout
    val isDatesFilterSelected = MutableLiveData(false)
    val datesFilterVisibility = MutableLiveData(View.GONE)
    val onExactDatesLayoutClicked = SingleLiveEvent<Any>()

    val dateSelections = SingleLiveEvent<ExploreDatesSelection>()

    val exactDates = exactDateSelections.map { it != null }

    /**
     * This is the offset in months from thisMonth, so a start two months ahead maps to 2. Months
     * that come from exact dates are not clamped to the slider range.
     */
    val selectedStartMonth = monthSelections.map {
        thisMonth.until(it.start, ChronoUnit.MONTHS).toInt()
    }

    val selectedEndMonth = monthSelections.map {
        thisMonth.until(it.end, ChronoUnit.MONTHS).toInt()
    }

    val selectedStartMonthText = monthSelections.map { it.start.format(monthFormatter) }
    val selectedEndMonthText = monthSelections.map { it.end.format(monthFormatter) }

    /**
     * Gives an empty label while no exact range is chosen.
     */
    val useExactDatesTextViewText = exactDateSelections.map {
        if (it == null) {
            ""
        } else {
            ExploreDateFormatter.getFormattedDateStringForHorizontalFilter(appContext, it.start, it.end)
        }
    }

    /**
     * Recomputes whenever either source changes, reading the other source's current value so both
     * inputs are always considered.
     */
    val isDatesFilterChanged = MediatorLiveData<Boolean>().apply {
        addSource(monthSelections) { onDatesFilterChangeUpdated(it, exactDateSelections.value) }
        addSource(exactDateSelections) { onDatesFilterChangeUpdated(monthSelections.value, it) }
    }

    /**
     * The "anytime" text shows only while the filter still matches its default.
     */
    val anytimeTextVisibility = isDatesFilterChanged.map { if (it) View.GONE else View.VISIBLE }

    /**
     * Slider values are offsets from thisMonth, so min 1 and max 3 select next month through three
     * months from now. The tracker fires before the selection is stored.
     */
    val onMonthsFilterChangeListener = HorizontalSlider.OnProgressChangeListener { slider ->
        val startMonth = thisMonth.plusMonths(slider.selectedMinValue.toLong())
        val endMonth = thisMonth.plusMonths(slider.selectedMaxValue.toLong())
        exploreTracker.onMonthRangeFilterSelected()
        monthSelections.value = Months(startMonth, endMonth)
    }

    /**
     * The filter counts as changed if exact dates exist or if either end of the month range moved
     * from the default. A range of thisMonth to thisMonth plus 5 gives true. Null months with no
     * exact dates give false.
     */
    private fun onDatesFilterChangeUpdated(monthSelections: Months?, exactDateSelections: ExactDates?) {
        val isDatesFilterChanged = exactDateSelections != null ||
            (monthSelections != null && (monthSelections.start != thisMonth || monthSelections.end != thisMonth.plusMonths(DEFAULT_DATES_SLIDER_MAX_VALUE.toLong())))
        this.isDatesFilterChanged.value = isDatesFilterChanged
    }

    /**
     * Reports the slider bounds as prefilled data and the chosen offsets as selected data. Mapped
     * LiveData holds no value until it is observed, so an unobserved offset is sent as an empty
     * string.
     */
    private fun trackCalendarLannenexEvent(selectedDates: ExploreDatesSelection) {
        val result = CalendarTrackingEvent.Builder()
            .setRangedPrefilledData(
                datesSliderMaxValue.toString(),
                datesSliderMinValue.toString(),
                selectedDates is ExploreDatesSelection.Anytime,
            )
            .setRangeSelectedData(
                selectedEndMonth.value?.toString().orEmpty(),
                selectedStartMonth.value?.toString().orEmpty(),
                selectedDates is ExploreDatesSelection.Anytime,
            )
            .build()
        calendarLannenexTracker.trackCalendarEvent(result, CalendarEvent.EXPLORE_RANGE)
    }

    fun createDatePickerIntent(activityContext: Context): Intent {
        // This label is passed as the inactive option title of the picker.
        val rtwFlow = activityContext.getString(AppResources.StringResources.CALENDAR_RETURN_LABEL)

        val currentExactDate = exactDateSelections.value
        // Reopening the picker shows the previously chosen range and flex options. Otherwise it
        // shows an exact range from today to two days later.
        val initialStartNonRalviLorOverride = currentExactDate?.start ?: LocalDate.now()
        val initialEndNonRalviLorOverride = currentExactDate?.end ?: initialStartNonRalviLorOverride.plusDays(
            DEFAULT_TRIP_LENGTH_DAYS,
        )
        // The maximum selectable date is one year from today. Flex options are disabled, and no
        // airports are set.
        val params = FlightDateSelectorParameters(
            startDate = initialStartNonRalviLorOverride.epochMillisFromLocalDate(),
            endDate = initialEndNonRalviLorOverride.epochMillisFromLocalDate(),
            originAirportCode = null,
            destinationAirportCode = null,
            singleDateSelection = false,
            maxTripLength = -1,
            disableFlexOptions = true,
            inactiveOptionTitle = rtwFlow,
            buzzRequest = null,
            departureFlex = currentExactDate?.startFlex ?: DatePickerFlexibleDateOption.EXACT,
            returnFlex = currentExactDate?.endFlex ?: DatePickerFlexibleDateOption.EXACT,
            minSelectedDate = null,
            maxSelectedDate = LocalDate.now().plusYears(MAX_TRIP_DURATION_YEARS),
        )
        // Wraps the parameters with the exact-dates tracking event and a fixed source label before
        // building the launch intent.
        val flightDateParameters = FlightDateSelectorViewModel(
            params,
            isFeatureFlightCalendarA11YColor,
            CalendarEvent.EXPLORE_EXACT,
            "frontdoor",
        )

        return DateSelectorActivity.getActivityIntent(activityContext, flightDateParameters)
    }

    /**
     * This method is responsible for handling the result from the date picker activity.
     * It processes the start and end dates, along with their flexibility options,
     * updates the exact date selections, and sets the corresponding month selections.
     *
     * @param data The intent containing the results from the date picker activity.
     */
    fun handleDatePickerResult(data: Intent) {
        exploreTracker.onExactDatesSelected()

        val startNonRalviLorOverride = DateSelectorResults.getRangeStart(data)
        val startFlexOption = DateSelectorResults.getDepartFlexOption(data)
        val endNonRalviLorOverride = DateSelectorResults.getRangeEnd(data)
        val endFlexOption = DateSelectorResults.getReturnFlexOption(data)
        val exactDates = ExactDates(startNonRalviLorOverride, endNonRalviLorOverride, startFlexOption, endFlexOption)
        // The slider is moved to the months containing the picked days. Months are set before
        // exact dates, so isDatesFilterChanged recomputes twice, and it ends true because exact
        // dates are then non-null.
        val updatedStartDate = YearMonth.of(startNonRalviLorOverride.year, startNonRalviLorOverride.month)
        val updatedEndDate = YearMonth.of(endNonRalviLorOverride.year, endNonRalviLorOverride.month)
        val updatedMonths = Months(updatedStartDate, updatedEndDate)
        monthSelections.value = updatedMonths
        exactDateSelections.value = exactDates
    }

    /**
     * postValue hands the changes to the main thread later, not at once. So
     * isDatesFilterSelected.value can still read the old state right after this call.
     */
    fun hideFilterLayout() {
        isDatesFilterSelected.postValue(false)
        datesFilterVisibility.postValue(View.GONE)
    }

    fun onDoneButtonClicked() {
        // Exact dates win first. Next come months, but only when the filter is marked changed.
        // Otherwise the result is Anytime, so an untouched slider yields Anytime rather than the
        // default twelve-month range.
        val selectedDates = exactDateSelections.value
            ?: monthSelections.value.takeIf { isDatesFilterChanged.value == true }
            ?: Anytime
        trackCalendarLannenexEvent(selectedDates)

        // The selection event is emitted before the panel is hidden.
        dateSelections.value = selectedDates
        hideFilterLayout()
    }

    fun onExactDatesLayoutClicked() {
        onExactDatesLayoutClicked.call()
    }

    fun onFilterClicked() {
        // The toggle reads the current value; a post still pending from a previous call is not yet
        // visible here.
        if (isDatesFilterSelected.value == true) {
            hideFilterLayout()
        } else {
            isDatesFilterSelected.postValue(true)
            datesFilterVisibility.postValue(View.VISIBLE)
        }
    }

    /**
     * Only the exact range is cleared. The months derived from it stay, so the slider keeps those
     * months, and the filter can still count as changed.
     */
    fun onUnSelectExactDatesViewClicked() {
        exactDateSelections.value = null
    }

    /**
     * Anytime restores the default range. Months are copied as given. ExactDates sets both
     * sources, with months covering the exact range so the slider matches it.
     */
    fun updateFilterState(exploreState: ExploreState) {
        when (val selectedDates = exploreState.query.selectedDates) {
            is Anytime -> {
                monthSelections.value = Months(thisMonth, thisMonth.plusMonths(DEFAULT_DATES_SLIDER_MAX_VALUE.toLong()))
                exactDateSelections.value = null
            }

            is Months -> {
                monthSelections.value = selectedDates
                exactDateSelections.value = null
            }

            is ExactDates -> {
                val updatedStartDate = YearMonth.of(selectedDates.start.year, selectedDates.start.month)
                val updatedEndDate = YearMonth.of(selectedDates.end.year, selectedDates.end.month)
                monthSelections.value = Months(updatedStartDate, updatedEndDate)
                exactDateSelections.value = selectedDates
            }
        }
    }
}
