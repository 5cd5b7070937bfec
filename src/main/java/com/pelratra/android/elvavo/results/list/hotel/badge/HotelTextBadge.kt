package com.pelratra.android.elvavo.results.list.hotel.badge

/**
 * A stay badge that is only its text (the stay's guest-review badges).
 */
data class HotelTextBadge(val text: String)
