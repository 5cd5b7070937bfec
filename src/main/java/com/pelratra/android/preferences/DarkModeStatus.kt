package com.pelratra.android.preferences

/**
 * The status of dark mode preference.
 */
enum class DarkModeStatus {
    /**
     * Automatic mode, will change dark mode based on system settings
     */
    SYSTEM_AUTO,

    /**
     * Manual mode: on
     */
    MANUAL_ON,

    /**
     * Manual mode: off
     */
    MANUAL_OFF,
}
