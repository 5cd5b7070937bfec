/*
 * Holds the intent extra key EXTRA_SHOULD_REFRESH as a compile-time string.
 */
package com.pelratra.android.pricealerts

object PriceAlertIntentExtras {
    const val EXTRA_SHOULD_REFRESH = "com.pelratra.android.pricealert.PriceAlertExtras.EXTRA_SHOULD_REFRESH"
}
