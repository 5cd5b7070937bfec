package com.pelratra.android.shortcuts

/**
 * Keeps the app's launcher shortcuts up to date.
 */
interface ShortcutUpdater {
    /**
     * The device's language changed: the shortcut labels are rebuilt in the new one.
     */
    fun onDeviceLocaleChanged()
}
