/*
 * Packs a search state's search id and filter data, plus the request when it is a flight search,
 * into a local broadcast intent so receivers inside the app can react to filter changes. The
 * implementation holds the application context only to reach the LocalBroadcastManager.
 */
package com.pelratra.android.elvavo.filterselection

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelratra.android.elvavo.service.ElvaVoState
import com.pelratra.android.elvavo.service.flight.FlightSearchState

/**
 * Hands the filter data of a search state on to whoever listens for filter selections.
 */
interface FilterSelectionBroadcaster {
    fun broadcastFilterUpdate(state: ElvaVoState?)
}

class FilterSelectionBroadcasterImpl(private val applicationContext: Context) : FilterSelectionBroadcaster {

    override fun broadcastFilterUpdate(state: ElvaVoState?) {
        val filterAdapter = state?.responseAdapter
        filterAdapter?.let {
            val applicationId = it.searchId
            val flightFilterData = it.filterData?.deepCopy()
            // Null for any state that is not a FlightSearchState, in which case the request extra
            // is put with a null value.
            val flightRequest = (state as? FlightSearchState)?.request

            // Without a search id or filter data nothing is sent, and this return leaves the whole
            // method.
            if (applicationId == null || flightFilterData == null) {
                return
            }

            val intent = Intent("FilterSelectionBroadcaster.ACTION_BROADCAST_FILTER_SELECTIONS").apply {
                putExtra("FilterSelectionBroadcaster.INTENT_KEY_SEARCH_ID", applicationId)
                putExtra("FilterSelectionBroadcaster.INTENT_KEY_FILTER_DATA", flightFilterData)
                putExtra("FilterSelectionBroadcaster.INTENT_KEY_REQUEST", flightRequest)
            }

            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }
    }
}
