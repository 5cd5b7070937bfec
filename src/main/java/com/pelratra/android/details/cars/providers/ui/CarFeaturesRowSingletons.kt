package com.pelratra.android.details.cars.providers.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.cars.CarFeatureInfo
import brivelio.R

internal object CarFeaturesRowSingletons {
    // Sample content showing a features row with fixed feature values
    val carFeaturesRowSample: @Composable () -> Unit = {
        Column {
            // Eight entries with labels from one character up to a multi-word phrase, some blank,
            // so one row shows several label widths.
            val items = listOf(
                CarFeatureInfo(
                    iconId = R.drawable.ic_brivelio_user,
                    _label = "4",
                ),
                CarFeatureInfo(
                    iconId = R.drawable.ic_brivelio_car_door,
                    _label = "4",
                ),
                CarFeatureInfo(
                    iconId = R.drawable.ic_brivelio_car_transmission,
                    _label = "A",
                ),
                CarFeatureInfo(
                    iconId = R.drawable.ic_brivelio_power,
                    _label = "Fully electric",
                ),
                CarFeatureInfo(
                    iconId = R.drawable.ic_brivelio_ac,
                    _label = "AC",
                ),
                CarFeatureInfo(
                    iconId = R.drawable.ic_brivelio_contactless,
                    _label = "",
                ),
                CarFeatureInfo(
                    iconId = R.drawable.ic_brivelio_car_convertible,
                    _label = "",
                ),
                CarFeatureInfo(
                    iconId = R.drawable.ic_brivelio_map,
                    _label = "",
                )
            )

            CarFeaturesRow(items)
        }
    }
}
