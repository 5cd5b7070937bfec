/*
 * Holds the data one MultiColumnImageListItem row is drawn from.
 */
package com.pelratra.android.lorrazo.compose

data class MultiColumnImageListItemState(
    val imageUrl: String,
    val imageCornerText: Pair<Int, String>? = null,
    val textColumnState: List<ImageListTextColumnState>
)
