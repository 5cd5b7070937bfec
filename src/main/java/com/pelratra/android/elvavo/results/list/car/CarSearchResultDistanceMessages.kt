/*
 * Builds the localized distance line shown for a car search result. Both public methods need a
 * CarSearchResultsActivity as context, which formats the raw distances. When a raw distance is
 * missing they fall back to the pickup location's display distance. getDistanceMessage picks the
 * reference point from the request: address, airport or city centre. Airport wording then depends
 * on how the pickup location is reached.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.common.car.search.model.business.CarAgencyLocation.LocationType
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest

object CarSearchResultDistanceMessages {
    /**
     * Shuttle-type locations get the "via shuttle" wording, IN_TERMINAL and CHECK_FOR_DETAILS get
     * no message, and every other type gets the plain airport wording.
     */
    private fun getAirportDistanceMessage(context: Context, locationType: LocationType, formattedDistance: String): String? {
        return when (locationType) {
            LocationType.SHUTTLE,
            LocationType.AIRPORT_SHUTTLE,
            LocationType.OFF_AIRPORT_SHUTTLE -> {
                context.getString(R.string.CAR_SEARCH_RESULT_DISTANCE_VIA_SHUTTLE, formattedDistance)
            }

            LocationType.IN_TERMINAL,
            LocationType.CHECK_FOR_DETAILS -> {
                null
            }

            else -> {
                context.getString(R.string.CAR_SEARCH_RESULT_DISTANCE_AIRPORT, formattedDistance)
            }
        }
    }

    @JvmStatic
    fun getDistanceFromUserMessage(context: Context, result: CarSearchResult): String {
        // The non-null assertion throws if castContextTo yields null, so callers must pass a
        // CarSearchResultsActivity or a context that resolves to one.
        val activity = context.castContextTo(CarSearchResultsActivity::class.java)!!
        val pickupLocation = result.agency.pickupLocation

        // Falls back to the display distance when the distance to the user can't be formatted
        val formattedDistance = pickupLocation?.distanceToUser?.let {
            activity.getFormattedDistance(it.toDouble())
        } ?: result.agency.pickupLocation?.displayDistance

        return activity.getString(R.string.CAR_SEARCH_RESULT_DISTANCE_FROM_USER, formattedDistance)
    }

    /**
     * Returns a message with distance details to the given car result.
     *
     * @param context activity requesting the message
     * @param request search request
     * @param result search result
     * @return distance message
     */
    @JvmStatic
    fun getDistanceMessage(context: Context, request: StreamingCarSearchRequest, result: CarSearchResult): String? {
        val activity = context.castContextTo(CarSearchResultsActivity::class.java)!!
        val pickupLocation = result.agency.pickupLocation
        // The `?: return null` in the address and airport branches leaves the whole function with
        // null when neither distanceToSearchLocation nor displayDistance is set.
        if (request.isAddressSearch) {
            val formattedDistance = pickupLocation?.distanceToSearchLocation?.let {
                activity.getFormattedDistance(it.toDouble())
            } ?: pickupLocation?.displayDistance ?: return null

            return activity.getString(R.string.CAR_SEARCH_RESULT_DISTANCE_ADDRESS, formattedDistance)
        } else if (request.isAirportSearch) {
            val formattedDistance = pickupLocation?.distanceToSearchLocation?.let {
                activity.getFormattedDistance(it.toDouble())
            } ?: pickupLocation?.displayDistance ?: return null

            // Also returns null when the pickup location has no location type.
            return pickupLocation?.locationType?.let { getAirportDistanceMessage(activity, it, formattedDistance) }
        } else {
            // Unlike the other branches, the city-centre branch has no early return, so the
            // message is built even when both distances are missing.
            val formattedDistance: String? = pickupLocation?.distanceToCityCenter?.let {
                activity.getFormattedDistance(it.toDouble())
            } ?: pickupLocation?.displayDistance

            return activity.getString(R.string.CAR_SEARCH_RESULT_DISTANCE_CITY_CENTER, formattedDistance)
        }
    }
}
