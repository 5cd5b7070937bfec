package com.pelratra.android.elvavo.results.list.hotel.stays

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One badge of a stays results row as its badge layout binds it: what shows (container, icons,
 * text, discount and info parts), in which colours and drawables (0 for none), and the two clicks.
 */
interface HotelStaysResultItem {
    val badgeContainerVisible: Boolean
    @get:DrawableRes val badgeContainerBackgroundResId: Int
    val badgeIconVisible: Boolean
    val rectangularBadgeIconVisible: Boolean
    @get:DrawableRes val badgeIconResId: Int
    val badgeIconUrl: String?
    val badgeText: CharSequence?
    val badgeTextVisible: Boolean
    @get:ColorRes val badgeTextColor: Int
    val badgeSeparatorVisible: Boolean
    val badgeEndIconVisible: Boolean
    @get:DrawableRes val badgeEndIconResId: Int
    val badgeDiscountText: CharSequence?
    val badgeDiscountVisible: Boolean
    @get:ColorRes val badgeDiscountTextColor: Int
    @get:ColorRes val badgeColor: Int
    @get:DrawableRes val badgeDiscountBackgroundResId: Int
    val badgeInfoVisible: Boolean
    @get:DrawableRes val badgeInfoBackgroundResId: Int
    val badgeInfoText: CharSequence?
    val badgeInfoTextVisible: Boolean

    fun onBadgeContainerClicked(view: View)

    fun onBadgeInfoButtonClicked(view: View)
}
