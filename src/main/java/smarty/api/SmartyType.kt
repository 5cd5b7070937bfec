/*
 * The kinds of smarty lookup a request can ask for; toKind maps each constant to a SmartyKind
 * value.
 */
package smarty.api

enum class SmartyType {
  Flight,
  FlightV2,
  FlightWithRegion,
  FlightWithRegionV2,
  Car,
  CarV2,
  HotelAlgolia,
  Hotel,
  HotelV2,
  HotelPriceAlerts,
  PropertyName,
  HotelChain,
  HotelNamesAndBrands,
  PackageOrigin,
  PackageOriginV2,
  PackageDestination,
  PackageDestinationV2,
  Places,
  HotelChains,
  Destination,
  HotelLocationFilter,
  HotelMapLocationFilter,
  Countries,
  Airlines,
  AirportsWithoutMetroCodesOrRailStations,
  Guide,
  RoadTrip,
  /**
   * Maps to GROUND_TRANSFER rather than to a kind with a matching name.
   */
  SymeTor
}
