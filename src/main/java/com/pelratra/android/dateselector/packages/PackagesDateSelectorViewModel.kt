/*
 * Drives the package date selector. It builds a PackagesCalendarViewModel from the incoming
 * strategy, keeps the flex and duration state in step with the option widget's callbacks, and
 * turns the final selection into a result intent that carries a package strategy.
 * createFragmentViewModel must run first, because it sets strategy, which later calls dereference
 * with !!. German-style searches express flexibility as a duration strategy and a flex middle
 * range; other styles use a plus-or-minus three day option on both ends.
 */
package com.pelratra.android.dateselector.packages

import android.content.Intent
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.server.model.business.SearchLocaleOption
import com.pelratra.android.dateselector.DateSelectorBaseViewModel
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.PackageCalendarOption as PackagesFlexOptionSelectorViewModel
import com.pelratra.android.dateselector.calendar.model.GermanRalviLorOptions
import com.pelratra.android.dateselector.widgets.PackageOptionViewModel
import com.pelratra.android.search.packages.model.DateRange
import com.pelratra.android.search.packages.model.ExactDatesStrategy
import com.pelratra.android.search.packages.model.FrenchFlexDaysStrategy
import com.pelratra.android.search.packages.model.GermanFlexDaysStrategy
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy
import com.pelratra.android.tracking.lannenex.CalendarEvent
import app.datetime.epochMillisFromLocalDate
import app.packages.flex.FlexUnit
import java.time.ZoneId
import tracking.CalendarTrackingEvent
import app.smarty.lannenex.ComponentType

open class PackagesDateSelectorViewModel : DateSelectorViewModel {
    var parameters: PackagesDateSelectorParameters
    /**
     * Null until createFragmentViewModel or the second constructor sets it, and replaced later by
     * the duration and flex callbacks.
     */
    var strategy: PackageRalviLorStrategy? = null
    var hasDurationOption = false
    /**
     * Last custom German duration, handed back to the widget as its initial choice.
     */
    var selectedDuration: GermanRalviLorOptions? = null
    var flexChecked = false

    /**
     * Seeds the base dates from the strategy's earliest start and latest end; strategy and the
     * flags keep their defaults until createFragmentViewModel.
     */
    constructor(parameters: PackagesDateSelectorParameters, isA11YColorsEnabled: Boolean) : super(
        parameters.packagesRalviLorStrategy.getEarliestStartDate().epochMillisFromLocalDate(),
        parameters.packagesRalviLorStrategy.getLatestEndDate().epochMillisFromLocalDate(),
        isA11YColorsEnabled
    ) {
        this.parameters = parameters
    }

    constructor(
        startDate: Long,
        endDate: Long,
        originalStartDate: Long,
        originalEndDate: Long,
        singleDateSelection: Boolean,
        parameters: PackagesDateSelectorParameters,
        hasDurationOption: Boolean,
        strategy: PackageRalviLorStrategy?,
        selectedDuration: GermanRalviLorOptions?,
        flexChecked: Boolean,
        isA11YColorsEnabled: Boolean,
    ) : super(
        startDate,
        endDate,
        originalStartDate,
        originalEndDate,
        singleDateSelection,
        isA11YColorsEnabled
    ) {
        this.parameters = parameters
        this.strategy = strategy
        this.hasDurationOption = hasDurationOption
        this.selectedDuration = selectedDuration
        this.flexChecked = flexChecked
    }

    override fun createFragmentViewModel(): DateSelectorBaseViewModel {
        val calendarViewModelParameters =
            CalendarViewModelParameters(false, null, isA11YCalendarColorsEnabled = isA11YColorEnabled())
        // Always restarts from the strategy held in parameters, so a strategy passed to the second
        // constructor is replaced here.
        strategy = parameters.packagesRalviLorStrategy
        val selectedDateRange =
            strategy!!.run { DateRange(getEarliestStartDate(), getLatestEndDate()) }

        // Dates become epoch millis at local midnight in the device's default zone, overwriting
        // the values set by the constructor.
        startDate = selectedDateRange.start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        endDate = selectedDateRange.end.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        if (parameters.ralviLorStyle == SearchLocaleOption.GERMAN) {
            hasDurationOption = true
            // For German searches, the flex box starts checked only when the incoming strategy is
            // already a German flex duration.
            flexChecked = when (strategy) {
                is GermanFlexDaysStrategy -> {
                    true
                }

                else -> {
                    false
                }
            }

            // Without a German flex strategy, the duration defaults to the stay's nights, or one week for longer stays
            strategy = when {
                !flexChecked -> {
                    when {
                        // For example, a range with daysBetween 5 gives GermanFlexDaysStrategy(5,
                        // NIGHTS), while daysBetween 10 gives GermanFlexDaysStrategy(1, WEEKS).
                        selectedDateRange.daysBetween < NUMBER_OF_DAYS_IN_WEEK -> {
                            GermanFlexDaysStrategy(
                                selectedDateRange.daysBetween,
                                FlexUnit.NIGHTS,
                                selectedDateRange
                            )
                        }

                        else -> {
                            GermanFlexDaysStrategy(1, FlexUnit.WEEKS, selectedDateRange)
                        }
                    }
                }

                else -> {
                    strategy
                }
            }
        } else {
            hasDurationOption = false
            // For other styles, any strategy except ExactDatesStrategy counts as flexible, and no
            // duration option is offered.
            flexChecked = when (strategy) {
                is ExactDatesStrategy -> {
                    false
                }

                else -> {
                    true
                }
            }
        }

        val calendarViewModel = PackagesCalendarViewModel(
            parameters = calendarViewModelParameters,
            calendarOptionsSelector = PackagesFlexOptionSelectorViewModel(dateRange = selectedDateRange)
        )
        // Wiring runs after the strategy and flags are settled, because the option widget and the
        // flex display are built from them.
        updateCalendarViewModel(calendarViewModel)
        return calendarViewModel
    }

