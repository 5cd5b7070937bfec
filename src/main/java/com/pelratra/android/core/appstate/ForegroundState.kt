package com.pelratra.android.core.appstate

/**
 * Whether any screen of the app is shown.
 */
enum class ForegroundState {
    FOREGROUND,
    BACKGROUND
}
