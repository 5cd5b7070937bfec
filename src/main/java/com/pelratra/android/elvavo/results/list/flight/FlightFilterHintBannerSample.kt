/*
 * Shows FlightFilterHintBanner with a fixed sample price and result count inside a box with 16dp
 * padding, aligned top-start, and passes an empty trailing lambda.
 */
package com.pelratra.android.elvavo.results.list.flight

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("Unused")
@Composable
private fun FlightFilterHintBannerSample() {
    Box(
        modifier = Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        FlightFilterHintBanner(
            FlightFilterHintItem(
                priceText = "$100",
                availableResults = 123
            )
        ) { }
    }
}
