/*
 * Feeds HalfImageTileQuarterCardCarousel three sample tiles under one title, with a click handler
 * that does nothing. The tiles share an empty image URL, dates and price, and differ only in title
 * and subtitle.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.runtime.Composable

@Composable
internal fun HalfImageTileCarouselLambda() {
    val list = listOf(
        HalfImageTileState("", "Sample Title", "Sample Subtitle", "Tue 2/2", "Wed 2/12", "from $99"),
        HalfImageTileState("", "Sample Title 2", "Sample Subtitle 2", "Tue 2/2", "Wed 2/12", "from $99"),
        HalfImageTileState("", "Sample Title 3", "Sample Subtitle 3", "Tue 2/2", "Wed 2/12", "from $99")
    )
    HalfImageTileQuarterCardCarousel(
        title = "For travel pros",
        tiles = list,
        onClick = {}
    )
}
