/*
 * Twenty-one fixed stay filter kinds; valueOf needs the exact constant name and throws
 * IllegalArgumentException for any other string.
 */
package app.stay

enum class StayFilterType {
    STARS,
    PRICE,
    EXTENDED_RATING,
    FREEBIES,
    AMENITIES,
    DEALS,
    LOCATION,
    NEIGHBORHOODS,
    AMBIANCE,
    PROPERTY_TYPE,
    PROVIDERS,
    PRICE_OPTIONS,
    HOTEL_NAME,
    HOTEL_CHAIN,
    HOTEL_OR_CHAIN,
    TRUE_PROVIDER_DEBUG,
    PROVIDER_DEBUG,
    DEBUG_HELPERS,
    CITY_CAROUSEL,
    WHISKY_ONLY,
    M_BOUNDS
}
