package appcore.i18n

import java.util.Locale

/**
 * The locale the process runs in at the moment of the call.
 */
class DefaultLocaleResolver : LocaleResolver {
    override fun resolve(): Locale = Locale.getDefault()
}
