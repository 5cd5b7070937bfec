package com.pelratra.android.trips.savetotrips.mappers

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.trips.savetotrips.SearchInfo

/**
 * Builds the rows of the saved items drawer: the trip's saved items, and the results of the
 * current search that are saved to the trip.
 */
interface SavedItemsMapper {

    fun mapSavedItems(
        activeTripId: String,
        priceUpdateState: TripState?,
        savedItems: List<EventDetails>,
        interactionBundle: SavedItemActions,
        searchVertical: SearchVertical?,
    ): List<AdapterItem>

    fun mapSearchResultItems(
        activeTripId: String,
        searchResultBundle: SearchInfo?,
        savedResultIds: List<String>,
        interactionBundle: SavedItemActions,
    ): List<AdapterItem>
}
