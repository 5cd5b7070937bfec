/*
 * Builds the title and subtitle for the flight date picker's price summary from a calendar state
 * snapshot. getSummary reads two extension properties. The title looks up the price prediction for
 * the active date and picks a string by selection type and passenger count. The subtitle uses
 * one-way wording, or round-trip wording that shows the trip length in days while departure is
 * active and the departure date while return is active. The currency code of the snapshot's
 * predictions, when present, is passed into the subtitle strings.
 */
package com.pelratra.android.datepicker.picker.summary

import android.content.Context
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.activeDate
import com.pelratra.android.common.calendar.domain.startDate
import com.pelratra.android.datepicker.SearchParameters
import app.datetime.DateRangeFormatter
import datepickerstate.BaseDatePickerViewModel
import datepickerui.R
import ui.SummaryModel
import dates.ActiveDateEndpoint
import dates.isSingleSelection
import ralvilor.requireValue
import java.time.ZoneId
import java.time.temporal.ChronoUnit

internal class FlightPriceSummaryProvider(
    private val searchParams: SearchParameters.Flight,
    private val appContext: Context,
    private val dateFormatter: DateRangeFormatter
) : PriceSummaryProvider {

    /**
     * Formats the range's start date as month and day, taking the start of that day in the
     * device's default time zone.
     */
    private fun formatDepartureDate(date: CalendarDate.Range): String =
        dateFormatter.formatMonthDay(date.startDate.requireValue().atStartOfDay(ZoneId.systemDefault()))

    /**
     * Whole days from departure to return, for example a 3rd-to-10th range gives 7; 0 when either
     * endpoint has no value yet.
     */
    private val CalendarDate.Range.duration: Int
        get() {
            val departureLocalDate = start.value ?: return 0
            val returnLocalDate = end.value ?: return 0
            return ChronoUnit.DAYS.between(departureLocalDate, returnLocalDate).toInt()
        }

    /**
     * Returns null for any active endpoint other than START or END; the START branches use the
     * duration both as the plural quantity and as a format argument.
     */
    private fun CalendarDate.Range.getRangeDateSubtitle(currency: String?) = when {
        activeType == ActiveDateEndpoint.START && currency == null -> appContext.resources.getQuantityString(
            R.PluralStrings.DATE_PICKER_FLIGHTS_PATTERN_PRICE_SUMMARY_SUBTITLE_ROUND_TRIP_START_NO_CURRENCY,
            duration,
            duration
        )
        activeType == ActiveDateEndpoint.START -> appContext.resources.getQuantityString(
            R.PluralStrings.DATE_PICKER_FLIGHTS_PATTERN_PRICE_SUMMARY_SUBTITLE_ROUND_TRIP_START,
            duration,
            currency,
            duration
        )
        activeType == ActiveDateEndpoint.END && currency == null -> appContext.getString(
            R.StringIds.DATE_PICKER_FLIGHTS_PATTERN_PRICE_SUMMARY_SUBTITLE_ROUND_TRIP_END_NO_CURRENCY,
            formatDepartureDate(this)
        )
        activeType == ActiveDateEndpoint.END -> appContext.getString(
            R.StringIds.DATE_PICKER_FLIGHTS_PATTERN_PRICE_SUMMARY_SUBTITLE_ROUND_TRIP_END,
            currency,
            formatDepartureDate(this)
        )
        else -> null
    }

    /**
     * With no currency the plain one-way string is used; otherwise the currency code is the format
     * argument.
     */
    private fun getSingleDateSubtitle(currency: String?): CharSequence = if (currency == null) {
        appContext.getString(R.StringIds.DATE_PICKER_FLIGHTS_PRICE_SUMMARY_SUBTITLE_ONE_WAY)
    } else {
        appContext.getString(R.StringIds.DATE_PICKER_FLIGHTS_PATTERN_PRICE_SUMMARY_SUBTITLE_ONE_WAY_NO_CURRENCY, currency)
    }

    private val BaseDatePickerViewModel.CalendarGlobalStateSnapshot.subtitle: CharSequence?
        get() {
            val currency = pricePredictions?.currencyCode?.value

            return when (val selectedDate = this.dates.selectedDate) {
                is CalendarDate.Single -> getSingleDateSubtitle(currency)
                is CalendarDate.Range -> selectedDate.getRangeDateSubtitle(currency)
            }
        }

    private val BaseDatePickerViewModel.CalendarGlobalStateSnapshot.title: CharSequence?
        get() {
            return when {
                error != null -> {
                    appContext.getString(R.StringIds.DATE_PICKER_PRICE_SUMMARY_PREDICTIONS_UNAVAILABLE_ERROR)
                }
                else -> {
                    // No title when no date is active or no prediction matches that exact date, so
                    // a selection outside the loaded predictions shows no price.
                    val selectedDate = dates.selectedDate.activeDate?.value ?: return null
                    val briteRex = pricePredictions?.values.orEmpty().find { it.date == selectedDate } ?: return null

                    appContext.getString(getTitleStringResId(), briteRex.formattedPrice)
                }
            }
        }

    /**
     * Four strings: one-way or round trip, each in a single-passenger or multi-passenger variant;
     * any passenger count other than exactly 1 takes the multi-passenger one.
     */
    private fun BaseDatePickerViewModel.CalendarGlobalStateSnapshot.getTitleStringResId(): Int {
        val singleSelection = dates.isSingleSelection()
        val onePassenger = searchParams.passengerCount == 1

        return when {
            singleSelection && onePassenger -> R.StringIds.DATE_PICKER_FLIGHTS_PATTERN_PRICE_SUMMARY_TITLE_ONE_WAY
            singleSelection && !onePassenger -> R.StringIds.DATE_PICKER_FLIGHTS_PATTERN_PRICE_SUMMARY_TITLE_ONE_WAY_MULTI_PERSON
            onePassenger -> R.StringIds.DATE_PICKER_FLIGHTS_PATTERN_PRICE_SUMMARY_TITLE_ROUND_TRIP
            else -> R.StringIds.DATE_PICKER_FLIGHTS_PATTERN_PRICE_SUMMARY_TITLE_ROUND_TRIP_MULTI_PERSON
        }
    }

    /**
     * Always returns a model, even when both title and subtitle are null.
     */
    override fun getSummary(state: BaseDatePickerViewModel.CalendarGlobalStateSnapshot): SummaryModel? {
        return SummaryModel(state.title, state.subtitle)
    }
}
