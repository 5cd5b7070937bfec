/*
 * Holds the stops filter as the layout id of the checked radio button and maps between that id and
 * StopsFilterType. setStops seeds the selection. The done listener converts the id back, emits it
 * as a single event and records a tracking call. The cancel listener only emits a close event
 * without a value.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.settings.RightToLeftSettings
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking

class StopsViewModel(
    app: Application,
    configurationSettings: RightToLeftSettings
) : BaseViewModel(app) {

    val closeDialogCommand = SingleLiveEvent<Unit>()
    val closeDialogWithSelectedStopCommand = SingleLiveEvent<StopsFilterType>()

    /**
     * The anyStops button is checked until setStops is called.
     */
    val checkedStop = MutableLiveData<Int>(R.id.anyStops)

    // 0 when the layout is right-to-left, 1 otherwise
    val radioButtonsDirection = MutableLiveData<Int>(
        if (configurationSettings.isRTL()) 0
        else 1
    )

    fun setStops(stopsFilterType: StopsFilterType) {
        // This when expression must cover every StopsFilterType, so each value gets exactly one
        // radio id, and the done listener maps those ids back one to one.
        checkedStop.value = when (stopsFilterType) {
            StopsFilterType.ANY -> R.id.anyStops
            StopsFilterType.ONE_STOP -> R.id.oneStopOrNonstop
            StopsFilterType.NONSTOP -> R.id.nonstopOnly
        }
    }

    val onCancelButtonClicked = View.OnClickListener {
        closeDialogCommand.call()
    }

    val onDoneButtonClicked = View.OnClickListener {
        // A null or unrecognised id falls back to ANY, which matches the default selection.
        val stopsFilterType = when (checkedStop.value) {
            R.id.anyStops -> StopsFilterType.ANY
            R.id.oneStopOrNonstop -> StopsFilterType.ONE_STOP
            R.id.nonstopOnly -> StopsFilterType.NONSTOP
            else -> StopsFilterType.ANY
        }
        closeDialogWithSelectedStopCommand.value = stopsFilterType
        FlightSearchParamsTracking.onStopsApplyTapped()
    }
}
