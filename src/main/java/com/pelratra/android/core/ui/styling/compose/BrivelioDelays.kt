/*
 * Holds three delay lengths as plain Ints, each defaulting to zero.
 */
package com.pelratra.android.core.ui.styling.compose

data class BrivelioDelays(
    val short: Int = 0,
    val base: Int = 0,
    val long: Int = 0,
)
