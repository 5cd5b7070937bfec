package com.pelratra.android.trips.details.items.timeline

import androidx.annotation.DrawableRes

/**
 * The header row of an event card: a title, an optional subtitle, the booked label and the
 * event type's icon.
 */
data class HeaderData(
    val title: String?,
    val subtitle: String?,
    val showBookedLabel: Boolean,
    @DrawableRes val icon: Int,
)
