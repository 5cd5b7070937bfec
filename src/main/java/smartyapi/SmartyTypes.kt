/*
 * Turns a suggestion type from the smarty API into the app's SmartyKind, with one branch per type.
 * The when is an expression with no else branch, so every SmartyType case needs a branch here. A
 * new case fails to compile until it is mapped.
 */
package smartyapi

import com.pelratra.android.smarty.SmartyKind
import smarty.api.SmartyType

/** The suggestion kind that serves a [SmartyType]: one kind a type, in the same order. */
fun SmartyType.toKind(): SmartyKind = when (this) {
    SmartyType.Flight -> SmartyKind.FLIGHT
    SmartyType.FlightV2 -> SmartyKind.FLIGHT_V2
    SmartyType.FlightWithRegion -> SmartyKind.FLIGHT_WITH_REGION
    SmartyType.FlightWithRegionV2 -> SmartyKind.FLIGHT_WITH_REGION_V2
    SmartyType.Car -> SmartyKind.CAR
    SmartyType.CarV2 -> SmartyKind.CAR_V2
    // Each V2 type maps to its own V2 kind, never to the base kind, and HotelAlgolia stays apart
    // from Hotel.
    SmartyType.HotelAlgolia -> SmartyKind.HOTEL_ALGOLIA
    SmartyType.Hotel -> SmartyKind.HOTEL
    SmartyType.HotelV2 -> SmartyKind.HOTEL_V2
    SmartyType.HotelPriceAlerts -> SmartyKind.HOTEL_PRICE_ALERTS
    SmartyType.PropertyName -> SmartyKind.PROPERTY_NAME
    SmartyType.HotelChain -> SmartyKind.HOTEL_CHAIN
    SmartyType.HotelNamesAndBrands -> SmartyKind.HOTEL_NAMES_AND_BRANDS
    SmartyType.PackageOrigin -> SmartyKind.PACKAGE_ORIGIN
    SmartyType.PackageOriginV2 -> SmartyKind.PACKAGE_ORIGIN_V2
    SmartyType.PackageDestination -> SmartyKind.PACKAGE_DESTINATION
    SmartyType.PackageDestinationV2 -> SmartyKind.PACKAGE_DESTINATION_V2
    SmartyType.Places -> SmartyKind.PLACES
    SmartyType.HotelChains -> SmartyKind.HOTEL_CHAINS
    SmartyType.Destination -> SmartyKind.DESTINATION
    SmartyType.HotelLocationFilter -> SmartyKind.HOTEL_LOCATION_FILTER
    SmartyType.HotelMapLocationFilter -> SmartyKind.HOTEL_MAP_LOCATION_FILTER
    SmartyType.Countries -> SmartyKind.COUNTRIES
    SmartyType.Airlines -> SmartyKind.AIRLINES
    SmartyType.AirportsWithoutMetroCodesOrRailStations -> SmartyKind.AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS
    SmartyType.Guide -> SmartyKind.GUIDE
    SmartyType.RoadTrip -> SmartyKind.ROAD_TRIP
    // SymeTor is the only case whose kind has a different name, GROUND_TRANSFER.
    SmartyType.SymeTor -> SmartyKind.GROUND_TRANSFER
}
