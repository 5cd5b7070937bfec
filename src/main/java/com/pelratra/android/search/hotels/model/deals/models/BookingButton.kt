package com.pelratra.android.search.hotels.model.deals.models

import com.pelratra.android.search.hotels.model.HotelProvider

/**
 * What a deal row's booking button shows: saved to a trip, add-to-trip offered, restricted by
 * company policy, a book button (else a view-deal one), the secondary style of a locked private
 * rate, and a label that replaces the default one.
 */
data class BookingButton(
    val provider: HotelProvider,
    val isSaved: Boolean,
    val isAddToTripEnabled: Boolean,
    val isRestricted: Boolean,
    val isBookButton: Boolean,
    val isSecondaryStyle: Boolean,
    val buttonLabel: String? = null,
)
