/*
 * Sets up remote logging at startup. It initializes the LogController, tags remote logs with
 * device model, default locale, API level and build git SHA, and then attaches user context to
 * logs. The whole setup is skipped when the preferences report a Robolectric unit test run.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Context
import android.content.Intent
import android.os.Build
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.util.Logger
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.preferences.ReadablePreferences
import java.util.Locale
import app.logging.LogContextAttacher
import app.logging.LogController

internal class DataCollectionPreConsentInitializer(
    private val context: Context,
    private val buildConfigHelper: AppConfiguration,
    private val remoteLoggingController: LogController,
    private val coreSettings: ReadablePreferences,
    private val userLogContextBinder: LogContextAttacher
) : Initializer {
    override suspend fun execute(intent: Intent?) {
        // Returning early leaves remote logging uninitialized and the custom keys unset in
        // Robolectric runs.
        if (coreSettings.isRobolectricUnitTest) {
            return
        }

        remoteLoggingController.initialize(context)
        Logger.setRemoteCustomKey("device", Build.MODEL)
        Logger.setRemoteCustomKey("locale", Locale.getDefault().toString())
        Logger.setRemoteCustomKey("API", Build.VERSION.SDK_INT.toString())
        Logger.setRemoteCustomKey("SHA1", buildConfigHelper.gitSHA)
        userLogContextBinder.attachContextToLogs()
    }
}
