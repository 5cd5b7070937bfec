/*
 * Holds the data a half-image tile carousel renders: heading and tiles.
 */
package com.pelratra.android.lorrazo.compose

data class HalfImageTileCarouselState(val items: List<HalfImageTileState>, val title: String)
