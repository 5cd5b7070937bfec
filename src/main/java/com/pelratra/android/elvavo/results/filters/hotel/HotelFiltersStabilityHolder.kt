package com.pelratra.android.elvavo.results.filters.hotel

/**
 * Declares an empty class with no members, state or behavior.
 */
class HotelFiltersStabilityHolder
