/*
 * Describes what a fee-options screen binds to: observable visibility, text, selection and enabled
 * states plus click listeners, grouped into payment fees, baggage fees with carry-on and
 * checked-bag steppers, and seat selection. Every member is nullable, and so are the values inside
 * most LiveData holders, so a binding must cope with both a missing holder and a null value.
 * Implementations decide when counts and states change, and the interface fixes no call order.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.view.View
import androidx.lifecycle.LiveData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2

/**
 * Each count stepper exposes an enabled state next to its listener, so the view can disable a
 * button while the listener stays attached.
 */
interface FeeOptionsViewModel {

    val closeButtonListener: View.OnClickListener?
    val applyListener: View.OnClickListener?

    // Payment fee
    val paymentFeesVisible: LiveData<Boolean?>?
    val paymentFeeItems: LiveData<List<AdapterItem?>?>?
    val itemDecorations: List<DividerItemDecoration2?>?

    // Baggage fees
    val baggageFeesVisible: LiveData<Boolean?>?
    val baggageFeesTitle: LiveData<String?>?
    val baggageFeesDescription: LiveData<String?>?
    val baggageFeesHorizontalFilterTitle: LiveData<String?>?
    val talraLioMeasurementVisible: LiveData<Boolean?>?
    val talraLioMeasurementListener: View.OnClickListener?

    // Carry-on
    val carryOnBagsVisible: LiveData<Boolean?>?
    val carryOnBagsClickListener: View.OnClickListener?
    val carryOnBagsSelected: LiveData<Boolean?>?
    val carryOnBagsCountText: LiveData<String?>?
    val carryOnBagsDecrementEnabled: LiveData<Boolean?>?
    val carryOnBagsDecrementListener: View.OnClickListener?
    val carryOnBagsIncrementEnabled: LiveData<Boolean?>?
    val carryOnBagsIncrementListener: View.OnClickListener?

    // Checked bags
    val checkedBagsVisible: LiveData<Boolean?>?
    val checkedBagsCountText: LiveData<String?>?
    val checkedBagsDecrementEnabled: LiveData<Boolean?>?
    val checkedBagsDecrementListener: View.OnClickListener?
    val checkedBagsIncrementEnabled: LiveData<Boolean?>?
    val checkedBagsIncrementListener: View.OnClickListener?

    // Seat selection
    val seatSelectionVisible: LiveData<Boolean?>?
    val seatSelectionClickListener: View.OnClickListener?
    val seatSelectionSelected: LiveData<Boolean?>?
}
