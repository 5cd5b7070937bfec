/*
 * Groups a media player's summary with its pages, each pairing header and card.
 */
package com.pelratra.android.lorrazo.compose

data class MediaPlayerState(
    val summaryState: MediaPlayerSummaryState,
    val pages: List<Pair<MediaPlayerHeaderState, CarouselCardState>>,
)
