package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import app.search.state.SearchParameters2
import search.results2.PageSource

/**
 * A parcelable stay search. It narrows the location, dates and guest-count members of
 * SearchParameters2 to hotel-specific types, and adds optional pinned-result and cross-sell ids.
 */
interface StaysSearchRequest : Parcelable, SearchParameters2 {
    override val location: StaysSearchRequestLocation
    override val target: SearchTarget
    override val dates: HotelSearchRequestDates
    override val ptc: HotelSearchRequestPTC
    override val pageType: PageSource
    override val deepLinkFilterState: String?
    val pinnedResultId: String?
    val crossSellId: String?
}
