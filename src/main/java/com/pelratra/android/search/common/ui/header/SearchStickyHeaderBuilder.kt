/*
 * Turns the search header bundle for each vertical into a StickyHeaderUiState for the sticky
 * search header. Each build method first checks the bundle fields it needs. If any of them is
 * missing, it falls back to buildDefault, which shows only the vertical's localized hint and
 * leaves title and dates null. Otherwise it passes locations, dates and traveler text to
 * SearchStickyHeaderFormatter, which localizes and joins them, and tags the state with the
 * matching SearchVertical. The builder holds no state of its own beyond its two collaborators, so
 * the methods can be called in any order.
 */
package com.pelratra.android.search.common.ui.header

import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.stickyHeaderHintResId
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import app.search.headers.SearchHeaderBundle

class SearchStickyHeaderBuilder(
    private val i18NUtils: I18NUtils,
    private val searchStickyHeaderFormatter: SearchStickyHeaderFormatter
) {

    /**
     * @return uiState for sticky header in case some extra data is not provided
     */
    fun buildDefault(searchVertical: SearchVertical): StickyHeaderUiState {
        // The hint comes from a string resource chosen per vertical, so every vertical has a
        // usable header even with no search data.
        val subtitle = i18NUtils.getString(searchVertical.stickyHeaderHintResId)
        return StickyHeaderUiState(title = null, dates = null, subtitle = subtitle, searchVertical = searchVertical)
    }

    fun buildFlight(headerBundle: SearchHeaderBundle.SearchFlightHeaderBundle): StickyHeaderUiState {
        // Only origin, destination and departure date are required; return date and flex options
        // may be null, so a one-way search still gets a full header.
        if (headerBundle.origin == null || headerBundle.destination == null || headerBundle.departureDate == null) {
            return buildDefault(SearchVertical.FLIGHTS)
        }
        // The subtitle is the localized tab title followed by traveler and cabin class text, and
        // the formatter drops either of the last two when null.
        val subtitle = searchStickyHeaderFormatter.formatFlightHeaderSubtitle(
            headerBundle.tabTitleId.let { i18NUtils.getString(it) },
            headerBundle.travelerText,
            headerBundle.cabinClass
        )
        return StickyHeaderUiState(
            title = buildFlightLocationTitle(headerBundle.origin, headerBundle.destination),
            subtitle = subtitle,
            dates = searchStickyHeaderFormatter.formatDates(
                headerBundle.departureDate,
                headerBundle.departureFlex,
                headerBundle.returnDate,
                headerBundle.returnFlex
            ),
            searchVertical = SearchVertical.FLIGHTS
        )
    }

    fun buildStay(headerBundle: SearchHeaderBundle.SearchStaysHeaderBundle): StickyHeaderUiState {
        // A null or empty searchOptionsText also forces the default, because it is shown unchanged
        // as the subtitle below.
        if (headerBundle.location == null ||
            headerBundle.checkInDate == null ||
            headerBundle.checkoutDate == null ||
            headerBundle.searchOptionsText.isNullOrEmpty()
        ) {
            return buildDefault(SearchVertical.HOTELS)
        }
        return StickyHeaderUiState(
            title = searchStickyHeaderFormatter.formatStayLocationTitle(headerBundle.location),
            dates = searchStickyHeaderFormatter.formatDates(headerBundle.checkInDate, end = headerBundle.checkoutDate),
            subtitle = headerBundle.searchOptionsText,
            searchVertical = SearchVertical.HOTELS
        )
    }

    fun buildCar(headerBundle: SearchHeaderBundle.SearchCarsHeaderBundle): StickyHeaderUiState {
        val pickupLocation = headerBundle.pickupLocation
        val pickupDate = headerBundle.pickupLocalDate
        val pickupTime = headerBundle.pickupLocalTime
        val dropoffDate = headerBundle.dropoffLocalDate
        // Dropoff time is not checked here; when it is null, the subtitle shows only the pickup
        // time.
        if (pickupLocation == null || pickupDate == null || pickupTime == null || dropoffDate == null) {
            return buildDefault(SearchVertical.CARS)
        }

        // The dropoff differs from the pickup only for a one-way rental that actually carries a
        // dropoff location. A round trip, or a one-way bundle with a null dropoff, reuses the
        // pickup location at both ends of the title.
        val dropoffLocation = if (headerBundle.isOneWay && headerBundle.dropoffLocation != null) {
            headerBundle.dropoffLocation
        } else {
            pickupLocation
        }

        searchStickyHeaderFormatter.formatCarHeaderTitle(
            pickupLocation,
            dropoffLocation,
            pickupDate,
            dropoffDate
        )

        val subtitle = searchStickyHeaderFormatter.formatCarHeaderSubtitle(
            pickupTime,
            headerBundle.dropoffLocalTime
        )

        return StickyHeaderUiState(
            title = searchStickyHeaderFormatter.formatCarLocationTitle(pickupLocation, dropoffLocation),
            subtitle = subtitle,
            dates = searchStickyHeaderFormatter.formatDates(start = pickupDate, end = dropoffDate),
            searchVertical = SearchVertical.CARS
        )
    }

    fun buildPackages(headerBundle: SearchHeaderBundle.SearchPackageHeaderBundle): StickyHeaderUiState {
        // Both dates, both endpoints and non-empty traveler text are required; the traveler text
        // becomes the subtitle as it is.
        if (headerBundle.startDate == null ||
            headerBundle.endDate == null ||
            headerBundle.origin == null ||
            headerBundle.destination == null ||
            headerBundle.travelersText.isNullOrEmpty()
        ) {
            return buildDefault(SearchVertical.PACKAGES)
        }

        return StickyHeaderUiState(
            title = searchStickyHeaderFormatter.formatPackageLocationTitle(headerBundle.origin, headerBundle.destination),
            dates = searchStickyHeaderFormatter.formatDates(headerBundle.startDate, end = headerBundle.endDate),
            subtitle = headerBundle.travelersText,
            searchVertical = SearchVertical.PACKAGES
        )
    }

    fun buildSymeTor(headerBundle: SearchHeaderBundle.SearchSymeTorHeaderBundle): StickyHeaderUiState {
        // This vertical has a departure but no end date, so dates stays null and the departure
        // date and time go into the subtitle instead.
        if (headerBundle.departureDate == null ||
            headerBundle.departureTime == null ||
            headerBundle.origin == null ||
            headerBundle.destination == null ||
            headerBundle.travelersText.isNullOrEmpty()
        ) {
            return buildDefault(SearchVertical.GROUND_TRANSPORTATION)
        }

        val title = searchStickyHeaderFormatter.formatSymeTorHeaderTitle(headerBundle.origin, headerBundle.destination)
        val subtitle = searchStickyHeaderFormatter
            .formatSymeTorSubtitle(headerBundle.departureDate, headerBundle.departureTime, headerBundle.travelersText)
        return StickyHeaderUiState(
            title = title,
            dates = null,
            subtitle = subtitle,
            searchVertical = SearchVertical.GROUND_TRANSPORTATION
        )
    }

    /**
     * Returns an empty title when either airport is null; buildFlight only calls it after checking
     * that both are present.
     */
    private fun buildFlightLocationTitle(origin: FlightSearchAirportParams?, destination: FlightSearchAirportParams?): String {
        return if (origin != null && destination != null) {
            searchStickyHeaderFormatter.formatFlightLocationTitle(origin, destination)
        } else {
            ""
        }
    }
}
