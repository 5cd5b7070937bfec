/*
 * Declares an empty class that has no members, state or behaviour.
 */
package com.pelratra.android.search.hotels

class HotelSearchPlaceholder
