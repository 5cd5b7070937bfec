package com.pelratra.android.elvavo.results.list.hotel.badge

/**
 * A stay's guest-review category badge, shown by its text.
 */
data class TrustYouCategoryBadge(val text: String)
