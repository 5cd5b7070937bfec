package com.pelratra.android.splash

/**
 * Constants for the splash screen
 */
object SplashConstants {
    internal const val KEY_VIEW_STATE = "viewState"
    internal const val KEY_INTENT = "intent"
    private const val TAG = "Splash"
}
