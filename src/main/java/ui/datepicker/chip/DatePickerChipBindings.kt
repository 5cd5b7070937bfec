/*
 * Fills a selected-date preview from the picker's view state. A single date shows only the first
 * chip and marks it selected. A range shows both chips, binds each to its chip state and lets
 * clicks report which endpoint was tapped. A null chip state leaves that chip's content unchanged.
 */
package ui.datepicker.chip

import android.view.View
import app.datepicker.binding.SelectedDatePreviewBinding
import datechip.DateChipBinder
import ui.ChipState
import dates.ActiveDateEndpoint
import com.pelratra.android.datepicker.picker.DatePickerViewState.SelectedDateState
import com.pelratra.android.datepicker.picker.DatePickerViewState.SelectedDateState.RangedDate
import com.pelratra.android.datepicker.picker.DatePickerViewState.SelectedDateState.SingleDate

fun SelectedDatePreviewBinding.bind(viewState: SelectedDateState, onDateTypeClickListener: ((ActiveDateEndpoint) -> Unit)? = null) {
    when (viewState) {
        is SingleDate -> bind(viewState.chip)
        is RangedDate -> bind(viewState.startDateChip, viewState.endDateChip, onDateTypeClickListener)
    }
}

private fun SelectedDatePreviewBinding.bind(singleDateChip: ChipState?) {
    secondChip.visibility = View.GONE
    firstChip.isSelected = true

    singleDateChip?.also {
        DateChipBinder.bind(firstChip, it)
    }
}

private fun SelectedDatePreviewBinding.bind(
    startDateChip: ChipState?,
    endDateChip: ChipState?,
    onDateTypeClickListener: ((ActiveDateEndpoint) -> Unit)?
) {
    secondChip.visibility = View.VISIBLE

    startDateChip?.also { chipState ->
        DateChipBinder.bind(firstChip, chipState)
    }
    // Listeners are attached only once per view. On later binds, a different
    // onDateTypeClickListener is ignored and the first one keeps receiving clicks.
    firstChip.setOnClickListenerIfMissing {
        onDateTypeClickListener?.invoke(ActiveDateEndpoint.START)
    }

    endDateChip?.also { chipState ->
        DateChipBinder.bind(secondChip, chipState)
    }
    secondChip.setOnClickListenerIfMissing {
        onDateTypeClickListener?.invoke(ActiveDateEndpoint.END)
    }
}

/**
 * Uses hasOnClickListeners, which is true once any listener has been set on the view, including
 * one set elsewhere.
 */
private fun View.setOnClickListenerIfMissing(onClickListener: View.OnClickListener) {
    if (!hasOnClickListeners()) {
        setOnClickListener(onClickListener)
    }
}
