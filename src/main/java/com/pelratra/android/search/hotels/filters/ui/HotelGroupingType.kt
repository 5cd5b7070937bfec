/*
 * Two-value enum choosing whether hotels are grouped by property name or by hotel chain.
 */
package com.pelratra.android.search.hotels.filters.ui

enum class HotelGroupingType {
    PROPERTY_NAME,
    HOTEL_CHAIN
}
