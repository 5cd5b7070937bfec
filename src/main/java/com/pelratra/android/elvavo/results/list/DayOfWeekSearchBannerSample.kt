/*
 * Compose preview that renders DayOfWeekSearchBanner with a fixed "New York" label and an empty
 * click handler, padded by 16dp and centered inside a Box.
 */
package com.pelratra.android.elvavo.results.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun DayOfWeekSearchBannerSample() {
    Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.Center) {
        DayOfWeekSearchBanner(cityNameOrAirport = "New York") { }
    }
}
