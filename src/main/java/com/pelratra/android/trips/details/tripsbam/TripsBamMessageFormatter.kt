/*
 * Builds the two banner texts from string resources. In each text, the delimited part is styled
 * with an emphasis text style and the action foreground colour.
 */
package com.pelratra.android.trips.details.tripsbam

import android.content.Context
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.pelratra.android.core.toolkit.text.setSpannablesInDelimiter
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.trips.details.R
import app.datetime.DateRangeFormatter
import java.time.LocalDate
import styling.TextStyles as HeaderSpans

/**
 * Formats messages specific for TripsBam feature
 */
internal class TripsBamMessageFormatter(
    private val i18Utils: I18NUtils,
    private val dateFormatter: DateRangeFormatter,
) {

    /**
     * The spans are built on each call from the given context, so the colour is resolved against
     * that context's resources and theme.
     */
    private fun buildDefaultSpans(context: Context): List<Any> {
        return listOf(
            HeaderSpans.bodyMediumEmphasis(context),
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.foreground_action_default)),
        )
    }

    fun formatCanceledMessage(
        context: Context,
        modifiedDate: LocalDate?,
    ): CharSequence {
        // A null date is not skipped. It is passed to getString as a null format argument.
        val canceledDate = modifiedDate?.let { dateFormatter.formatWeekdayMonthDayWithComma(modifiedDate) }
        val bookingCanceledMessage = i18Utils.getString(
            R.string.TRIP_DETAILS_TRIPBAM_BANNER_BOOKING_CANCELED,
            canceledDate,
        )
        // Only the text between the delimiters receives the spans. The canceled and changed
        // messages use the same styling.
        return bookingCanceledMessage.setSpannablesInDelimiter(buildDefaultSpans(context))
    }

    fun formatChangedMessage(
        context: Context,
    ): CharSequence {
        val bookingChangedMessage = i18Utils.getString(
            R.string.TRIP_DETAILS_TRIPBAM_BANNER_CONFIRMATION_CHANGED,
        )
        return bookingChangedMessage.setSpannablesInDelimiter(buildDefaultSpans(context))
    }
}
