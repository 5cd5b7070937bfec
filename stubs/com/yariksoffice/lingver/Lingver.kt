// Stands in for the Lingver library (the app's own choice of display language; no registry here
// serves it): it applies the chosen locale to the process default and to the application's
// resources.
package com.yariksoffice.lingver

import android.app.Application
import android.content.res.Configuration
import localization.LocaleStore
import java.util.Locale

/**
 * Keeps the application's texts in the locale of its [store].
 */
class Lingver private constructor(private val store: LocaleStore) {

    private fun apply(application: Application) {
        val locale = store.locale
        Locale.setDefault(locale)
        val resources = application.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /** A store that only holds the locale in memory. */
    private class MemoryLocaleStore(override var locale: Locale) : LocaleStore {
        override fun persistLocale(locale: Locale) {
            this.locale = locale
        }
    }

    companion object {
        /** Applies [defaultLocale], keeping it in memory only. */
        @JvmStatic
        fun init(application: Application, defaultLocale: Locale): Lingver =
            init(application, MemoryLocaleStore(defaultLocale))

        /** Applies the locale [store] holds. */
        @JvmStatic
        fun init(application: Application, store: LocaleStore): Lingver =
            Lingver(store).also { it.apply(application) }
    }
}
