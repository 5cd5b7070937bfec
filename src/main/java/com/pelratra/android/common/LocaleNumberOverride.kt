/*
 * Switches an Arabic default locale to Latin digits. It rebuilds the locale with the nu-latn
 * Unicode extension, then installs it as the Locale and LocaleList default and on the
 * configurations of two contexts.
 */
package com.pelratra.android.common

import android.content.Context
import android.os.LocaleList
import java.util.Locale

class LocaleNumberOverride(val appContext: Context): LatinNumberController {
    companion object {
        const val ARABIC_LANGUAGE_CODE = "ar"
        const val ARAB_NUMBERS_EXTENSION = "nu-arab"
        const val LATIN_NUMBERS_EXTENSION = "nu-latn"
    }
    /**
     * True only for Arabic with either no Unicode extension or exactly nu-arab; for example, ar-EG
     * with nu-latn already set, or with any other extension, is left alone.
     */
    private fun shouldForceLatinNumbers(currentLocale: Locale) =
        currentLocale.language == ARABIC_LANGUAGE_CODE
                && (currentLocale.getExtension('u').isNullOrEmpty()
                || currentLocale.getExtension('u') == ARAB_NUMBERS_EXTENSION)

    override fun forceLatinNumbersIfNeeded(baseContext: Context) {
        val defaultLocale = Locale.getDefault()
        if (shouldForceLatinNumbers(defaultLocale)) {
            // The rebuilt locale keeps only the language and region, so any script or variant of
            // the default locale is dropped.
            val locale = Locale.Builder()
                .setLanguage(defaultLocale.language)
                .setRegion(defaultLocale.country)
                .setExtension('u', LATIN_NUMBERS_EXTENSION)
                .build()
            Locale.setDefault(locale)
            wrapContext(baseContext, locale)
            wrapContext(appContext, locale)
        }
    }
    fun wrapContext(context: Context, newLocale: Locale) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(newLocale)

        val localeList = LocaleList(newLocale)
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)

        context.createConfigurationContext(configuration)
    }
}
