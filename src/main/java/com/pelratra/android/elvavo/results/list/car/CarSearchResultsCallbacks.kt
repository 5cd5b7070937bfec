package com.pelratra.android.elvavo.results.list.car

/**
 * What the car results screen tells the fragment it shows (the results list or the map): search
 * progress, save-to-trips outcomes for a result position, the saved count and the filters button.
 */
interface CarSearchResultsCallbacks {
    fun getFilterCardOffset(): Int
    fun onSaveResultCancelled(resultPosition: Int)
    fun onSaveResultError(resultPosition: Int)
    fun onSearchFailed()
    fun onSearchStateBroadcast()
    fun onSearchUpdateStarted()
    fun onTripToSaveResultSelected(resultPosition: Int)
    fun onUnsaveResultError(resultPosition: Int)
    fun refreshAdapter()
    fun refreshFiltersFab(offset: Int)
    fun setFiltersFabVisible(visible: Boolean)
    fun setupSavedEventsButton(isSaveToTripsEnabled: Boolean)
    fun updateSaveEventsCount(numSavedEvents: Int)
}
