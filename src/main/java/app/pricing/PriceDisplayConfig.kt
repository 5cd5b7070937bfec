/*
 * Sets per-market display defaults: the starting price mode for each product, imperial temperature
 * and distance units, and flags for region-specific maps, login, hotel names and logo.
 */
package app.pricing

interface PriceDisplayConfig {

    val defaultFlightsPriceOption: FlightPriceOption

    val defaultLapInfantFlightsPriceOption: FlightPriceOption

    val defaultStaysPriceOption: StaysPriceOption

    val defaultCarsPriceOption: CarsPriceOption

    val isImperialTemperatureUnits: Boolean

    val isImperialDistanceUnits: Boolean

    val isNaverMapsAllowed: Boolean

    val isNaverLoginAllowed: Boolean

    val isExtraLongHotelNames: Boolean

    val isHotelsCombinedSouthKoreaLogo: Boolean
}
