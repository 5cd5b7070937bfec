package appcore.i18n

import java.util.Locale

interface LocaleResolver {
    fun resolve(): Locale
}
