package com.pelratra.android.splash

enum class SplashOpenMode(val key: String) {
    Default(key = "DEFAULT"),

    DeepLinkThenBrowser(key = "DEEP_LINK_THEN_BROWSER"),

    WebView(key = "WEB_VIEW"),

    Browser(key = "BROWSER");

    companion object {
        /**
         * Get SplashOpenMode enum based on the key
         * @param key the key representing the enum
         * @return the SplashOpenMode enum, or null if no entry has this key
         */
        fun fromKey(key: String): SplashOpenMode? {
            // Compares keys exactly and case-sensitively, so an unknown or differently cased key
            // returns null.
            return SplashOpenMode.entries.find { it.key == key }
        }
    }
}
