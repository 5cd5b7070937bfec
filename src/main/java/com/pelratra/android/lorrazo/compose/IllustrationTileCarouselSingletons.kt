/*
 * Holds one fixed composable that draws a quarter-card carousel titled "For travel pros" with
 * three hard-coded tiles.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.runtime.Composable

internal object IllustrationTileCarouselSingletons {
    /**
     * The object initialises this val once, on first access, so every caller reuses the same
     * lambda instead of building a new one.
     */
    @Suppress("ktlint:standard:function-naming")
    val `lambda$-2065917465` = @Composable {
        // Tiles appear in list order, and the empty onClick block means a tap does nothing.
        IllustrationTileQuarterCardCarousel(
            title = "For travel pros",
            tiles =
                listOf(
                    IllustrationTileState(
                        title = "Explore",
                        subtitle = "Find your next getaway",
                        imageUrl = "",
                    ),
                    IllustrationTileState(
                        title = "Price Alerts",
                        subtitle = "We\u2019ll let you know if the price changes",
                        imageUrl = "",
                    ),
                    IllustrationTileState(
                        title = "Flight tracker",
                        subtitle = "Real-time updates",
                        imageUrl = "",
                    ),
                ),
            onClick = {},
        )
    }
}
