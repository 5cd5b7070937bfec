package com.pelratra.android.search.hotels.model.deals.models

import com.pelratra.android.search.hotels.model.HotelRoomRate

/**
 * A deal row's freebies: the rate's room (breakfast, cancellation, internet, parking) and whether
 * company policy restricts booking it.
 */
data class HotelFreebies(val hotelRoomRate: HotelRoomRate?, val isRestrictedAccess: Boolean)
