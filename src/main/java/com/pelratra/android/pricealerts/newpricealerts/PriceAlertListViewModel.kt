package com.pelratra.android.pricealerts.newpricealerts

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import app.pricealerts.actions.ActionItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.pricealerts.NonNullJobLiveData
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem2
import com.pelratra.android.trips.network.job.PriceUpdateState
import pricealerts2.PriceAlertSwipeCallback

/**
 * Holds the state of the price alert list.
 *
 * @param priceUpdateLiveData the [NonNullJobLiveData] containing the [PriceUpdateState] for the price alerts
 */
class PriceAlertListViewModel(
    private val priceUpdateLiveData: NonNullJobLiveData
) {
    /**
     * [MutableLiveData] that holds all of the loaded Price Alerts.
     */
    val priceAlerts = MutableLiveData<List<AdapterItem>>()

    /**
     * Boolean used to keep track of whether all price alerts are shown
     */
    val showAllAlerts: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    /**
     * [MutableLiveData] that holds an instance of [PriceAlertSwipeCallback], which is used to determine swipe/drag behavior.
     */
    val listItemTouchHelper = MutableLiveData<ItemTouchHelper.Callback>(PriceAlertSwipeCallback())

    /**
     * [SingleLiveEvent] used to indicate whether the list is currently loading.
     */
    val loadingViewVisibility = SingleLiveEvent<Int>()

    /**
     * An event indicating that the foreground of an item needs to slide in.
     */
    val slideForegroundInEvent = SingleLiveEvent<AdapterItem>()

    /**
     * An event indicating that a dialog about an expired price alert needs to be shown
     */
    val showExpiredDialog = SingleLiveEvent<PriceAlert>()

    /**
     * Event indicating that a user has initiated an action for a given price alert
     */
    val showAlertAction = SingleLiveEvent<ActionItem<*>>()

    /**
     * Error item that replaces the list contents when set
     */
    val showErrorItem: MutableLiveData<AdapterItem> = MutableLiveData()

    /**
     * This [MediatorLiveData] maintains the items shown in the list, updated from the price alerts,
     * the price update state, the show-all flag and the error item
     */
    val listItems = MediatorLiveData<List<AdapterItem>>().apply {
        // Starts as an empty list so observers get a value before any source emits.
        value = emptyList()
        // New alerts are only posted once a price update state exists; until then the list keeps
        // its previous value.
        addSource(priceAlerts) { priceAlerts ->
            priceUpdateLiveData.value?.let { priceUpdateValue ->
                priceAlerts.filterIsInstance<BasePriceAlertItem2<*>>().forEach { item ->
                    updateSavedEventWrapperWithPriceUpdate(item, priceUpdateValue)
                }
                // postValue hands the list to the main thread; if several posts land before
                // dispatch, only the last is delivered.
                postValue(priceAlerts)
            }
        }
        addSource(priceUpdateLiveData) {
            // Emissions while prices are still updating are ignored; items get the new state only
            // once an update finishes.
            if (!it.isUpdating) {
                priceAlerts.value?.let { priceAlerts ->
                    priceAlerts.filterIsInstance<BasePriceAlertItem2<*>>().forEach { item ->
                        updateSavedEventWrapperWithPriceUpdate(item, it)
                    }
                    postValue(priceAlerts)
                }
            }
        }
        // Toggling show-all re-posts the current alerts, or an empty list if none have loaded, so
        // observers re-render.
        addSource(showAllAlerts) {
            postValue(priceAlerts.value ?: emptyList())
        }
        // The error item replaces the whole list until a later alert or price-update emission
        // posts the alerts again.
        addSource(showErrorItem) { errorItem ->
            postValue(listOf(errorItem))
        }
    }

    private fun updateSavedEventWrapperWithPriceUpdate(eventViewModel: BasePriceAlertItem2<*>, priceUpdateState: PriceUpdateState) {
        // Mutates the item in place, and tripId must be set; an item without one throws a
        // NullPointerException here.
        eventViewModel.priceUpdate = priceUpdateState.getTripState(eventViewModel.tripId!!)
    }
}
