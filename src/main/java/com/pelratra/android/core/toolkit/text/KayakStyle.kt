/*
 * Optional color and text-appearance names for one run of text.
 */
package com.pelratra.android.core.toolkit.text

data class KayakStyle(
    val color: String? = null,
    val appearance: String? = null
)
