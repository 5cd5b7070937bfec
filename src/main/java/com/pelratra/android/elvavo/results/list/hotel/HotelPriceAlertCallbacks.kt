package com.pelratra.android.elvavo.results.list.hotel

import androidx.lifecycle.LiveData
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.search.hotels.service.HotelSearchWatchResult

/**
 * Defines callbacks used when creating and deleting hotel price alerts.
 */
interface HotelPriceAlertCallbacks {

    /**
     * The live data event tracking when updating the state of watching a stay price alert event.
     */
    val watchEvent: LiveData<HotelResultsViewState>
    /**
     * Emits HotelResultsViewState updates, as watchEvent does. createStayPriceAlert and
     * deleteStayPriceAlert act on one stay by id, while createStaysPriceAlert and
     * deleteStaysPriceAlert take no id.
     */
    val priceAlertStaysDetailsEvent: LiveData<HotelResultsViewState>

    /**
     * Creates a stay price alert for the given hotel id.
     *
     * @param hotelId the id of the stay to create the price alert for
     */
    fun createStayPriceAlert(hotelId: String)

    /**
     * Deletes a stay price alert with the given alert id.
     *
     * @param alertId the id of the stay alert to delete
     */
    fun deleteStayPriceAlert(alertId: String?)

    /**
     * Tracks the [position] level price alert and updates its state from [hotelSearchWatchResult]
     */
    fun trackAndUpdatePriceAlertState(position: PlacementType, hotelSearchWatchResult: HotelSearchWatchResult)

    /**
     * Creates a stays price alert
     */
    fun createStaysPriceAlert()

    /**
     * Deletes the stays price alert for the selected [position]
     */
    fun deleteStaysPriceAlert(position: PlacementType)
}
