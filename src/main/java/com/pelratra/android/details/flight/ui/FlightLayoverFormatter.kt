/*
 * Builds a leg's layover text: formats the duration, fills the localized change-planes string,
 * then passes it with an emphasis style to setSpannableInDelimiter.
 */
package com.pelratra.android.details.flight.ui

import android.content.Context
import app.datetime.DurationFormatter
import com.pelratra.android.core.toolkit.text.setSpannableInDelimiter
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.details.flight.R
import styling.TextStyles

class FlightLayoverFormatter(private val durationFormatter: DurationFormatter, private val i18NUtils: I18NUtils) {

    fun formatLegLayover(context: Context, totalMinutes: Int, airportCityName: String): CharSequence {
        // Arguments go to the resource in this order: the formatted duration of totalMinutes, then
        // airportCityName.
        val layoverMessageWithDuration =
            i18NUtils.getString(
                R.string.LAYOVER_CHANGE_PLANES_IN_WITH_DURATION,
                durationFormatter.duration(totalMinutes),
                airportCityName,
            )
        return layoverMessageWithDuration.setSpannableInDelimiter(TextStyles.bodyMediumEmphasis(context))
    }
}
