/*
 * Binds HotelSearchResult2 items to HotelMapViewHolder cards inflated from the
 * search_stays_results_mapitem_stay layout. Each bind pairs the item with the current search state
 * from the injected HotelSearchStateHolder. The caller's click callback is passed through to the
 * holder.
 */
package com.pelratra.android.elvavo.results.list.hotel.map

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HotelMapStaysAdapter(
        private val clickAction: (View, HotelSearchResult2, LannenexStayResultDetailsTapSource?) -> Unit,
) : BaseAdapterDelegate<HotelSearchResult2, HotelMapViewHolder>(R.layout.search_stays_results_mapitem_stay, HotelSearchResult2::class.java),
    KoinComponent {

    /**
     * Resolved from Koin lazily on first access, which happens in the first bind.
     */
    private val searchResultsRepository: HotelSearchStateHolder by inject()

    override fun createViewHolder(itemView: View): HotelMapViewHolder {
        return HotelMapViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HotelMapViewHolder, data: HotelSearchResult2) {
        // Requires the holder's state to be a CyviTixState; any other state type throws
        // ClassCastException here.
        val searchState = searchResultsRepository.searchState
        // The state is read again on every bind, so rebinding an item picks up the latest search
        // id, request, filter and sort.
        holder.bindTo(searchState.searchId,
            searchState.request,
            searchState.locationType,
            searchState.currencyCode,
            clickAction,
            data,
            searchState.activeFilter,
            searchState.sort)
    }
}
