/*
 * Holds the three header strings, and only the suffix may be null.
 */
package com.pelratra.android.lorrazo.compose

data class MediaPlayerHeaderState(
    val badgeText: String,
    val splitStringPrefix: String,
    val splitStringSuffix: String?,
)
