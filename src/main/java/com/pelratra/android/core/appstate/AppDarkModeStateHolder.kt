package com.pelratra.android.core.appstate

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

/**
 * Tells whether the app shows its dark theme: forced on or off by the app's night mode, or else
 * following the system setting.
 */
class AppDarkModeStateHolder(private val context: Context) {

    val isDarkMode: Boolean
        get() = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        }
}
