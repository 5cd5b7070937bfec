/*
 * Holds the cabin-class choice as the layout id of the checked radio button and converts between
 * that id and CabinType in both directions. setCabinClass seeds the selection from a CabinType.
 * The done listener maps the id back, emits it as a single event and then records a tracking call.
 * The cancel listener only emits a close event.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.settings.RightToLeftSettings
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking

class CabinClassViewModel(
    app: Application,
    configurationSettings: RightToLeftSettings
) : BaseViewModel(app) {

    val closeDialogCommand = SingleLiveEvent<Unit>()
    val closeDialogWithSelectedCabinClassCommand = SingleLiveEvent<CabinType>()

    /**
     * The economy button is checked until setCabinClass is called.
     */
    val checkedCabinClass = MutableLiveData<Int>(R.id.economy)

    // 0 when the layout is right-to-left, 1 otherwise
    val radioButtonsDirection = MutableLiveData<Int>(
        if (configurationSettings.isRTL()) 0
        else 1
    )

    fun onCheckedChanged() = FlightSearchParamsTracking.onFlightCabinClassTapped()

    fun setCabinClass(cabinClass: CabinType) {
        // Because this when is used as an expression, it must cover every CabinType, so a new
        // cabin type needs its own radio id here and in the done listener.
        checkedCabinClass.value = when (cabinClass) {
            CabinType.ECONOMY -> R.id.economy
            CabinType.PREMIUM_ECONOMY -> R.id.premiumEconomy
            CabinType.BUSINESS -> R.id.business
            CabinType.FIRST -> R.id.first
        }
    }

    val onCancelButtonClicked = View.OnClickListener {
        closeDialogCommand.call()
    }

    val onDoneButtonClicked = View.OnClickListener {
        // A null or unrecognised id falls back to ECONOMY, which matches the default selection.
        val cabinType = when (checkedCabinClass.value) {
            R.id.economy -> CabinType.ECONOMY
            R.id.premiumEconomy -> CabinType.PREMIUM_ECONOMY
            R.id.business -> CabinType.BUSINESS
            R.id.first -> CabinType.FIRST
            else -> CabinType.ECONOMY
        }
        closeDialogWithSelectedCabinClassCommand.value = cabinType
        FlightSearchParamsTracking.onCabinClassApplyTapped()
    }
}
