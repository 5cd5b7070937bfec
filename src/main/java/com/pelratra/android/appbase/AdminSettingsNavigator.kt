package com.pelratra.android.appbase

import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the admin settings screens (the debug shortcut of the base activity).
 */
interface AdminSettingsNavigator {
    fun toClientProperties(activity: AppCompatActivity)

    fun toRootSettings(activity: AppCompatActivity)
}
