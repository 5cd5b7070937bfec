/*
 * Turns a stays search request into header texts: a title, a date line, room and guest counts, and
 * a combined comma-separated summary. createFrom feeds the two builder functions, and it maps a
 * null request, or any null part of one, to empty strings.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.app.Application
import android.content.Context
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport

/**
 * Formats the date range, then the room and guest phrases, into one string resource; each count is
 * passed twice, once to pick the plural form and once as the format argument.
 */
fun buildDisplaySummary(context: Context, request: StaysSearchRequest, handleDifferentYears: Boolean): String {
    val dateFormatter = DateRangeFormatter(context, request.dates.checkIn, request.dates.checkOut, false, handleDifferentYears)
    val res = context.resources
    return context.getString(
        AppResources.StringResources.HOTEL_DETAILS_HEADER_SEARCH_SUMMARY_COMMA_SEPARATED,
        dateFormatter.formatDates(),
        res.getQuantityString(AppResources.PluralResources.NUMBER_OF_ROOMS_LOWERCASE, request.ptc.roomCount, request.ptc.roomCount),
        res.getQuantityString(AppResources.PluralResources.NUMBER_OF_GUESTS_LOWERCASE, request.ptc.guestCount, request.ptc.guestCount))
}

/**
 * Uses the same formatter settings as buildDisplaySummary but returns only the date range.
 */
fun buildDisplaySummaryLineOne(context: Context, request: StaysSearchRequest, handleDifferentYears: Boolean): String =
    DateRangeFormatter(context, request.dates.checkIn, request.dates.checkOut, false, handleDifferentYears).formatDates()

fun createFrom(request: StaysSearchRequest?, app: Application, handleDifferentYears: Boolean): HotelSearchHeader =
    HotelSearchHeader(
        app,
        // Airport searches are titled with the airport code instead of the location name
        (if (request?.location?.locationType == LocationType.AIRPORT) {
            (request.location.locationID as StaysSearchRequestLocationIDAirport).airportCode
        } else {
            // A non-airport or missing location falls back to the display name, and a null name
            // becomes an empty title.
            request?.location?.displayName
        }) ?: "",
        request?.let { buildDisplaySummaryLineOne(app.applicationContext, it, handleDifferentYears) } ?: "",
        request?.ptc?.roomCount?.toString() ?: "",
        request?.ptc?.guestCount?.toString() ?: "",
        request?.let { buildDisplaySummary(app, it, handleDifferentYears) } ?: ""
    )
