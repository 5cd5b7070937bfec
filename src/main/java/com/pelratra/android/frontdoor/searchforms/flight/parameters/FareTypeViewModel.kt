/*
 * Holds the fare filter as the layout id of the checked radio button and maps it to and from
 * FareType. setFareType seeds the selection. The done listener turns the id into a FareType, emits
 * it as a single event and records a tracking call. The cancel listener only emits a close event.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.settings.RightToLeftSettings
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.flight.data.model.FareType
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking

class FareTypeViewModel(
    app: Application,
    private val configurationSettings: RightToLeftSettings
) : BaseViewModel(app) {

    val closeDialogCommand = SingleLiveEvent<Unit>()
    val closeDialogWithSelectedFareCommand = SingleLiveEvent<FareType>()

    val checkedFare = MutableLiveData(R.id.allFares)

    // 0 when the layout is right-to-left, 1 otherwise
    val radioButtonsDirection = MutableLiveData<Int>(
        if (configurationSettings.isRTL()) 0
        else 1
    )

    fun setFareType(fareType: FareType?) {
        // A null fareType, or any value besides the two handled here, leaves the current selection
        // unchanged, so allFares stays checked by default.
        when (fareType) {
            FareType.ALL_FARES -> checkedFare.value = R.id.allFares
            FareType.REFUNDABLE_FARES -> checkedFare.value = R.id.refundableFares
            else -> Unit
        }
    }

    val onCancelButtonClicked = View.OnClickListener {
        closeDialogCommand.call()
    }

    val onDoneButtonClicked = View.OnClickListener {
        // Any id other than refundableFares, including null, yields ALL_FARES.
        val fareType = if (checkedFare.value == R.id.refundableFares) {
            FareType.REFUNDABLE_FARES
        } else {
            FareType.ALL_FARES
        }
        closeDialogWithSelectedFareCommand.value = fareType
        FlightSearchParamsTracking.onStopsApplyTapped()
    }
}
