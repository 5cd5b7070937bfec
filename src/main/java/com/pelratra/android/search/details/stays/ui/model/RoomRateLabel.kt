/*
 * Models a room rate label with an icon, whose text is either a string resource or a literal
 * string.
 */
package com.pelratra.android.search.details.stays.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface RoomRateLabel {
    @get:DrawableRes
    val icon: Int

    /**
     * Text is looked up from a string resource ID.
     */
    data class RoomRateResLabel(
        @param:StringRes val labelResId: Int,
        @param:DrawableRes override val icon: Int,
    ) : RoomRateLabel

    data class RoomRateStringLabel(
        val label: String,
        @param:DrawableRes override val icon: Int,
    ) : RoomRateLabel
}
