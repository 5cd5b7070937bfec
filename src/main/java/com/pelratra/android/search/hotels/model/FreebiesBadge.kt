package com.pelratra.android.search.hotels.model

/**
 * A free extra that comes with a stay (free cancellation, breakfast, internet, parking): the
 * badges a result's freebies text lists.
 */
interface FreebiesBadge : HotelResultAmenityBadge
