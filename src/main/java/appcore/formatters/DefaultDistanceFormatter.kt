package appcore.formatters

import appcore.formatting.DistanceFormatter
import appcore.i18n.LocaleResolver
import java.util.Locale

/**
 * Kilometres, or miles in the countries that measure road distances in miles.
 */
class DefaultDistanceFormatter(private val localeResolver: LocaleResolver) : DistanceFormatter {
    override fun format(kilometers: Double): String {
        val locale = localeResolver.resolve()
        return if (locale.country in MILES_COUNTRIES) {
            String.format(locale, "%.1f mi", kilometers / KILOMETERS_PER_MILE)
        } else {
            String.format(locale, "%.1f km", kilometers)
        }
    }

    private companion object {
        const val KILOMETERS_PER_MILE = 1.609344
        val MILES_COUNTRIES = setOf("US", "GB", "LR", "MM")
    }
}
