/*
 * Extends LocaleStore with a system default locale alongside the current one.
 */
package app.locale

import localization.LocaleStore
import java.util.Locale

interface LocaleProvider : LocaleStore {
    val defaultLocale: Locale

    override val locale: Locale

    override fun persistLocale(locale: Locale)
}
