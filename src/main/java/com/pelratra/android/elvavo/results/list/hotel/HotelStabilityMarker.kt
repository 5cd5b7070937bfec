/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.pelratra.android.elvavo.results.list.hotel

class HotelStabilityMarker
