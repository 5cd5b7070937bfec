/*
 * A carousel card holds either a list of carousel states or one small-image media player state.
 */
package com.pelratra.android.lorrazo.compose

sealed interface CarouselCardState {
    data class ImageListCard(
        val state: List<CarouselState>
    ) : CarouselCardState
    data class SmallImageCard(
        val state: MediaPlayerSmallImageCardState
    ) : CarouselCardState
}
