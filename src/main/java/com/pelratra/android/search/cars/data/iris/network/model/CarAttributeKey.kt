/*
 * Maps the string keys of car search attributes to enum constants, each with two flags: whether
 * the key is supported (true unless set false) and whether it is a debug filter (false unless set
 * true). The companion's from lookup turns a raw key back into its constant.
 */
package com.pelratra.android.search.cars.data.iris.network.model

import org.koin.core.component.KoinComponent

enum class CarAttributeKey(val value: String, val isSupported: Boolean = true, val isDebugFilter: Boolean = false) {

    BAG_CAPACITY("bagcapacity"),
    CAR_OPTION("caroption"),
    CAR_SHARING("carsharing"),
    WHISKY_ONLY("whiskyonly", isSupported = false),
    CAR_SHUTTLE("carshuttle", isSupported = false),
    CAR_CLASS("carclass"),
    CAR_COUNTRY("carcountry", isSupported = false),
    DROP_OFF_GEOLOCATION("dropoffgeoloc", isSupported = false),
    DROP_OFF_LOCATION("dropofflocation"),
    DROP_OFF_MULTI_AIRPORT("dropoffmultiairport", isSupported = false),
    ECO_CLASS("ecoclass"),
    INSURANCE("insurance", isSupported = false),
    CAR_FEES("carfees"),
    CAR_LOCATION_ID("carlocationid", isSupported = false),
    M_BOUNDS("mbounds", isSupported = false),
    PASSENGER_CAPACITY("passengercapacity"),
    PAYMENT_TYPE("paymenttype", isSupported = false),
    PICKUP_GEOLOCATION("pickupgeoloc", isSupported = false),
    PICKUP_LOCATION("pickuplocation"),
    PICKUP_MULTI_AIRPORT("pickupmultiairport", isSupported = false),
    CAR_POLICIES("carpolicies"),
    PRICE("price"),
    PRIVATE_RATE("prate", isSupported = false),
    CAR_AGENCY("caragency"),
    /**
     * The debug keys keep mixed case, and from compares exactly, so an incoming key must use this
     * same casing to match.
     */
    TRUE_PROVIDER_DEBUG("trueProviderDebug", isDebugFilter = true),
    PROVIDER_DEBUG("providerDebug", isDebugFilter = true),
    DEBUG_HELPERS("debughelpers", isDebugFilter = true),
    CAR_MAKER("carmaker", isSupported = false),
    CAR_MODEL("carmodel", isSupported = false),
    SITES("bookingsites");

    companion object : KoinComponent {

        /**
         * Scans the constants in declaration order and returns the first whose value equals the
         * argument. The match is case-sensitive, so "providerdebug" finds nothing, and a null or
         * unknown key returns null.
         */
        fun from(value: String?): CarAttributeKey? {
            for (type in values()) {
                if (type.value == value) return type
            }
            return null
        }
    }
}
