/*
 * Activity-wide state shared between the inline stays form and its guests bottom sheet. It holds
 * the guest data handed to the sheet and relays the sheet's result through ptcDataChanged.
 */
package com.pelratra.android.elvavo.params.inline

import action.Action
import androidx.lifecycle.ViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.tracking.elvavo.HotelSearchParamsTracking

class InlineStaysViewModel : ViewModel() {
    /**
     * Only openInlineGuestsBottomSheet sets this, and InlineGuestsBottomSheet requires it to be
     * non-null.
     */
    var ptcData: HotelsPTCData? = null
        private set

    val action = SingleLiveEvent<Action>()
    val ptcDataChanged = SingleLiveEvent<HotelsPTCData>()

    fun changedPtcData(ptcData: HotelsPTCData){
        ptcDataChanged.value = ptcData
    }

    /**
     * ptcData is assigned before the action is emitted, so the sheet finds it already set when it
     * opens.
     */
    fun openInlineGuestsBottomSheet(ptcData: HotelsPTCData) {
        HotelSearchParamsTracking.onHotelSearchOptionsTapped()
        this.ptcData = ptcData
        action.value = OpenInlineGuestsAction
    }
}
