/*
 * Holds the origin and destination choices of a multi-leg flight search as a list of per-leg
 * LegLocationParams, and converts that list to and from a JSON object and a flat JobBundle. In
 * JSON the legs sit in an array. In the bundle they are flattened: a leg count is stored first,
 * then each leg's keys prefixed with the caller's prefix plus the leg index. Both readers hand
 * each leg to LegLocationParams, so the two classes' key names must stay in step.
 */
package com.pelratra.android.elvavo.filterreapply

import android.os.Parcelable
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Location details of a flight search, held per leg.
 * Can be written to and read from JSON and job bundles.
 */
@Parcelize
data class FlightsLocationParams(val legParams: List<LegLocationParams> = emptyList()) : Parcelable {

    companion object {
        private const val PROP_LEG_COUNT = "legCount"
        private const val PROP_LEGS = "legs"

        /**
         * Each request leg becomes an (origin, destination) pair. The conversion throws
         * IllegalArgumentException if either side of any leg has no location field set.
         */
        internal fun legsToFlightsLocationParams(legs: List<StreamingFlightSearchRequestLeg>): FlightsLocationParams = legs.map { leg -> leg.origin to leg.destination }.let { toFlightsLocationParams(it) }
        internal fun toFlightsLocationParams(legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>): FlightsLocationParams = legs.map { LegLocationParams.toLegLocationParams(it) }.let { FlightsLocationParams(it) }
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        json.getJSONArray(PROP_LEGS).let { legsJson ->
            buildList {
                (0 until legsJson.length()).forEach { i ->
                    val legJson = legsJson.getJSONObject(i)
                    // Legs keep their array order, so index i here matches index i written by
                    // toJson.
                    add(LegLocationParams(legJson))
                }
            }
        }
    )

    /**
     * The leg count decides how many legs are read. Leg i uses prefix plus i as its own prefix,
     * e.g. prefix "f" reads "f0", "f1", matching writeToPersistableBundle.
     */
    constructor(bundle: JobBundle, prefix: String = "") : this(
        (0 until bundle.getInt(prefix + PROP_LEG_COUNT)).map { legIndex ->
            LegLocationParams(bundle, "$prefix$legIndex")
        }
    )

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_LEGS, JSONArray(legParams.map { leg -> leg.toJson() }))
    }

    fun writeToPersistableBundle(bundle: JobBundle, prefix: String = "") {
        // The count must be written alongside the legs, since the bundle constructor reads exactly
        // this many indexed legs.
        bundle.putInt(prefix + PROP_LEG_COUNT, legParams.size)
        legParams.forEachIndexed { legIndex, leg -> leg.writeToPersistableBundle(bundle, "$prefix$legIndex") }
    }
}
