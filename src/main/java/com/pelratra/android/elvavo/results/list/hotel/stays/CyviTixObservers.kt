package com.pelratra.android.elvavo.results.list.hotel.stays

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import app.search.state.SearchStateData
import kotlinx.coroutines.flow.StateFlow

/**
 * The stays search as the results list observes it: each search state the holder maps.
 */
class CyviTixObservers(searchStateHolder: HotelSearchStateHolder) {

    val searchState: StateFlow<SearchStateData<CyviTixState>> = searchStateHolder.searchFlow
}
