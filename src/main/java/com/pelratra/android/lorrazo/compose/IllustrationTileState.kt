/*
 * Immutable holder for the texts and image model IllustrationTile displays.
 */
package com.pelratra.android.lorrazo.compose

data class IllustrationTileState(val title: String, val subtitle: String, val imageUrl: String)
