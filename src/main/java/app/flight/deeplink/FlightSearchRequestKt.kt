package app.flight.deeplink

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption

/**
 * The exact-date rule runs before the two-leg expansion, so a single leg expanded here keeps its
 * original flex options.
 */
fun FlightSearchRequest.prepareForRequest() {
    if (origins.size >= FlightSearchRequest.MULTI_STOP_FLIGHT_LEG_SIZE) {
        // multi-stop searches use exact dates only
        val exactOptions = departureFlexOptions.map { DatePickerFlexibleDateOption.EXACT }
        departureFlexOptions.clear()
        departureFlexOptions.addAll(exactOptions)
    }
    // a single leg with two departure dates gets a second origin and destination
    if ((origins.size == 1) && (destinations.size == 1) &&
        (departureDates.size == 2) &&
        (departureFlexOptions.size == 2)
    ) {
        origins.add(destinations.last())
        destinations.add(origins.first())
    }
}

fun FlightSearchRequest.isValidForRequest(): Boolean = origins.isNotEmpty() &&
    destinations.size == origins.size &&
    departureDates.size == origins.size &&
    departureFlexOptions.size == origins.size
