/*
 * Renders the day-of-week search banner inside a recycler list of search result items through
 * Compose. It reads the destination from the banner item's request. A click records a tracking
 * event and then opens the day-of-week search screen with that same request.
 */
package com.pelratra.android.elvavo.results.list

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.recyclerview.ItemComposeViewHolder
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekSearchActivity
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekTracker
import search.results2.SearchResultItem

class DayOfWeekSearchBannerViewHolder(parent: ViewGroup) : ItemComposeViewHolder<SearchResultItem>(parent) {

    @Composable
    override fun Content(item: SearchResultItem) {
        // Content receives every SearchResultItem bound to this holder, and any item that is not a
        // DayOfWeekSearchBannerItem renders nothing.
        if (item !is DayOfWeekSearchBannerItem) return
        val cityNameOrAirportCode = item.request.destination.cityNameOrAirportCode
        // Tracking runs before the activity is started, and the holder's itemView context is used
        // to launch it.
        DayOfWeekSearchBanner(cityNameOrAirport = cityNameOrAirportCode, onClick = {
            DayOfWeekTracker.trackOpenedFromResultsPage()
            // Further flow -> Open day of week screen
            DayOfWeekSearchActivity.startActivity(
                itemView.context,
                item.request
            )
        })
    }

}
