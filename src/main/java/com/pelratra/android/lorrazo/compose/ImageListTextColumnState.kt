/*
 * Title, optional subtitle and parent minimum fill fraction for an image list text column.
 */
package com.pelratra.android.lorrazo.compose

data class ImageListTextColumnState(
    val title: ImageListTitleState,
    val subtitle: String?,
    val parentFillType: MinFillFraction
)
