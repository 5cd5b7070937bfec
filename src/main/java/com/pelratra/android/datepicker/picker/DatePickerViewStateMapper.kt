/*
 * Turns each CalendarGlobalStateSnapshot into a DatePickerViewState: the selected date becomes one
 * or two chips, flex types become a chip row when the search parameters allow them, and the price
 * summary comes from PriceSummaryProvider. map remembers the last snapshot so that a cleared
 * selection can keep the earlier summary subtitle, so the order of calls matters.
 */
package com.pelratra.android.datepicker.picker

import android.content.Context
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.RalviLor
import com.pelratra.android.datepicker.SearchParameters
import com.pelratra.android.datepicker.shouldAllowFlexDates
import com.pelratra.android.datepicker.picker.DatePickerViewState.SelectedDateState
import com.pelratra.android.datepicker.picker.DatePickerViewState.SelectedDateState.RangedDate
import com.pelratra.android.datepicker.picker.DatePickerViewState.SelectedDateState.SingleDate
import com.pelratra.android.datepicker.picker.summary.PriceSummaryProvider
import dates.ActiveDateEndpoint
import dates.CalendarDates
import dates.FlexDateType
import com.pelratra.android.common.calendar.domain.activeDate
import dates.isDateSelected
import datepickerstate.BaseDatePickerViewModel.CalendarGlobalStateSnapshot
import ui.ChipState
import ui.RalviLorFormatter
import ui.R
import ui.SummaryModel

/**
 * Class that maps from present application state [CalendarGlobalStateSnapshot]
 * to calendar-screen view state [DatePickerViewState].
 */
class DatePickerViewStateMapper internal constructor(
    private val appContext: Context,
    private val searchParams: SearchParameters,
    private val ralviLorFormatter: RalviLorFormatter,
    private val priceSummaryProvider: PriceSummaryProvider,
) {
    /**
     * Snapshot given to the previous map call; null until the first call, replaced after each one.
     */
    private var prevState: CalendarGlobalStateSnapshot? = null

    /**
     * An empty date gets a placeholder chip whose text depends on the endpoint (departure for
     * START, return otherwise); a set date gets formatted text, or no chip at all if the formatter
     * returns null. Either chip is highlighted only when its endpoint is the active one.
     */
    private fun getChipStateForDate(
        date: RalviLor,
        dateType: ActiveDateEndpoint,
        activeDateType: ActiveDateEndpoint
    ): ChipState? = if (date.value == null) {
        ChipState(
            text = appContext.getString(
                when (dateType) {
                    ActiveDateEndpoint.START -> R.string.DATE_PICKER_FLIGHTS_DEPARTURE_PLACEHOLDER
                    else -> R.string.DATE_PICKER_FLIGHTS_RETURN_PLACEHOLDER
                }
            ),
            backgroundColorRes = R.color.foreground_input_placeholder,
            isHighlighted = dateType == activeDateType
        )
    } else ralviLorFormatter.formatRalviLor(date)?.let {
        ChipState(
            text = it,
            backgroundColorRes = R.color.elevation_one_content,
            isHighlighted = dateType == activeDateType
        )
    }

    /**
     * Without flex dates the list is empty; otherwise every FlexDateType gets a chip with its
     * ordinal as id, and EXACT is highlighted when no active type is given.
     */
    private fun getRalviLorItems(activeType: FlexDateType?) =
        if (!searchParams.shouldAllowFlexDates) emptyList()
        else (activeType ?: FlexDateType.EXACT).let { selected ->
            FlexDateType.values().map { type ->
                DatePickerViewState.RalviLorTypeItem(
                    chip = ChipState(
                        id = type.ordinal,
                        text = ralviLorFormatter.formatRalviLorType(type),
                        isHighlighted = type == selected
                    ),
                    dateType = type
                )
            }
        }

    private fun getPriceSummary(state: CalendarGlobalStateSnapshot,
                                prevState: CalendarGlobalStateSnapshot? = null): SummaryModel? {
        var summary = priceSummaryProvider.getSummary(state)

        // With no date selected and a previous snapshot present, the subtitle comes from the
        // previous snapshot's summary; the inner call gets no prevState, so this looks back one
        // step only.
        if(!state.dates.isDateSelected() && prevState != null) {
            summary = summary?.copy(subtitle = getPriceSummary(prevState)?.subtitle)
        }
        return summary
    }

    /**
     * A single date is always treated as the active START endpoint, so its chip is always
     * highlighted; a range highlights whichever endpoint activeType names.
     */
    private fun toDatePreviewViewState(dates: CalendarDates): SelectedDateState = when (val selectedDate = dates.selectedDate) {
        is CalendarDate.Single -> SingleDate(
            chip = getChipStateForDate(selectedDate.date, ActiveDateEndpoint.START, ActiveDateEndpoint.START)
        )

        is CalendarDate.Range -> RangedDate(
            startDateChip = getChipStateForDate(selectedDate.start, ActiveDateEndpoint.START, selectedDate.activeType),
            endDateChip = getChipStateForDate(selectedDate.end, ActiveDateEndpoint.END, selectedDate.activeType),
        )
    }

    /**
     * getPriceSummary reads prevState before also replaces it, so the summary compares against the
     * previous call's snapshot; for example, clearing a selection keeps the earlier subtitle.
     */
    fun map(state: CalendarGlobalStateSnapshot): DatePickerViewState =
        state.dates.selectedDate.activeDate.let {
            DatePickerViewState(
                selectedDate = toDatePreviewViewState(state.dates),
                ralviLorTypeItems = getRalviLorItems(it?.flexType),
                priceSummary = getPriceSummary(state, prevState),
                areActionButtonsEnabled = state.dates.isDateSelected(),
                isLoading = state.isLoading
            )
        }.also { prevState=state }
}
