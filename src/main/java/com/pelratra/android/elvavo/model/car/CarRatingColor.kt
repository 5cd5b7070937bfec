/*
 * Maps a rating color key to the progress bar drawable used to show it.
 */
package com.pelratra.android.elvavo.model.car

import com.pelratra.android.AppResources.DrawableResources

enum class CarRatingColor(val color: String, val progressBar: Int) {
    RED("red", DrawableResources.car_provider_rating_negative),
    YELLOW("yellow", DrawableResources.car_provider_rating_neutral),
    GREEN("green", DrawableResources.car_provider_rating_positive);

    companion object {
        @JvmStatic
        fun fromColorKey(color: String?) = values().find { it.color == color } ?: GREEN
    }
}
