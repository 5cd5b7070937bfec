/*
 * Implements the admin settings navigator by running a launcher for the client properties or root
 * settings screen, each built from the shared intent builder and executed with the caller's
 * activity and a null argument.
 */
package com.pelratra.android.navigation

import androidx.appcompat.app.AppCompatActivity
import com.pelratra.android.appbase.AdminSettingsNavigator
import com.pelratra.android.preferences.ClientPropertiesLauncher
import com.pelratra.android.preferences.RootSettingsLauncher

class SettingsNavigator(
    private val builder: MainActivityIntentBuilder,
) : AdminSettingsNavigator {

    override fun toClientProperties(activity: AppCompatActivity) {
        ClientPropertiesLauncher(builder).execute(activity, null)
    }

    override fun toRootSettings(activity: AppCompatActivity) {
        RootSettingsLauncher(builder).execute(activity, null)
    }
}
