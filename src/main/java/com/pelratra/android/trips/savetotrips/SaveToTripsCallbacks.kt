package com.pelratra.android.trips.savetotrips

/**
 * All callbacks related to the "Save a trip" interaction.
 */
interface SaveToTripsCallbacks {

    val isSaveToTripsEnabled: Boolean

    val selectTripBottomSheetViewModel: SelectTripBottomSheetViewModel

    /**
     * Callbacks to set up the view models and observers used to save to trips.
     */
    fun setupSelectTripViewModel()
    fun setupSaveToTripsObservers()
    fun setupSavedItemsViewModel()

    /**
     * Callback to rebuild the save-to-trips models.
     */
    fun updateSaveToTripsModels()

    /**
     * Callback to update the search params value into the [SelectTripBottomSheetViewModel].
     */
    fun updateSearchParamsValueIntoSelectTripViewModel()

    /**
     * resultPosition may be null, so implementations must handle a selection with no list
     * position.
     */
    fun onTripToSaveSelected(
        searchId: String,
        resultId: String,
        tripId: String,
        tripName: String,
        resultPosition: Int?,
    )

    /**
     * Called when the trip name shown in the snackbar is tapped.
     */
    fun onTripNameClickedInSnackbar()
}
