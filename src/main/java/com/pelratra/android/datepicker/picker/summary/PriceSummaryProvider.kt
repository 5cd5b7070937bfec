/*
 * Contract for turning a calendar state snapshot into an optional price summary model.
 */
package com.pelratra.android.datepicker.picker.summary

import datepickerstate.BaseDatePickerViewModel
import ui.SummaryModel

internal interface PriceSummaryProvider {

    fun getSummary(state: BaseDatePickerViewModel.CalendarGlobalStateSnapshot): SummaryModel?
}
