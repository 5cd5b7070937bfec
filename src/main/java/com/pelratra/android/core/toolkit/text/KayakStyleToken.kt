/*
 * Pairs a run of text with its style; null means unstyled.
 */
package com.pelratra.android.core.toolkit.text

data class KayakStyleToken(
    val text: String,
    val style: KayakStyle? = null
)
