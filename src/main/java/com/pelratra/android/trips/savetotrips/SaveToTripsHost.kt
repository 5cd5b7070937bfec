/*
 * Extends the save-to-trips callback contract with cart events: a provider choice, a response
 * after an add, and a failed add. The inherited members are redeclared with the same signatures
 * and add no behaviour of their own.
 */
package com.pelratra.android.trips.savetotrips

import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse

/**
 * Save-to-trips callbacks for hosts that also add items to the cart.
 */
interface SaveToTripsHost : SaveToTripsCallbacks {

    override val isSaveToTripsEnabled: Boolean

    override val selectTripBottomSheetViewModel: SelectTripBottomSheetViewModel

    override fun setupSelectTripViewModel()
    override fun setupSaveToTripsObservers()
    override fun setupSavedItemsViewModel()

    override fun updateSaveToTripsModels()

    override fun updateSearchParamsValueIntoSelectTripViewModel()

    override fun onTripToSaveSelected(
        searchId: String,
        resultId: String,
        tripId: String,
        tripName: String,
        resultPosition: Int?,
    )

    override fun onTripNameClickedInSnackbar()

    fun onItemFailedToAddToCart()

    fun onProviderSelected(
        searchId: String,
        resultId: String,
        bookingOptionId: String,
        additionalBookingOptionId: String,
    )

    /**
     * Receives the response returned after an add, which carries trip summaries and details.
     */
    fun onItemAddedToCart(response: TripSummariesAndDetailsResponse)
}
