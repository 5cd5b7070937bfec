/*
 * Holds one set of flight filter choices and converts it to and from two stored forms: a
 * JSONObject and flat keys in a JobBundle under a caller-given prefix. The JSON constructor and
 * toJson go through shared extension helpers for ranges, string sets and lists with null entries.
 * The bundle constructor and writeToPersistableBundle spell out every field by hand. Because
 * bundle keys are flat, each nullable value and each element of a per-leg list gets a boolean
 * availability flag, and each list gets a count key. Each reader must use the same keys and layout
 * as its writer for a round trip to work.
 */
package com.pelratra.android.elvavo.filterreapply

import android.os.Parcelable
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.elvavo.getNullableRangeList
import com.pelratra.android.elvavo.getNullableStringList
import com.pelratra.android.elvavo.getNullableStringSetList
import com.pelratra.android.elvavo.getOptInt
import com.pelratra.android.elvavo.getOptRange
import com.pelratra.android.elvavo.getOptString
import com.pelratra.android.elvavo.getStringSet
import com.pelratra.android.elvavo.putOptNullableRangeList
import com.pelratra.android.elvavo.putOptNullableStringList
import com.pelratra.android.elvavo.putOptNullableStringSetList
import com.pelratra.android.elvavo.putOptStringSet
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject
import search.results2.BundleSerializable

