/*
 * Sets the parameters every hotel search request carries. location, target and pageType may be
 * null, and all implementations must be Parcelable.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import search.results2.PageSource

/**
 * Unified interface for any hotel search parameters.
 */
interface HotelSearchRequest : Parcelable {
    val location: HotelSearchLocationParams?
    val dates: HotelSearchRequestDates
    val ptc: HotelSearchRequestPTC
    val target: SearchTarget?
    val pageType: PageSource?
    val pinnedResultId: String
    val deepLinkFilterState: String
}
