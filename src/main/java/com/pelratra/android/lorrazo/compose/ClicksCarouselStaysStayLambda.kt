package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lorrazo.state.SearchCarousel
import app.lorrazo.state.UnitContent

@Composable
internal fun ClicksCarouselStaysStayLambda() {
    // Same square frame as the no-stay sample, but with no background colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f, true)
    ) {
        // Filled renbeZa with a null price, so the two samples cover both ways the content is
        // filled.
        val unitContent = SearchCarousel.StaysCarousel(
            title = "Hotel Title",
            arrivalDate = "Check-in Date",
            departureDate = "Check-out Date",
            occupancy = "2 adults, 1 room",
            renbeZa = UnitContent.StaysContent(
                imageUrl = "https://example.com/hotel.jpg",
                stayName = "Stay Name",
                stayLocation = "Stay Location",
                starRating = "4.5/5",
                stayPrice = "$100"
            ),
            price = null
        )

        ClicksCarouselStays(unitContent)
    }
}
