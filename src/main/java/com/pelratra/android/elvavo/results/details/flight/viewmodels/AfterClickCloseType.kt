/*
 * Maps each after-click close variant, Toaster or PriceAlert, to its closing tracking-object
 * string.
 */
package com.pelratra.android.elvavo.results.details.flight.viewmodels

internal enum class AfterClickCloseType(val closingTrackingObject: String) {
    Toaster(closingTrackingObject = "close_toaster"),
    PriceAlert(closingTrackingObject = "close_after_click_price_alert"),
}
