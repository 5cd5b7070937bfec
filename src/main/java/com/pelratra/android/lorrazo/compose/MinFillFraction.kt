/*
 * Minimum fill fractions, each carrying a weight of 0.5 or 0.33.
 */
package com.pelratra.android.lorrazo.compose

enum class MinFillFraction(val weight: Float) {
    FILL_MIN_HALF(0.5f), FILL_MIN_THIRD(0.33f)
}