@Parcelize data class FlightsFilterSelections(
    val locationParams: FlightsLocationParams? = null,
    val price: Range? = null,
    val options: Set<String> = emptySet(),
    val equipment: Set<String> = emptySet(),
    val cabin: Set<String> = emptySet(),
    val rangedStops: String? = null,
    val rangedStopsByLeg: List<String?> = emptyList(),
    val departures: List<Range?> = emptyList(),
    val arrivals: List<Range?> = emptyList(),
    val airportsPerSection: List<Set<String>?> = emptyList(),
    val layover: List<Range?> = emptyList(),
    val legLength: List<Range?> = emptyList(),
    val flexDeparture: Set<String> = emptySet(),
    val flexReturn: Set<String> = emptySet(),
    val airlines: Set<String> = emptySet(),
    val sites: Set<String> = emptySet(),
    val carryOnBagCount: Int = 0,
    val checkedBagCount: Int = 0,
    val transportationTypes: Set<String> = emptySet(),
    val whiskyContent: Set<String> = emptySet(),
) : Parcelable, BundleSerializable {

    /**
     * The OPTION_ strings are public values for other code; the PROP_ strings are the JSON field
     * names and bundle key stems, so changing any of them stops previously stored data from being
     * found under its old key.
     */
    companion object {
        const val OPTION_RED_EYE = "RED_EYE"
        const val OPTION_WIFI = "WIFI"
        const val OPTION_BAD_ITINERARY = "BAD_ITINERARY"
        const val OPTION_HACKER_FARE = "HACKER_FARE"
        const val OPTION_MULTIPLE_AIRLINES = "MULTIPLE_AIRLINES"
        const val OPTION_CODE_SHARE = "CODE_SHARE"
        const val OPTION_FLEX_CHANGES = "FLEX_CHANGES"
        const val OPTION_FLEX_REFUND = "FLEX_REFUND"
        const val OPTION_FLEX_OPTION = "FLEX_OPTION"

        private const val PROP_LOCATION_PARAMS = "locationParams"
        private const val PROP_PRICE = "price"
        private const val PROP_OPTIONS = "options"
        private const val PROP_EQUIPMENT = "equipment"
        private const val PROP_CABIN = "cabin"
        private const val PROP_RANGED_STOPS = "rangedStops"
        private const val PROP_RANGED_STOPS_BY_LEG = "rangedStopsByLeg"
        private const val PROP_DEPARTURES = "departures"
        private const val PROP_ARRIVALS = "arrivals"
        private const val PROP_AIRPORTS_PER_SECTION = "airportsPerSection"
        private const val PROP_LAYOVER = "layover"
        private const val PROP_LEG_LENGTH = "legLength"
        private const val PROP_FLEX_DEPARTURE = "flexDeparture"
        private const val PROP_FLEX_RETURN = "flexReturn"
        private const val PROP_AIRLINES = "airlines"
        private const val PROP_SITES = "sites"
        private const val PROP_CARRY_ON_BAG_COUNT = "carryOnBagCount"
        private const val PROP_CHECKED_BAG_COUNT = "checkedBagCount"
        /**
         * The stored key is "transportTypes", not the property name, and both forms read and write
         * it under that key.
         */
        private const val PROP_TRANSPORTATION_TYPES = "transportTypes"
        private const val PROP_WHISKY_CONTENT = "whiskyContent"
        /**
         * From here on the keys are used only by the bundle form, to mark whether a nullable value
         * was written and how many list elements follow; JSON relies on absent or null fields
         * instead.
         */
        private const val PROP_LOCATION_PARAMS_AVAILABLE = "locationParamsAvailable"
        private const val PROP_PRICE_AVAILABLE = "priceAvailable"
        private const val PROP_DEPARTURES_COUNT = "departuresCount"
        private const val PROP_ARRIVALS_COUNT = "arrivalsCount"
        private const val PROP_DEPARTURE_AVAILABLE = "departureAvailable"
        private const val PROP_ARRIVAL_AVAILABLE = "arrivalAvailable"
        private const val PROP_AIRPORTS_PER_SECTION_COUNT = "airportsPerSectionCount"
        private const val PROP_AIRPORT_PER_SECTION_AVAILABLE = "airportPerSectionAvailable"
        private const val PROP_LAYOVERS_COUNT = "layoversCount"
        private const val PROP_LAYOVER_AVAILABLE = "layoverAvailable"
        private const val PROP_LEG_LENGTHS_COUNT = "legLengthsCount"
        private const val PROP_LEG_LENGTH_AVAILABLE = "legLengthAvailable"
    }

    /**
     * Builds the filters from JSON written by toJson, reading most fields through the shared
     * helpers. A locationParams field that is missing or JSON null yields a default
     * FlightsLocationParams rather than null, so a null value does not survive a JSON round trip.
     * getJSONObject throws JSONException when the field holds something other than an object.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        locationParams = if (json.isNull(PROP_LOCATION_PARAMS)) FlightsLocationParams() else FlightsLocationParams(json.getJSONObject(PROP_LOCATION_PARAMS)),
        price = json.getOptRange(PROP_PRICE),
        options = json.getStringSet(PROP_OPTIONS),
        equipment = json.getStringSet(PROP_EQUIPMENT),
        cabin = json.getStringSet(PROP_CABIN),
        rangedStops = json.getOptString(PROP_RANGED_STOPS),
        rangedStopsByLeg = json.getNullableStringList(PROP_RANGED_STOPS_BY_LEG),
        departures = json.getNullableRangeList(PROP_DEPARTURES),
        arrivals = json.getNullableRangeList(PROP_ARRIVALS),
        airportsPerSection = json.getNullableStringSetList(PROP_AIRPORTS_PER_SECTION),
        layover = json.getNullableRangeList(PROP_LAYOVER),
        legLength = json.getNullableRangeList(PROP_LEG_LENGTH),
        flexDeparture = json.getStringSet(PROP_FLEX_DEPARTURE),
        flexReturn = json.getStringSet(PROP_FLEX_RETURN),
        airlines = json.getStringSet(PROP_AIRLINES),
        sites = json.getStringSet(PROP_SITES),
        carryOnBagCount = json.getOptInt(PROP_CARRY_ON_BAG_COUNT),
        checkedBagCount = json.getOptInt(PROP_CHECKED_BAG_COUNT),
        transportationTypes = json.getStringSet(PROP_TRANSPORTATION_TYPES),
        whiskyContent = json.getStringSet(PROP_WHISKY_CONTENT),
    )

    /**
     * Rebuilds the filters from keys written by writeToPersistableBundle with the same prefix, so
     * several selections can share one bundle under different prefixes. A nullable value is read
     * only when its availability flag is true. Missing string arrays become empty sets or lists.
     * Each per-leg list has its length set by its count key, so a count of 0 or less gives an
     * empty list.
     */
    constructor(bundle: JobBundle, prefix: String = "") : this(
        locationParams = if (!bundle.getBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE)) null else FlightsLocationParams(bundle, prefix + PROP_LOCATION_PARAMS),
        price = if (!bundle.getBoolean(prefix + PROP_PRICE_AVAILABLE)) null else Range(bundle, prefix + PROP_PRICE),
        options = bundle.getStringArray(prefix + PROP_OPTIONS)?.toSet().orEmpty(),
        equipment = bundle.getStringArray(prefix + PROP_EQUIPMENT)?.toSet().orEmpty(),
        cabin = bundle.getStringArray(prefix + PROP_CABIN)?.toSet().orEmpty(),
        rangedStops = bundle.getString(prefix + PROP_RANGED_STOPS),
        rangedStopsByLeg = bundle.getStringArray(prefix + PROP_RANGED_STOPS_BY_LEG)?.toList().orEmpty(),
        departures = (0 until bundle.getInt(prefix + PROP_DEPARTURES_COUNT)).map {
            // The flag key uses the stem "departureAvailable" plus the index, while the range
            // itself lives under "departures" plus the index. For example, count 3 with flags
            // true, false, true yields [Range, null, Range].
            if (!bundle.getBoolean(prefix + PROP_DEPARTURE_AVAILABLE + it)) {
                null
            } else {
                // The Range reads its own fields under this indexed key as its prefix, e.g. prefix
                // "a." and index 1 gives "a.departures1".
                Range(bundle, prefix + PROP_DEPARTURES + it)
            }
        },
        arrivals = (0 until bundle.getInt(prefix + PROP_ARRIVALS_COUNT)).map {
            if (!bundle.getBoolean(prefix + PROP_ARRIVAL_AVAILABLE + it)) {
                null
            } else {
                Range(bundle, prefix + PROP_ARRIVALS + it)
            }
        },
        airportsPerSection = (0 until bundle.getInt(prefix + PROP_AIRPORTS_PER_SECTION_COUNT)).map {
            if (!bundle.getBoolean(prefix + PROP_AIRPORT_PER_SECTION_AVAILABLE + it)) {
                null
            } else {
                // An entry flagged available whose array is absent becomes an empty set; only a
                // false flag yields null.
                bundle.getStringArray(prefix + PROP_AIRPORTS_PER_SECTION + it)?.toSet().orEmpty()
            }
        },
        layover = (0 until bundle.getInt(prefix + PROP_LAYOVERS_COUNT)).map {
            if (!bundle.getBoolean(prefix + PROP_LAYOVER_AVAILABLE + it)) {
                null
            } else {
                Range(bundle, prefix + PROP_LAYOVER + it)
            }
        },
        legLength = (0 until bundle.getInt(prefix + PROP_LEG_LENGTHS_COUNT)).map {
            if (!bundle.getBoolean(prefix + PROP_LEG_LENGTH_AVAILABLE + it)) {
                null
            } else {
                Range(bundle, prefix + PROP_LEG_LENGTH + it)
            }
        },
        flexDeparture = bundle.getStringArray(prefix + PROP_FLEX_DEPARTURE)?.toSet().orEmpty(),
        flexReturn = bundle.getStringArray(prefix + PROP_FLEX_RETURN)?.toSet().orEmpty(),
        airlines = bundle.getStringArray(prefix + PROP_AIRLINES)?.toSet().orEmpty(),
        sites = bundle.getStringArray(prefix + PROP_SITES)?.toSet().orEmpty(),
        carryOnBagCount = bundle.getInt(prefix + PROP_CARRY_ON_BAG_COUNT),
        checkedBagCount = bundle.getInt(prefix + PROP_CHECKED_BAG_COUNT),
        transportationTypes = bundle.getStringArray(prefix + PROP_TRANSPORTATION_TYPES)?.toSet().orEmpty(),
        whiskyContent = bundle.getStringArray(prefix + PROP_WHISKY_CONTENT)?.toSet().orEmpty(),
    )

    /**
     * Writes each field under its PROP_ key. JSONObject.putOpt skips a null value, so a null
     * locationParams, price or rangedStops leaves its field absent. The list and set fields go
     * through the shared put helpers, which the JSON constructor's getters reverse.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        putOpt(PROP_LOCATION_PARAMS, locationParams?.toJson())
        putOpt(PROP_PRICE, price?.toJson())
        putOptStringSet(PROP_OPTIONS, options)
        putOptStringSet(PROP_EQUIPMENT, equipment)
        putOptStringSet(PROP_CABIN, cabin)
        putOpt(PROP_RANGED_STOPS, rangedStops)
        putOptNullableStringList(PROP_RANGED_STOPS_BY_LEG, rangedStopsByLeg)
        putOptNullableRangeList(PROP_DEPARTURES, departures)
        putOptNullableRangeList(PROP_ARRIVALS, arrivals)
        putOptNullableStringSetList(PROP_AIRPORTS_PER_SECTION, airportsPerSection)
        putOptNullableRangeList(PROP_LAYOVER, layover)
        putOptNullableRangeList(PROP_LEG_LENGTH, legLength)
        putOptStringSet(PROP_FLEX_DEPARTURE, flexDeparture)
        putOptStringSet(PROP_FLEX_RETURN, flexReturn)
        putOptStringSet(PROP_AIRLINES, airlines)
        putOptStringSet(PROP_SITES, sites)
        // The bag counts are written unconditionally with put, including zero, since they are
        // non-null Ints.
        put(PROP_CARRY_ON_BAG_COUNT, carryOnBagCount)
        put(PROP_CHECKED_BAG_COUNT, checkedBagCount)
        putOptStringSet(PROP_TRANSPORTATION_TYPES, transportationTypes)
        putOptStringSet(PROP_WHISKY_CONTENT, whiskyContent)
    }

    /**
     * Writes every field as flat keys under prefix; the bundle constructor with the same prefix
     * reads them back. Flags are written in both the null and non-null cases, so a false flag
     * replaces any true flag left at that key by an earlier write. Stale data keys may remain
     * under the key, but the reader ignores them once the flag is false.
     */
    fun writeToPersistableBundle(bundle: JobBundle, prefix: String = "") {
        if (locationParams == null) {
            bundle.putBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, true)
            // The nested value writes its own keys with prefix + "locationParams" as its prefix,
            // matching the constructor's read.
            locationParams.writeToPersistableBundle(bundle, prefix + PROP_LOCATION_PARAMS)
        }
        if (price == null) {
            bundle.putBoolean(prefix + PROP_PRICE_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_PRICE_AVAILABLE, true)
            price.writeToPersistableBundle(bundle, prefix + PROP_PRICE)
        }
        // Empty sets are stored as empty arrays and read back as empty sets, so empty and
        // never-selected look the same after reading.
        bundle.putStringArray(prefix + PROP_OPTIONS, options.toTypedArray())
        bundle.putStringArray(prefix + PROP_EQUIPMENT, equipment.toTypedArray())
        bundle.putStringArray(prefix + PROP_CABIN, cabin.toTypedArray())
        bundle.putString(prefix + PROP_RANGED_STOPS, rangedStops)
        // Stored as one array, so list positions are kept and the reader restores them with
        // toList.
        bundle.putStringArray(prefix + PROP_RANGED_STOPS_BY_LEG, rangedStopsByLeg.toTypedArray())
        // The count goes in first and bounds the reader's index loop. For example, [null, r]
        // writes departuresCount=2, departureAvailable0=false, departureAvailable1=true, and r's
        // keys under prefix + "departures1".
        bundle.putInt(prefix + PROP_DEPARTURES_COUNT, departures.size)
        departures.forEachIndexed { index, range ->
            if (range == null) {
                bundle.putBoolean(prefix + PROP_DEPARTURE_AVAILABLE + index, false)
            } else {
                bundle.putBoolean(prefix + PROP_DEPARTURE_AVAILABLE + index, true)
                range.writeToPersistableBundle(bundle, prefix + PROP_DEPARTURES + index)
            }
        }
        // Uses the same count, flag and indexed-key layout as departures, with the arrival stems.
        bundle.putInt(prefix + PROP_ARRIVALS_COUNT, arrivals.size)
        arrivals.forEachIndexed { index, range ->
            if (range == null) {
                bundle.putBoolean(prefix + PROP_ARRIVAL_AVAILABLE + index, false)
            } else {
                bundle.putBoolean(prefix + PROP_ARRIVAL_AVAILABLE + index, true)
                range.writeToPersistableBundle(bundle, prefix + PROP_ARRIVALS + index)
            }
        }
        // A null set writes only its false flag; a non-null set, even an empty one, is written as
        // an array under the indexed key.
        bundle.putInt(prefix + PROP_AIRPORTS_PER_SECTION_COUNT, airportsPerSection.size)
        airportsPerSection.forEachIndexed { index, strings ->
            if (strings == null) {
                bundle.putBoolean(prefix + PROP_AIRPORT_PER_SECTION_AVAILABLE + index, false)
            } else {
                bundle.putBoolean(prefix + PROP_AIRPORT_PER_SECTION_AVAILABLE + index, true)
                bundle.putStringArray(prefix + PROP_AIRPORTS_PER_SECTION + index, strings.toTypedArray())
            }
        }
        // The count key stem is the plural "layovers", but the flag and data stems are singular
        // "layover"; the constructor uses the same three keys.
        bundle.putInt(prefix + PROP_LAYOVERS_COUNT, layover.size)
        layover.forEachIndexed { index, range ->
            if (range == null) {
                bundle.putBoolean(prefix + PROP_LAYOVER_AVAILABLE + index, false)
            } else {
                bundle.putBoolean(prefix + PROP_LAYOVER_AVAILABLE + index, true)
                range.writeToPersistableBundle(bundle, prefix + PROP_LAYOVER + index)
            }
        }
        // Uses the same count, flag and indexed-key layout; the data stem "legLength" plus the
        // index matches the read in the constructor.
        bundle.putInt(prefix + PROP_LEG_LENGTHS_COUNT, legLength.size)
        legLength.forEachIndexed { index, range ->
            if (range == null) {
                bundle.putBoolean(prefix + PROP_LEG_LENGTH_AVAILABLE + index, false)
            } else {
                bundle.putBoolean(prefix + PROP_LEG_LENGTH_AVAILABLE + index, true)
                range.writeToPersistableBundle(bundle, prefix + PROP_LEG_LENGTH + index)
            }
        }
        bundle.putStringArray(prefix + PROP_FLEX_DEPARTURE, flexDeparture.toTypedArray())
        bundle.putStringArray(prefix + PROP_FLEX_RETURN, flexReturn.toTypedArray())
        bundle.putStringArray(prefix + PROP_AIRLINES, airlines.toTypedArray())
        bundle.putStringArray(prefix + PROP_SITES, sites.toTypedArray())
        // No flag is needed here because these Ints are never null.
        bundle.putInt(prefix + PROP_CARRY_ON_BAG_COUNT, carryOnBagCount)
        bundle.putInt(prefix + PROP_CHECKED_BAG_COUNT, checkedBagCount)
        bundle.putStringArray(prefix + PROP_TRANSPORTATION_TYPES, transportationTypes.toTypedArray())
        bundle.putStringArray(prefix + PROP_WHISKY_CONTENT, whiskyContent.toTypedArray())
    }
}
