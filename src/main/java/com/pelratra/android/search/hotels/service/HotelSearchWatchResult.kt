package com.pelratra.android.search.hotels.service

/**
 * Represents the result of a stay or search watch request.
 *
 * @property type Result type as a [WatchResultType].
 * @property tripId Trip ID as a [String] if available.
 * @property tripName Trip name as a [String] if available.
 */
data class HotelSearchWatchResult(
    val type: WatchResultType,
    val tripId: String? = null,
    val tripName: String? = null
) {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun success(tripId: String? = null, tripName: String? = null): HotelSearchWatchResult =
            HotelSearchWatchResult(WatchResultType.SUCCESS, tripId, tripName)

        /**
         * Non-success results never carry a trip ID or name; both stay null.
         */
        @JvmStatic
        fun duplicate(): HotelSearchWatchResult = HotelSearchWatchResult(WatchResultType.DUPLICATE)

        @JvmStatic
        fun invalidLogin(): HotelSearchWatchResult = HotelSearchWatchResult(WatchResultType.INVALID_LOGIN)

        @JvmStatic
        fun offline(): HotelSearchWatchResult = HotelSearchWatchResult(WatchResultType.OFFLINE)
    }
}
