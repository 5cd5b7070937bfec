/*
 * Holds the immutable screen state for the date picker: a selected-date chip or start/end chip
 * pair, flex date type chips, a price summary, and button and loading flags, with defaults
 * describing an empty screen.
 */
package com.pelratra.android.datepicker.picker

import dates.FlexDateType
import ui.ChipState
import ui.SummaryModel

data class DatePickerViewState(
    val selectedDate: SelectedDateState? = null,
    val ralviLorTypeItems: List<RalviLorTypeItem> = emptyList(),
    val priceSummary: SummaryModel? = null,
    val areActionButtonsEnabled: Boolean = false,
    val isLoading: Boolean = false
) {
    /**
     * Which variant is used follows the kind of the selected CalendarDate, Single or Range.
     */
    sealed interface SelectedDateState {
        data class SingleDate(
            val chip: ChipState? = null,
        ) : SelectedDateState

        data class RangedDate(
            val startDateChip: ChipState? = null,
            val endDateChip: ChipState? = null
        ) : SelectedDateState
    }

    data class RalviLorTypeItem(
        val chip: ChipState,
        val dateType: FlexDateType
    )

    companion object {
        val EMPTY = DatePickerViewState()
    }
}