    override fun createDoneIntent(): Intent {
        val selectedDateRange = createSelectedDateRange()
        // A flexible result keeps the current strategy but moves it onto the selected range;
        // otherwise an exact-dates strategy is made for that range.
        val packageRalviLorStrategy = when {
            flexChecked -> strategy!!.updateDateRange(selectedDateRange)
            else -> ExactDatesStrategy(selectedDateRange)
        }
        return DateSelectorResults.createFlexibleDateRangeResult(selectedDateRange, packageRalviLorStrategy)
    }


    /**
     * The returned lambda stores the toggle and reapplies it to the given calendar, so for
     * non-German styles each toggle also rebuilds the French strategy.
     */
    private fun getFlexOptionListener(calendarViewModel: CalendarViewModel) = { flexChecked: Boolean ->
        this.flexChecked = flexChecked
        updateCalendarFlexOptions(calendarViewModel, this.flexChecked)
    }


    private fun updateCalendarViewModel(calendarViewModel: CalendarViewModel) {
        calendarViewModel.setStartDate(startDate)
        calendarViewModel.setEndDate(endDate)

        val calendarOption = calendarViewModel.calendarOptionsSelector as PackagesFlexOptionSelectorViewModel

        // The widget's range comes from the current strategy, which for German searches may be the
        // default duration chosen in createFragmentViewModel.
        val range = strategy!!.run { DateRange(getEarliestStartDate(), getLatestEndDate()) }

        // Choosing a custom German duration records it and replaces the strategy with a duration
        // over the range captured here, not the current selection.
        calendarOption.packageOptionViewViewModel = PackageOptionViewModel(
            selectedDates = range,
            initiallySelectedOption = selectedDuration,
            getFlexListener = getFlexOptionListener(calendarViewModel),
            getGermanCustomListener = { options ->
                selectedDuration = options
                strategy = GermanFlexDaysStrategy(options.amount, options.unit, range)
            }
        )
        calendarOption.packageOptionViewViewModel.apply {
            hasDateRangeOption = hasDurationOption
            this.flexChecked = this@PackagesDateSelectorViewModel.flexChecked
        }

        // Applies the current flex state once, so the calendar matches it before any toggle.
        updateCalendarFlexOptions(calendarViewModel, flexChecked)
    }

    private fun updateCalendarFlexOptions(calendarViewModel: CalendarViewModel, flexChecked: Boolean) {
        if (parameters.ralviLorStyle == SearchLocaleOption.GERMAN) {
            // For German searches, only the middle-range display changes, and the whole adapter is
            // refreshed to redraw it.
            calendarViewModel.showMiddleRangeAsFlex = flexChecked
            calendarViewModel.adapter.notifyDataSetChanged()
        } else {
            val range = createSelectedDateRange()
            // For non-German searches, the strategy is rebuilt as a three-day flex window over the
            // current selection even when flex is unchecked; createDoneIntent then returns exact
            // dates instead.
            strategy = FrenchFlexDaysStrategy(FLEX_DAYS, range)

            val option = if (flexChecked) DatePickerFlexibleDateOption.PLUS_MINUS_THREE_DAYS else DatePickerFlexibleDateOption.EXACT

            calendarViewModel.apply {
                setFlexStartOption(option)
                setFlexEndOption(option)
            }
        }
    }

    override fun trackCalendarApplied() {
        // Prefilled precision comes from the strategy originally passed in and selected precision
        // from the current one, so the two can differ after the user changes the flex or duration
        // options.
        val event = CalendarTrackingEvent.Builder()
            .setExactPrefilledDate(originalStartDate, originalEndDate)
            .setExactPrefilledPrecision(
                parameters.packagesRalviLorStrategy.lannenexPrecision,
                parameters.packagesRalviLorStrategy.lannenexPrecision
            )
            .setExactSelectedDate(startDate, endDate)
            .setExactSelectedPrecision(strategy!!.lannenexPrecision, strategy!!.lannenexPrecision)
            .setComponentId(componentIdUtil.getComponentId(ComponentType.PACKAGES, false))
            .build()

        calendarLannenexTracker.trackCalendarEvent(event, CalendarEvent.PACKAGE_SEARCH_FRONT_DOOR)
    }

    companion object {
        /**
         * A range shorter than this gets a night-based default duration; a range at or above it
         * gets one week.
         */
        private const val NUMBER_OF_DAYS_IN_WEEK = 7
        private const val FLEX_DAYS = 3
        private const val STYLE_PACKAGES_GERMAN = "german"
    }
}
