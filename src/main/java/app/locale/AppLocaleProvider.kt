/*
 * Chooses the app's locale: normally the system's first configured locale, but a fixed debug
 * language whenever the localization debug setting is on. Persisting a locale does nothing.
 */
package app.locale

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import app.settings.ApplicationSettings
import java.util.Locale

class AppLocaleProvider(private val applicationSettings: ApplicationSettings) : LocaleProvider {

    private val currentLocale: Locale
        get() {
            if (!applicationSettings.isLocalizationDebugEnabled) {
                return defaultLocale
            }

            return Locale.Builder().setLanguage(DEBUG_LANGUAGE_CODE).build()
        }

    override val locale: Locale
        get() = currentLocale

    override val defaultLocale: Locale
        get() = requireNotNull(ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0))

    override fun persistLocale(locale: Locale) {
        // No op.
    }

    companion object {
        private const val DEBUG_LANGUAGE_CODE = "dl"
    }
}
