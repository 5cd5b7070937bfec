/*
 * Holds summary text and icon rows; the suffix, body and iconButton may be null.
 */
package com.pelratra.android.lorrazo.compose

data class MediaPlayerSummaryState(
    val title: String,
    val splitStringPrefix: String,
    val splitStringSuffix: String?,
    val body: String?,
    val iconActionables: List<IconActionableState>,
    val iconButton: MediaPlayerIconButtonState? = null
)
