/*
 * Keeps the state of a traveler counter for ground transportation options, backed by a delegate
 * that setPtcDelegate must supply first. The increment and decrement clicks change the delegate,
 * fire optionsChangedCommand and send tracking. travelersViewModel maps that command into the
 * count text and the enabled state of each button. Done emits the delegate through
 * closeDialogWithResult, and Cancel emits CancelAction on action.
 */
package com.pelratra.android.frontdoor.searchforms.symetor.parameters

import android.app.Application
import android.view.View
import androidx.lifecycle.map
import action.Action
import actions.CancelAction
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.frontdoor.searchforms.GuestCounterViewModel
import com.pelratra.android.elvavo.params.ptc.GroundTransportationPTCDelegate
import com.pelratra.android.tracking.elvavo.HotelSearchParamsTracking

class SymeTorTravelersViewModel(app: Application) : BaseViewModel(app) {
    /**
     * This is lateinit, so any click or mapped value that reads it before setPtcDelegate throws.
     */
    private lateinit var ptcDelegate: GroundTransportationPTCDelegate

    /**
     * It carries no data; each call makes every mapped LiveData read the delegate again.
     */
    private val optionsChangedCommand = SingleLiveEvent<Unit>()

    val action = SingleLiveEvent<Action>()
    val closeDialogWithResult = SingleLiveEvent<GroundTransportationPTCDelegate>()

    val onDoneButtonClicked = View.OnClickListener {
        // Sends back the same delegate instance that the counter buttons changed.
        closeDialogWithResult.setValue(ptcDelegate)
        HotelSearchParamsTracking.onHotelSearchOptionsApplyTapped()
    }

    val onCancelButtonClicked = View.OnClickListener { action.setValue(CancelAction) }

    private val onTravelersDecrementButtonClicked = View.OnClickListener {
        ptcDelegate.decrementAdults()
        optionsChangedCommand.call()
        HotelSearchParamsTracking.onHotelSearchOptionsDecrementNumAdultsTapped()
    }

    private val onTravelersIncrementButtonClicked = View.OnClickListener {
        ptcDelegate.incrementAdults()
        optionsChangedCommand.call()
        HotelSearchParamsTracking.onHotelSearchOptionsIncrementNumAdultsTapped()
    }

    /**
     * Keeps the count between 1 and 6: decrement is enabled only above 1 and increment only below
     * 6, so a count of 6 disables increment.
     */
    val travelersViewModel: GuestCounterViewModel = GuestCounterViewModel(
        getString(AppResources.StringResources.GT_PTC_TRAVELERS_LABEL),
        optionsChangedCommand.map { ptcDelegate.travelersCount.toString() },
        optionsChangedCommand.map { ptcDelegate.travelersCount > 1 },
        optionsChangedCommand.map { ptcDelegate.travelersCount < 6 },
        onTravelersDecrementButtonClicked,
        onTravelersIncrementButtonClicked,
        false,
        null,
    )

    fun setPtcDelegate(ptcDelegate: GroundTransportationPTCDelegate) {
        this.ptcDelegate = ptcDelegate
        // Fires at once so the counter shows the new delegate's count without waiting for a click.
        optionsChangedCommand.call()
    }
}
