/*
 * Initialises the Lingver locale library with the application, but only in debug builds, and
 * chooses a locale source according to the test environment.
 */
package com.pelratra.android.appstartup.initialisers

import android.app.Application
import android.content.Context
import android.content.Intent
import com.pelratra.android.AppConfiguration
import com.pelratra.android.initialization.Initializer
import com.yariksoffice.lingver.Lingver
import app.locale.LocaleProvider
import app.settings.ApplicationSettings
import java.util.Locale

class LingverInitializer(
    private val context: Context,
    private val buildConfigHelper: AppConfiguration,
    private val appSettings: ApplicationSettings,
    private val localeStore: LocaleProvider
) : Initializer {

    override suspend fun execute(intent: Intent?) {
        if (!buildConfigHelper.isDebugBuild) {
            // Release builds return here and leave Lingver uninitialised.
            return
        }
        // Lingver.init takes an Application, so the application context is cast, which throws if
        // it is some other Context.
        val application = context.applicationContext as Application
        // Robolectric tests pin the JVM default locale instead of using the locale provider.
        if (appSettings.isRobolectricUnitTest) {
            Lingver.init(application, Locale.getDefault())
        } else {
            Lingver.init(application, localeStore)
        }
    }
}
