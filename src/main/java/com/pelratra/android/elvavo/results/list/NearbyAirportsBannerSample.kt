/*
 * Compose preview showing NearbyAirportsBanner with placeholder text, padded by 16dp and centered
 * in a Box.
 */
package com.pelratra.android.elvavo.results.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelratra.android.elvavo.results.list.flight.SavingsBannerItem

@Preview
@Composable
private fun NearbyAirportsBannerSample() {
    Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.Center) {
        // The banner is built from literal values with no image and no disclaimers. Clicking is
        // disabled and the click lambda is empty, so the preview has no interaction.
        NearbyAirportsBanner(
            banner = SavingsBannerItem(
                title = "Nearby Airports",
                subtitle = "Explore nearby airports for better flight options.",
                actionText = "View Options",
                imageUrl = null,
                disclaimers = emptyList(),
                false
            ),
            enableClick = false
        ) { }
    }
}
