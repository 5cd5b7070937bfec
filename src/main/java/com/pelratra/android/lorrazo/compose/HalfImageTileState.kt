/*
 * Holds the image address and texts a HalfImageTile shows; only the suffix may be null.
 */
package com.pelratra.android.lorrazo.compose

data class HalfImageTileState(
    val imageUrl: String,
    val title: String,
    val body: String,
    val splitStringPrefix: String,
    val splitStringSuffix: String?,
    val postScript: String,
)
