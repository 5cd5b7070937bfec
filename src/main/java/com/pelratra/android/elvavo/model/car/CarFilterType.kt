/*
 * Lists the car filter kinds. Each entry has a filterKey and an irisFilterKey, which defaults to
 * filterKey, plus a flag marking group entries that stand for several concrete filters.
 * fromFilterKey turns either key string into an entry.
 */
package com.pelratra.android.elvavo.model.car

enum class CarFilterType(val filterKey: String, val irisFilterKey: String = filterKey, val isGroupFilter: Boolean = false) {
    PICKUP_NON_AIRPORT("pickUpNonAirportLocation"),
    PICKUP_AIRPORT("pickUpInAirportLocation"),
    /**
     * Group entries carry no data of their own and are narrowed to a concrete sub-type by the
     * selection handler.
     */
    IRIS_PICKUP_LOCATION("pickupLocation", isGroupFilter = true),
    DROP_OFF_NON_AIRPORT("dropOffNonAirportLocation"),
    DROP_OFF_AIRPORT("dropOffInAirportLocation"),
    IRIS_DROP_OFF_LOCATION("dropOffLocation", isGroupFilter = true),
    AGENCY("agency", "carAgency"),
    CAR_CLASS("carClass"),
    ECO_FRIENDLY("ecoFriendly", "ecoClass"),
    FEATURE("features", "carOption"),
    PRICE("prices", "price"),
    BAG_COUNT("bags", "bagCapacity"),
    PASSENGER_COUNT("passengers", "passengerCapacity"),
    BOOKING_SITE("sites", "bookingSites"),
    POLICIES("policies", "carPolicies"),
    SHUTTLE("shuttle", "carShuttle"),
    EXTRA_FEE_FOR_YOUNG_DRIVER("youngDriverFee"),
    EXTRA_FEE_FOR_SENIOR_DRIVER("seniorDriverFee"),
    EXTRA_FEE_FOR_ONE_WAY("oneWayFee"),
    EXTRA_FEE_FOR_AFTER_HOURS("afterHoursFee"),
    CAR_SHARING("carSharing"),
    IRIS_CAR_FEES("carFees", isGroupFilter = true);

    companion object {
        /**
         * Compares against both keys, ignoring case, and returns the first entry in declaration
         * order, or null if none matches. For example, "BagCapacity" gives BAG_COUNT.
         */
        fun fromFilterKey(filterKey: String): CarFilterType? = entries.firstOrNull {
            it.filterKey.equals(filterKey, ignoreCase = true) ||
                    it.irisFilterKey.equals(filterKey, ignoreCase = true)
        }
    }
}
