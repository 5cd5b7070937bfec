/*
 * Pairs each product area with the lowercase name sent in tracking events, and maps such a name
 * back to its area. Names do not always follow the enum constant, as PACKAGES sends "packagetour".
 */
package com.pelratra.android.common.data.tracking

enum class Vertical(val trackingName: String) {
    HOTELS("hotel"),
    FLIGHTS("flight"),
    CARS("car"),
    PACKAGES("packagetour"),
    TRIPS("trip"),
    FLIGHT_TRACKER("flight-tracker"),
    EXPLORE("explore"),
    PROFILE("profile"),
    PREFERENCES("preferences"),
    BAG_CHECKER("bag-checker"),
    GROUND_TRANSFER("ground-transfer"),
    PRICE_CHECK("pricecheck"),
    UNKNOWN("unknown"),

    ONBOARDING("onboarding"),
    SPLASH("splash")
    ;

    companion object {

        /**
         * Returns the [Vertical] with the matching tracking name or [Vertical.UNKNOWN].
         */
        fun of(trackingName: String?): Vertical {
            // String interpolation turns null into the text "null", which matches no entry, so
            // null ends up as UNKNOWN.
            val targetName = "$trackingName"
            // The match is exact and case-sensitive, so of("flight") gives FLIGHTS but
            // of("Flight") gives UNKNOWN.
            return Vertical.entries.firstOrNull {
                it.trackingName == targetName
            } ?: Vertical.UNKNOWN
        }
    }
}
