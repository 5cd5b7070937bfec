package com.pelratra.android.lorrazo.compose

import androidx.compose.runtime.Composable

/**
 * A val inside an object is created once, so every caller shares this composable lambda.
 */
internal object IllustrationTileCarouselSingletons {
    @Suppress("ktlint:standard:function-naming")
    val `lambda$-2065917465` = @Composable {
        IllustrationTileQuarterCardCarousel(
            headingText = "For travel pros",
            entries =
                listOf(
                    IllustrationTileState(
                        baseText = "Explore",
                        boldText = "Find your next getaway",
                        buttonId = "",
                    ),
                    IllustrationTileState(
                        baseText = "Price Alerts",
                        boldText = "We\u2019ll let you know if the price changes",
                        buttonId = "",
                    ),
                    IllustrationTileState(
                        baseText = "Flight tracker",
                        boldText = "Real-time updates",
                        buttonId = "",
                    ),
                ),
            onEvent = {},
        )
    }
}
