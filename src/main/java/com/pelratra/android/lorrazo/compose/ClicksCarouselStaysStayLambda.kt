/*
 * Renders ClicksCarouselStays for a Stays state that carries a filled StaysContent card and no
 * headline price, in a full-width square box.
 */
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
    // Unlike the no-stay sample, this box sets no background, so whatever lies behind it shows
    // around the carousel.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f, true)
    ) {
        // Filled displayCard with a null price, so the two samples cover both ways the content is
        // filled.
        val unitContent = SearchCarousel.Stays(
            title = "Hotel Title",
            checkInDate = "Check-in Date",
            checkOutDate = "Check-out Date",
            stayParams = "2 adults, 1 room",
            displayCard = UnitContent.StaysContent(
                stayImageUrl = "https://example.com/hotel.jpg",
                stayName = "Stay Name",
                stayLocation = "Stay Location",
                stayReview = "4.5/5",
                stayPrice = "$100"
            ),
            displayPrice = null
        )

        // The card's own price string differs from the other sample's headline price, so the two
        // renders can be told apart.
        ClicksCarouselStays(unitContent)
    }
}
