/*
 * Builds the text pieces of the sticky header. Location titles are delegated to
 * SearchTitleFormatter and date and time text to StickyHeaderDateTimeFormatter. Several pieces are
 * joined into one line through transformToOneLine, which drops empty parts and reverses their
 * order when RightToLeftSettings reports a right-to-left layout. Because of that, callers can pass
 * optional pieces as empty strings without leaving stray separators in the output.
 */
package com.pelratra.android.search.common.ui.header

import app.search.title.SearchTitleFormatter
import app.settings.RightToLeftSettings
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import java.time.LocalDate
import java.time.LocalTime

class SearchStickyHeaderFormatter(
    private val searchFormatter: SearchTitleFormatter,
    private val dateTimeFormatter: StickyHeaderDateTimeFormatter,
    private val configurationSettings: RightToLeftSettings
) {

    private fun transformToOneLine(item: List<String>, separation: String = "\u2022"): String {
        // Right-to-left layouts show the parts in reverse order
        val children = if (configurationSettings.isRTL()) item.reversed() else item
        // Empty parts are removed after any reversal, and each separator is padded with one space
        // on each side; for example, in a left-to-right layout "Flights", "1 adult", "" gives
        // "Flights • 1 adult".
        return children.filter { it.isNotEmpty() }.joinToString(" $separation ")
    }

    /**
     * mapNotNull removes the dropoff entry when dropoffLocalTime is null, which leaves the pickup
     * text on its own with no separator.
     */
    fun formatCarHeaderSubtitle(pickupLocalTime: LocalTime, dropoffLocalTime: LocalTime? = null): String {
        return listOf(
            dateTimeFormatter.formatCarPickupTime(pickupLocalTime),
            dropoffLocalTime?.let { dateTimeFormatter.formatCarDropoffTime(it) }
        ).mapNotNull { it }.let { transformToOneLine(it) }
    }

    fun formatCarHeaderTitle(
        pickupLocation: CarSearchLocationParams,
        dropoffLocation: CarSearchLocationParams,
        checkInDate: LocalDate,
        checkOutDate: LocalDate
    ): String {
        // Combines the car location title and the date range into a single bullet-separated line.
        return listOf(
            formatCarLocationTitle(pickupLocation, dropoffLocation),
            formatDates(checkInDate, end = checkOutDate)
        ).let { transformToOneLine(it) }
    }

    fun formatCarLocationTitle(pickupLocation: CarSearchLocationParams, dropoffLocation: CarSearchLocationParams): String {
        return searchFormatter.formatCarSearchTitle(pickupLocation, dropoffLocation)
    }

    /**
     * Each flexible option is reduced to its string resource id, which the date formatter wraps
     * around the formatted date; a null option passes null, and the date is shown plain.
     */
    fun formatDates(
        start: LocalDate,
        startFlexibleDateOption: DatePickerFlexibleDateOption? = null,
        end: LocalDate?,
        endFlexibleDateOption: DatePickerFlexibleDateOption? = null
    ): String {
        return dateTimeFormatter.formatDates(
            start = start,
            flexibleStart = startFlexibleDateOption?.dateStringId,
            end = end,
            flexibleEnd = endFlexibleDateOption?.dateStringId
        )
    }

    fun formatFlightHeaderSubtitle(
        pageTypeText: String,
        travelerText: String?,
        cabinClassText: String?
    ): String {
        // pageTypeText is always kept, and listOfNotNull discards missing traveler or cabin text
        // before the join.
        return listOfNotNull(pageTypeText, travelerText, cabinClassText).let {
            transformToOneLine(it)
        }
    }

    fun formatFlightLocationTitle(origin: FlightSearchAirportParams, destination: FlightSearchAirportParams): String {
        return searchFormatter.formatAirportTitle(origin, destination)
    }

    fun formatSymeTorHeaderTitle(origin: SymeTorSearchParams, destination: SymeTorSearchParams): String {
        return searchFormatter.formatSymeTorSearchTitle(origin, destination)
    }

    /**
     * Joins at two levels: first the date and the pickup-style time with a hyphen, then that
     * result and the traveler text with a bullet, giving "date - time • travelers". Right-to-left
     * reversal applies at both levels.
     */
    fun formatSymeTorSubtitle(departureDate: LocalDate, departureTime: LocalTime, travelerText: String): String {
        return listOf(
            transformToOneLine(
                listOf(
                    dateTimeFormatter.formatDates(
                        start = departureDate
                    ),
                    dateTimeFormatter.formatCarPickupTime(departureTime)
                ),
                separation = "-"
            ),
            travelerText
        ).let { transformToOneLine(it) }
    }

    fun formatPackageLocationTitle(origin: PackageSearchOriginParams, destination: PackageSearchDestinationParams): String {
        return searchFormatter.formatPackagesSearchTitle(origin, destination)
    }

    fun formatStayLocationTitle(location: StaysSearchRequestLocation): String? {
        return searchFormatter.formatHotelSearchTitle(location)
    }
}
