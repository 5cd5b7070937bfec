/*
 * Holds the tiles and heading text that one carousel shows.
 */
package com.pelratra.android.lorrazo.compose

data class IllustrationTileCarouselState(
    val items: List<IllustrationTileState>,
    val title: String
)
