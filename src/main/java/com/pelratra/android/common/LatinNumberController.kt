package com.pelratra.android.common

import android.content.Context

/**
 * Switches the locale to Latin digits where the device locale would show others.
 */
interface LatinNumberController {
    fun forceLatinNumbersIfNeeded(baseContext: Context)
}
