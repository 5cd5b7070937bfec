/*
 * Title text split into a prefix and a suffix, with an optional separator count.
 */
package com.pelratra.android.lorrazo.compose

data class ImageListTitleState(
    val prefix: String,
    val suffix: String,
    val separators: Int?
)
