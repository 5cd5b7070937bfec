package com.pelratra.android.trips.summaries.adapters.items

/**
 * What the sign-in banner's button does: opens the sign-in screen.
 */
fun interface CartItem {
    fun openSignIn()
}
