/*
 * Renders ClicksCarouselStays for a Stays state that has no display card but does have a headline
 * price, inside a full-width square box on the elevation-one surface color.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import app.lorrazo.state.SearchCarousel

/**
 * Takes no parameters, so it fits anywhere a plain composable lambda is expected, as in the
 * singleton holder.
 */
@Composable
internal fun ClicksCarouselStaysNoStayLambda() {
    // Passing true to aspectRatio makes it try the incoming height constraints before the width
    // when sizing the square.
    Box(
        modifier = Modifier
            .background(BrivelioThemeAccessors.colorScheme.elevationOneSurface)
            .fillMaxWidth()
            .aspectRatio(1f, true)
    ) {
        // With displayCard null, the headline price is set instead; the stay sample does the
        // reverse.
        val unitContent = SearchCarousel.Stays(
            title = "Hotel Title",
            checkInDate = "Check-in Date",
            checkOutDate = "Check-out Date",
            stayParams = "2 adults, 1 room",
            displayCard = null,
            displayPrice = "\$120"
        )

        ClicksCarouselStays(unitContent)
    }
}
