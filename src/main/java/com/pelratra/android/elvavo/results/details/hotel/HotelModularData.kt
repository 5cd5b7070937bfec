package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.search.details.stays.modular.model.Amenity
import com.pelratra.android.search.details.stays.modular.model.AmenityGroup
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse
import java.time.LocalTime

/**
 * Class to hold all data needed to display modular data
 *
 * @param modularResponse can aggregate all needed data for hotel details
 * @param similarStays is the list of results whose hotel is one of the response's similar hotels
 * @param checkInCheckoutTimes is a [Pair] of [LocalTime](check-in time, check-out time)
 * @param amenities is a [Pair] of ([Amenity]*, [AmenityGroup]*) to display amenities
 * @param numNights is the number of nights it will stay on the current hotel
 * @param numRooms is the number of rooms that will be booked
 * @param currencyCode is the currency code
 */
data class HotelModularData(
        val modularResponse: HotelModularResponse?,
        val similarStays: List<HotelSearchResult2>,
        val checkInCheckoutTimes: Pair<LocalTime, LocalTime>?,
        val amenities: Pair<List<Amenity>?, List<AmenityGroup>?>,
        val numNights: Int = 0,
        val numRooms: Int = 0,
        val currencyCode: String? = null) {

    companion object {

        /**
         * Without search results, similarStays is empty, the night and room counts are 0 and
         * currencyCode is null.
         */
        @JvmStatic
        fun create(modularResponse: HotelModularResponse?) = create(modularResponse, null, 0, 0, null)

        @JvmStatic
        fun create(modularResponse: HotelModularResponse?, allResults: List<HotelSearchResult2>?,
                   numNights: Int, numRooms: Int, currencyCode: String?): HotelModularData {
            // A null response still builds data: similarStays is empty, the times are null and
            // amenities is Pair(null, null).
            return HotelModularData(
                    modularResponse,
                    modularResponse.findSimilarStays(allResults),
                    modularResponse.getCheckInCheckoutTimes(),
                    Pair(modularResponse?.amenities, modularResponse?.amenityGroups),
                    numNights,
                    numRooms,
                    currencyCode
            )
        }

        /**
         * Returns the results whose hotel is listed among this response's similar hotels.
         */
        private fun HotelModularResponse?.findSimilarStays(allResults: List<HotelSearchResult2>?): List<HotelSearchResult2> {
            // Similar hotel ids go into a set so each result is checked with one lookup. A null
            // response or null list gives an empty set.
            val similarHotelIds = this?.similarHotels.orEmpty()
                    .map { it.hotelId }
                    .toSet()

            // Results keep the order of allResults, and a repeated result stays repeated.
            return allResults.orEmpty()
                    .filter { similarHotelIds.contains(it.hotelId) }
        }

        /**
         * @return a pair of hotel's check-in and check-out time
         *
         * null if it is not available
         */
        private fun HotelModularResponse?.getCheckInCheckoutTimes(): Pair<LocalTime, LocalTime>? =
                this?.overview?.let {
                    val checkInTime = it.checkInTime
                    val checkOutTime = it.checkoutTime
                    // Both times are needed. If either is missing, the whole pair is null and no
                    // half-filled pair is returned.
                    if (checkInTime == null || checkOutTime == null) {
                        null
                    } else {
                        checkInTime to checkOutTime
                    }
                }

    }
}
