/*
 * Holds the image address, title and subtitle shown by one small media card.
 */
package com.pelratra.android.lorrazo.compose

data class MediaPlayerSmallImageCardState(
    val imageUrl: String,
    val title: String,
    val subtitle: String,
)
