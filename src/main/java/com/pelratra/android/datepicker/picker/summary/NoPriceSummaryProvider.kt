/*
 * Summary provider for searches without price predictions; it returns no summary for any state.
 */
package com.pelratra.android.datepicker.picker.summary

import datepickerstate.BaseDatePickerViewModel
import ui.SummaryModel

internal object NoPriceSummaryProvider : PriceSummaryProvider {

    override fun getSummary(state: BaseDatePickerViewModel.CalendarGlobalStateSnapshot): SummaryModel? {
        return null
    }
}
