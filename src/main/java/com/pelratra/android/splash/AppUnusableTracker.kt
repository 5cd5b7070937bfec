package com.pelratra.android.splash

/**
 * Records that the splash screen told the user the app can't be used.
 */
interface AppUnusableTracker {
    fun trackMundiSunsetDisplayed()
}
