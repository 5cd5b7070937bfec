/*
 * Describes one leg as an origin and a destination, each reduced to an ID string, a type tag and a
 * nearby-airports flag. toLegLocationParams builds a leg from airport params by taking the first
 * set location field in a fixed priority. The JSON and bundle constructors mirror toJson and
 * writeToPersistableBundle over the same six key names, with bundle keys prefixed. Reading JSON
 * throws on any missing key, while reading a bundle turns missing strings into empty strings.
 */
package com.pelratra.android.elvavo.filterreapply

import android.os.Parcelable
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Leg details for a FlightsLocationParams. Provides origin/destination IDs and types, readable from and writable to JSON and job bundles
 */
@Parcelize
data class LegLocationParams(
    val originLocationId: String,
    val originLocationType: String,
    val isOriginNearbyAirportsIncluded: Boolean,
    val destinationLocationId: String,
    val destinationLocationType: String,
    val isDestinationNearbyAirportsIncluded: Boolean
) : Parcelable {

    companion object {
        private const val ORIGIN_LOCATION_ID = "originLocationId"
        private const val ORIGIN_LOCATION_TYPE = "originLocationType"
        private const val ORIGIN_NEARBY_AIRPORTS_INCLUDED = "originNearbyAirportsIncluded"
        private const val DESTINATION_LOCATION_ID = "destinationLocationId"
        private const val DESTINATION_LOCATION_TYPE = "destinationLocationType"
        private const val DESTINATION_NEARBY_AIRPORTS_INCLUDED = "destinationNearbyAirportsIncluded"

        /**
         * These type tags are stored next to each ID so a reader can tell which airport params
         * field the ID came from.
         */
        private const val LOCATION_TYPE_REGION = "region"
        private const val LOCATION_TYPE_FREE_REGION = "freeRegion"
        private const val LOCATION_TYPE_AIRPORT = "airport"
        private const val LOCATION_TYPE_CITY = "city"
        private const val LOCATION_TYPE_COORDINATES = "coordinates"

        /**
         * Get the highest priority ID for either origin or destination (priority is, in order: Coordinates, Region, Free Region, Airport, City)
         *
         * @return (id, type, includeNearbyAirports)
         * @throws IllegalArgumentException if none of them is set
         */
        private fun getSelectionsId(airportParams: FlightSearchAirportParams): Triple<String, String, Boolean> {
            val regionId = airportParams.regionId
            val freeRegionId = airportParams.freeRegionId
            val airportCode = airportParams.airportCode
            val cityId = airportParams.cityId
            val targetLocation = airportParams.targetLocation
            val includeNearbyAirports = airportParams.isIncludeNearbyAirports
            // The branch order sets the priority. Params with both a region ID and an airport code
            // yield the region ID tagged "region". A target location beats every other field and
            // is stored through its toString. The nearby-airports flag is carried unchanged
            // whichever branch is taken.
            return when {
                targetLocation != null -> Triple(targetLocation.toString(), LOCATION_TYPE_COORDINATES, includeNearbyAirports)
                regionId != null -> Triple(regionId, LOCATION_TYPE_REGION, includeNearbyAirports)
                freeRegionId != null -> Triple(freeRegionId, LOCATION_TYPE_FREE_REGION, includeNearbyAirports)
                airportCode != null -> Triple(airportCode, LOCATION_TYPE_AIRPORT, includeNearbyAirports)
                cityId != null -> Triple(cityId, LOCATION_TYPE_CITY, includeNearbyAirports)
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * The origin is resolved first, so when both sides lack a location the exception comes
         * from the origin.
         */
        internal fun toLegLocationParams(leg: Pair<FlightSearchAirportParams, FlightSearchAirportParams>): LegLocationParams {
            val (originId, originType, originIncludeAirports) = getSelectionsId(leg.first)
            val (destinationId, destinationType, destinationIncludeNearbyAirports) = getSelectionsId(leg.second)
            return LegLocationParams(originId, originType, originIncludeAirports, destinationId, destinationType, destinationIncludeNearbyAirports)
        }
    }

    /**
     * getString and getBoolean throw JSONException when a key is absent, so JSON missing any of
     * the six fields fails to parse.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        json.getString(ORIGIN_LOCATION_ID),
        json.getString(ORIGIN_LOCATION_TYPE),
        json.getBoolean(ORIGIN_NEARBY_AIRPORTS_INCLUDED),
        json.getString(DESTINATION_LOCATION_ID),
        json.getString(DESTINATION_LOCATION_TYPE),
        json.getBoolean(DESTINATION_NEARBY_AIRPORTS_INCLUDED)
    )

    /**
     * orEmpty turns a missing string key into "", so a bundle without this leg's keys still yields
     * a LegLocationParams with empty IDs and types.
     */
    constructor(bundle: JobBundle, prefix: String = "") : this(
        bundle.getString(prefix + ORIGIN_LOCATION_ID).orEmpty(),
        bundle.getString(prefix + ORIGIN_LOCATION_TYPE).orEmpty(),
        bundle.getBoolean(prefix + ORIGIN_NEARBY_AIRPORTS_INCLUDED),
        bundle.getString(prefix + DESTINATION_LOCATION_ID).orEmpty(),
        bundle.getString(prefix + DESTINATION_LOCATION_TYPE).orEmpty(),
        bundle.getBoolean(prefix + DESTINATION_NEARBY_AIRPORTS_INCLUDED)
    )

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        put(ORIGIN_LOCATION_ID, originLocationId)
        put(ORIGIN_LOCATION_TYPE, originLocationType)
        put(ORIGIN_NEARBY_AIRPORTS_INCLUDED, isOriginNearbyAirportsIncluded)
        put(DESTINATION_LOCATION_ID, destinationLocationId)
        put(DESTINATION_LOCATION_TYPE, destinationLocationType)
        put(DESTINATION_NEARBY_AIRPORTS_INCLUDED, isDestinationNearbyAirportsIncluded)
    }

    /**
     * The prefix is prepended to each key, e.g. prefix "f0" writes "f0originLocationId"; the
     * bundle constructor must be given the same prefix.
     */
    fun writeToPersistableBundle(bundle: JobBundle, prefix: String = "") {
        bundle.putString(prefix + ORIGIN_LOCATION_ID, originLocationId)
        bundle.putString(prefix + ORIGIN_LOCATION_TYPE, originLocationType)
        bundle.putBoolean(prefix + ORIGIN_NEARBY_AIRPORTS_INCLUDED, isOriginNearbyAirportsIncluded)
        bundle.putString(prefix + DESTINATION_LOCATION_ID, destinationLocationId)
        bundle.putString(prefix + DESTINATION_LOCATION_TYPE, destinationLocationType)
        bundle.putBoolean(prefix + DESTINATION_NEARBY_AIRPORTS_INCLUDED, isDestinationNearbyAirportsIncluded)
    }

}
