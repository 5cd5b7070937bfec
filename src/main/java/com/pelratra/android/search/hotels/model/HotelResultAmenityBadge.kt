package com.pelratra.android.search.hotels.model

/**
 * A badge for an amenity a stay offers (free breakfast, parking, ...), shown among a result's badges.
 */
interface HotelResultAmenityBadge : HotelResultItem
