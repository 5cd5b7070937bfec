package com.pelratra.android.core.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Pixels of a map kept clear of the camera's framing on each side (under a toolbar, a card or a
 * carousel); kept in a screen's saved state.
 */
@Parcelize
data class MapPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
) : Parcelable {

    fun apply(map: AppMap) {
        map.setPaddingInPixels(left, top, right, bottom)
    }
}
