package com.pelratra.android.elvavo.results.list.hotel.badge

import com.pelratra.android.AppResources

/**
 * A stay badge that is only its text (the stay's guest-review badges).
 */
data class HotelTextBadge(val text: String) {

    /** The icon beside the text on a light row: the guest-review thumbs-up. */
    val darkIconResId: Int
        get() = AppResources.DrawableResources.ic_brivelio_thumbs_up
}
