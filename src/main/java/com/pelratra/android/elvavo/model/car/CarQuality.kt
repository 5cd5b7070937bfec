/*
 * Maps a quality key to the icon and color resources shown for it.
 */
package com.pelratra.android.elvavo.model.car

import com.pelratra.android.AppResources.ColorResources
import com.pelratra.android.AppResources.DrawableResources

enum class CarQuality(val quality: String, val icon: Int, val color: Int) {
    OK("ok", DrawableResources.ic_brivelio_check_alt2, ColorResources.elevation_app_content),
    WARNING(
        "warning",
        DrawableResources.ic_brivelio_close_alt,
        ColorResources.foreground_neutral_inactive
    );

    companion object {
        @JvmStatic
        fun fromQuality(quality: String?) = values().find { it.quality == quality } ?: OK
    }
}
