/*
 * Builds the display title and a URL-style path for a SymeTor search request. The title joins the
 * formatted departure date with a pluralized traveller count. The path joins the departure and
 * destination segments, the date, the pickup time, the traveller count and an optional result id.
 */
package com.pelratra.android.elvavo.results.list.symetor

import android.content.Context
import com.pelratra.android.AppResources.AppPluralResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

/**
 * Prints the hour and the minute as two digits each, so 9:05 becomes "09:05". The trailing
 * optionalStart adds no output.
 */
private val pickupTimeFormatter: DateTimeFormatter by lazy {
    DateTimeFormatterBuilder()
        .appendValue(ChronoField.HOUR_OF_DAY, 2)
        .appendLiteral(':')
        .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
        .optionalStart()
        .toFormatter()
}

fun SymeTorSearchRequest.buildDisplaySummary(context: Context): String =
    context.getString(
        StringResources.GT_RESULTS_PAGE_TITLE,
        DateRangeFormatter(context, departureDate, null).formatDates(),
        context.resources.getQuantityString(
            AppPluralResources.NUMBER_OF_TRAVELERS_LOWERCASE,
            travelers,
            travelers
        )
    )

/**
 * Takes the first non-empty id in the order hotel, airport, office and tags it with H, A or O
 * after the primary form text. If none is set, it falls back to the display name plus "-R". For
 * example, primary "New York" with airport "JFK" gives "New-York-AJFK".
 */
private fun generatePath(params: SymeTorSearchParams): String {
    val suffix = when {
        !params.hotelId.isNullOrEmpty() -> params.searchFormPrimary + "-H" + params.hotelId
        !params.airportCode.isNullOrEmpty() -> params.searchFormPrimary + "-A" + params.airportCode
        !params.officeId.isNullOrEmpty() -> params.searchFormPrimary + "-O" + params.officeId
        else -> params.displayName + "-R"
    }
    // make the suffix url friendly
    return suffix.replace(' ', '-')
}

val SymeTorSearchRequest.desktopPath: String
    get() {
        return StringBuilder().apply {
            append("/transfer/")
            append(generatePath(departure))
            append("/")
            append(generatePath(destination))
            append("/")
            append(CanonicalDateFormats.toString(departureDate))
            append("-")
            append(departureTime.format(pickupTimeFormatter))
            append("/")
            append(travelers)
            // The "/trid-" segment is appended only when resultId is non-null and non-empty.
            // Otherwise the path ends at the traveller count.
            resultId?.let {
                if (it.isNotEmpty()) {
                    append("/trid-$it")
                }
            }
        }.toString()
    }
