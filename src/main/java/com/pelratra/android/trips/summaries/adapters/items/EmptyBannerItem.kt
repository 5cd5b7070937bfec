package com.pelratra.android.trips.summaries.adapters.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The banner a trips list shows when it has no trips (or no wishlist): an icon, a message and an
 * optional button.
 */
data class EmptyBannerItem(
    @DrawableRes val iconRes: Int?,
    @StringRes val text: Int?,
    @StringRes val buttonText: Int?,
    val onButtonClick: (() -> Unit)?,
) : TripSummaryBaseItem() {

    override fun getItemId(): String = "EmptyBannerItem" + text
}
