/*
 * Names the stay filter kinds and carries each kind's key twice: once as the kotlinx.serialization
 * SerialName used when the enum is encoded or decoded, and once as the apiKey property readable at
 * runtime.
 */
package af

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Filter types for Stay Filters
 */
@Serializable
enum class StayFilterType(val apiKey: String) {

    /**
     * For every constant the apiKey equals its SerialName, so serializing a value and reading
     * apiKey give the same string. Keep the two in step when adding a constant.
     */
    @SerialName("stars")
    STARS("stars"),

    @SerialName("price")
    PRICE("price"),

    @SerialName("extendedrating")
    EXTENDED_RATING("extendedrating"),

    @SerialName("freebies")
    FREEBIES("freebies"),

    @SerialName("amenities")
    AMENITIES("amenities"),

    @SerialName("deals")
    DEALS("deals"),

    @SerialName("location")
    LOCATION("location"),

    @SerialName("neighborhoods")
    NEIGHBORHOODS("neighborhoods"),

    @SerialName("ambiance")
    AMBIANCE("ambiance"),


    /**
     * Some keys contain hyphens, so the string cannot be found by lowercasing the constant name.
     */
    @SerialName("property-type")
    PROPERTY_TYPE("property-type"),

    @SerialName("providers")
    PROVIDERS("providers"),

    @SerialName("price-options")
    PRICE_OPTIONS("price-options"),

    @SerialName("hotelname")
    HOTEL_NAME("hotelname"),

    @SerialName("hotelchain")
    HOTEL_CHAIN("hotelchain"),

    @SerialName("hotelorchain")
    HOTEL_OR_CHAIN("hotelorchain"),

    @SerialName("trueProviderDebug")
    TRUE_PROVIDER_DEBUG("trueProviderDebug"),

    @SerialName("providerDebug")
    PROVIDER_DEBUG("providerDebug"),

    @SerialName("debugHelpers")
    DEBUG_HELPERS("debugHelpers"),

    @SerialName("cityCarousel")
    CITY_CAROUSEL("cityCarousel"),

    @SerialName("whiskyonly")
    WHISKY_ONLY("whiskyonly"),

    @SerialName("mBounds")
    M_BOUNDS("mBounds")
}
