/*
 * Holds a ready-made composable lambda that draws CarFeaturesRow inside a Column with a fixed list
 * of features, for use as sample content.
 */
package com.pelratra.android.details.cars.providers.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.cars.CarFeatureInfo
import brivelio.R

internal object CarFeaturesRowSingletons {
    // Sample content showing a features row with fixed feature values
    val carFeaturesRowSample: @Composable () -> Unit = {
        Column {
            // There are eight entries: the first five carry text labels, from counts and a single
            // letter to a phrase, while the last three have empty labels, so one row covers both
            // labelled and icon-only features.
            val items = listOf(
                CarFeatureInfo(
                    icon = R.drawable.ic_brivelio_user,
                    label = "4",
                ),
                CarFeatureInfo(
                    icon = R.drawable.ic_brivelio_car_door,
                    label = "4",
                ),
                CarFeatureInfo(
                    icon = R.drawable.ic_brivelio_car_transmission,
                    label = "A",
                ),
                CarFeatureInfo(
                    icon = R.drawable.ic_brivelio_power,
                    label = "Fully electric",
                ),
                CarFeatureInfo(
                    icon = R.drawable.ic_brivelio_ac,
                    label = "AC",
                ),
                CarFeatureInfo(
                    icon = R.drawable.ic_brivelio_contactless,
                    label = "",
                ),
                CarFeatureInfo(
                    icon = R.drawable.ic_brivelio_car_convertible,
                    label = "",
                ),
                CarFeatureInfo(
                    icon = R.drawable.ic_brivelio_map,
                    label = "",
                )
            )

            // The list is built inside the composable lambda, so a new list is made each time this
            // content recomposes.
            CarFeaturesRow(items)
        }
    }
}
