/*
 * Maps a flight filter category to the matching selection configuration in the state's
 * configuration list. Each branch narrows the list to one concrete config class and takes its
 * first element, so list order decides the result when several of one class exist. No match gives
 * null, which passes the final cast to ItemsHolder? untouched, while a found config that is not an
 * ItemsHolder makes that cast throw ClassCastException.
 */
package flight.filter

import com.pelratra.android.search.flight.filters.ui.FlightFilterCategory
import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterConfigurationsState

// Returns the first configuration matching the given category, or null if there is none.
fun SearchFilterConfigurationsState<FilterConfig>.getSelectionConfigBy(type: FlightFilterCategory): ItemsHolder? {
    // The when is used as an expression without else, so it must cover every category, and adding
    // one requires a branch here.
    return when (type) {
        // With configurations [cabin config, airlines B, airlines C], AIRLINES yields B, while
        // AIRPORTS yields null because no airports config is present.
        FlightFilterCategory.AIRLINES -> configurations
            .filterIsInstance<AirlinesFlightFilterConfig>()
            .firstOrNull()
        FlightFilterCategory.AIRPORTS -> configurations
            .filterIsInstance<AirportsFlightFilterConfig>()
            .firstOrNull()
        FlightFilterCategory.LAYOVER_AIRPORTS -> configurations
            .filterIsInstance<LayoverAirportsFlightFilterConfig>()
            .firstOrNull()
        FlightFilterCategory.AIRCRAFT -> configurations
            .filterIsInstance<AircraftFlightFilterConfig>()
            .firstOrNull()
        FlightFilterCategory.CABIN_CLASS -> configurations
            .filterIsInstance<CabinClassFlightFilterConfig>()
            .firstOrNull()
        FlightFilterCategory.BOOKING_SITES -> configurations
            .filterIsInstance<BookingSitesFlightFilterConfig>()
            .firstOrNull()
        FlightFilterCategory.FLIGHT_QUALITY -> configurations
            .filterIsInstance<QualityFlightFilterConfig>()
            .firstOrNull()
        FlightFilterCategory.TRANSPORTATION_TYPE -> configurations
            .filterIsInstance<TransportationFlightFilterConfig>()
            .firstOrNull()
        FlightFilterCategory.PAYMENT_METHODS -> configurations
            .filterIsInstance<PaymentMethodsFlightFilterConfig>()
            .firstOrNull()
        FlightFilterCategory.INSTANT_BOOKING -> configurations
            .filterIsInstance<InstantBookingFlightFilterConfig>()
            .firstOrNull()
    } as ItemsHolder?
}
