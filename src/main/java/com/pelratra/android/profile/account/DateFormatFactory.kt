/*
 * Turns the localized full date-time pattern into a formatter. If the resource string is not a
 * valid pattern, it logs the pattern and locales and falls back to a fixed month/day/year pattern.
 */
package com.pelratra.android.profile.account

import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.core.util.Logger
import java.time.format.DateTimeFormatter

object DateFormatFactory {

    fun createFormatter(context: Context): DateTimeFormatter {
        // The pattern is read on each call, so it follows the resources of the given context.
        val pattern = context.getString(R.string.FULL_DATE_TIME_FORMAT)
        return try {
            DateTimeFormatter.ofPattern(pattern)
        } catch (e: IllegalArgumentException) {
            // The localized pattern is invalid, so fall back to a fixed one
            val languageTags = context.resources.configuration.locales.toLanguageTags()
            Logger.error(message = "Illegal pattern ($pattern) used on $languageTags", throwable = e)
            DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm")
        }
    }
}
