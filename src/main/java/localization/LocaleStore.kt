package localization

import java.util.Locale

/**
 * Holds the locale the app shows its texts in, and keeps a newly chosen one.
 */
interface LocaleStore {
    val locale: Locale

    fun persistLocale(locale: Locale)
}
