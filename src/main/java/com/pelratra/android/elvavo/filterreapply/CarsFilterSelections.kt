/*
 * Holds a car-search filter state and converts it among three storage forms: JSON, a key-prefixed
 * PersistableBundleWrapper and an Android Parcel. Each form has a writer and a reader (toJson and
 * the JSON constructor, writeToPersistableBundle and the bundle constructor, writeToParcel and
 * CREATOR) that must agree on keys or on field order. Nested optional values (location params and
 * the passenger, bag and price ranges) are handed to their own serializers. In bundles they are
 * guarded by boolean "available" keys, and in parcels by a presence int or by writeParcelable. The
 * bundle writer stores empty string sets as null arrays, and both the bundle and JSON writers drop
 * an empty carSharing value, so these read back as empty sets and null.
 */
package com.pelratra.android.elvavo.filterreapply

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.jobs.PersistableBundleWrapper
import org.json.JSONObject

/**
 * Every property defaults to null or an empty set, so CarsFilterSelections() is a valid instance
 * that every writer accepts. Data-class equality compares all sixteen properties, and the sets
 * compare by content regardless of order.
 */
data class CarsFilterSelections(
    val locationParams: CarsLocationParams? = null,
    val carClass: Set<String> = emptySet(),
    val passengers: Range? = null,
    val bags: Range? = null,
    val ecoFriendly: Set<String> = emptySet(),
    val price: Range? = null,
    val policies: Set<String> = emptySet(),
    val pickupNonAirportLocations: Set<String> = emptySet(),
    val pickupAirportLocations: Set<String> = emptySet(),
    val dropOffNonAirportLocations: Set<String> = emptySet(),
    val dropOffAirportLocations: Set<String> = emptySet(),
    val agencies: Set<String> = emptySet(),
    val fees: Set<String> = emptySet(),
    val features: Set<String> = emptySet(),
    val sites: Set<String> = emptySet(),
    val carSharing: String? = null,
) : Parcelable {

    /**
     * optString with a null fallback yields null when the carSharing key is absent, which matches
     * what toJson omits for an empty value.
     */
    constructor(json: JSONObject) : this(
        locationParams = if (json.isNull(PROP_LOCATION_PARAMS)) {
            // A missing or JSON-null key gives a default CarsLocationParams rather than null.
            // toJson omits a null locationParams through putOpt, so null comes back as
            // CarsLocationParams() after a JSON round trip.
            CarsLocationParams()
        } else {
            CarsLocationParams(json.getJSONObject(PROP_LOCATION_PARAMS))
        },
        carClass = json.getStringSet(PROP_CAR_CLASS),
        passengers = json.getOptRange(PROP_PASSENGERS),
        bags = json.getOptRange(PROP_BAGS),
        ecoFriendly = json.getStringSet(PROP_ECO_FRIENDLY),
        price = json.getOptRange(PROP_PRICE),
        policies = json.getStringSet(PROP_POLICIES),
        pickupNonAirportLocations = json.getStringSet(PROP_PICK_UP_NON_AIRPORT),
        pickupAirportLocations = json.getStringSet(PROP_PICK_UP_AIRPORT),
        dropOffNonAirportLocations = json.getStringSet(PROP_DROP_OFF_NON_AIRPORT),
        dropOffAirportLocations = json.getStringSet(PROP_DROP_OFF_AIRPORT),
        agencies = json.getStringSet(PROP_AGENCIES),
        fees = json.getStringSet(PROP_FEES),
        features = json.getStringSet(PROP_FEATURES),
        sites = json.getStringSet(PROP_SITES),
        carSharing = json.optString(PROP_CAR_SHARING, null)
    )

    /**
     * The first, positional argument is locationParams. The prefix lets several instances, or this
     * one nested in something else, share a single bundle without key clashes.
     */
    constructor(bundle: PersistableBundleWrapper, prefix: String = "") : this(
        if (bundle.getBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, false)) {
            // Nested keys start with prefix plus "locParams", matching the location-params branch
            // of writeToPersistableBundle.
            CarsLocationParams(bundle, prefix + PREFIX_LOCATION_PARAMS)
        } else {
            // getBoolean defaults to false, so a bundle with no flag at all also yields null here.
            null
        },
        carClass = bundle.getStringArray(prefix + PROP_CAR_CLASS)?.toSet() ?: emptySet(),
        passengers = if (bundle.getBoolean(prefix + PROP_PASSENGERS_AVAILABLE, false)) {
            // Read only when the writer set the passengers flag to true. Otherwise the Range keys
            // may be missing or left over from an earlier write.
            Range(bundle, prefix + PREFIX_PASSENGERS)
        } else {
            null
        },
        bags = if (bundle.getBoolean(prefix + PROP_BAGS_AVAILABLE, false)) {
            Range(bundle, prefix + PREFIX_BAGS)
        } else {
            null
        },
        ecoFriendly = bundle.getStringArray(prefix + PROP_ECO_FRIENDLY)?.toSet() ?: emptySet(),
        price = if (bundle.getBoolean(prefix + PROP_PRICE_AVAILABLE, false)) {
            Range(bundle, prefix + PREFIX_PRICE)
        } else {
            null
        },
        policies = bundle.getStringArray(prefix + PROP_POLICIES)?.toSet() ?: emptySet(),
        pickupNonAirportLocations = bundle.getStringArray(prefix + PROP_PICK_UP_NON_AIRPORT)?.toSet().orEmpty(),
        pickupAirportLocations = bundle.getStringArray(prefix + PROP_PICK_UP_AIRPORT)?.toSet().orEmpty(),
        dropOffNonAirportLocations = bundle.getStringArray(prefix + PROP_DROP_OFF_NON_AIRPORT)?.toSet().orEmpty(),
        dropOffAirportLocations = bundle.getStringArray(prefix + PROP_DROP_OFF_AIRPORT)?.toSet().orEmpty(),
        agencies = bundle.getStringArray(prefix + PROP_AGENCIES)?.toSet().orEmpty(),
        fees = bundle.getStringArray(prefix + PROP_FEES)?.toSet().orEmpty(),
        features = bundle.getStringArray(prefix + PROP_FEATURES)?.toSet().orEmpty(),
        sites = bundle.getStringArray(prefix + PROP_SITES)?.toSet().orEmpty(),
        carSharing = bundle.getString(prefix + PROP_CAR_SHARING),
    )

    /**
     * Builds a fresh object each call. Nested values delegate to their own toJson, so their keys
     * sit under a sub-object rather than a prefix.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            // JSONObject.putOpt does nothing for a null value, so a null locationParams or range
            // leaves its key out entirely.
            putOpt(PROP_LOCATION_PARAMS, locationParams?.toJson())
            putOptStringSet(PROP_CAR_CLASS, carClass)
            putOpt(PROP_PASSENGERS, passengers?.toJson())
            putOpt(PROP_BAGS, bags?.toJson())
            putOptStringSet(PROP_ECO_FRIENDLY, ecoFriendly)
            putOpt(PROP_PRICE, price?.toJson())
            putOptStringSet(PROP_POLICIES, policies)
            putOptStringSet(PROP_PICK_UP_NON_AIRPORT, pickupNonAirportLocations)
            putOptStringSet(PROP_PICK_UP_AIRPORT, pickupAirportLocations)
            putOptStringSet(PROP_DROP_OFF_NON_AIRPORT, dropOffNonAirportLocations)
            putOptStringSet(PROP_DROP_OFF_AIRPORT, dropOffAirportLocations)
            putOptStringSet(PROP_AGENCIES, agencies)
            putOptStringSet(PROP_FEES, fees)
            putOptStringSet(PROP_FEATURES, features)
            putOptStringSet(PROP_SITES, sites)
            // An empty or null carSharing writes no key, which the JSON constructor reads back as
            // null.
            carSharing?.takeIf { it.isNotEmpty() }?.let { put(PROP_CAR_SHARING, it) }
        }
    }

    /**
     * Mirrors the bundle constructor key for key; both must use the same prefix for a round trip
     * to work.
     */
    fun writeToPersistableBundle(bundle: PersistableBundleWrapper, prefix: String = "") {
        if (locationParams == null) {
            // Writing false explicitly overwrites a true left in a reused bundle, which would
            // otherwise make the reader look for stale nested keys.
            bundle.putBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, true)
            locationParams.writeToPersistableBundle(bundle, prefix + PREFIX_LOCATION_PARAMS)
        }
        // An empty set is stored as a null array, and the reader's null fallback turns it back
        // into an empty set.
        bundle.putStringArray(prefix + PROP_CAR_CLASS, carClass.takeIf { it.isNotEmpty() }?.toTypedArray())
        if (passengers == null) {
            bundle.putBoolean(prefix + PROP_PASSENGERS_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_PASSENGERS_AVAILABLE, true)
            passengers.writeToPersistableBundle(bundle, prefix + PREFIX_PASSENGERS)
        }
        if (bags == null) {
            bundle.putBoolean(prefix + PROP_BAGS_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_BAGS_AVAILABLE, true)
            bags.writeToPersistableBundle(bundle, prefix + PREFIX_BAGS)
        }
        bundle.putStringArray(prefix + PROP_ECO_FRIENDLY, ecoFriendly.takeIf { it.isNotEmpty() }?.toTypedArray())
        if (price == null) {
            bundle.putBoolean(prefix + PROP_PRICE_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_PRICE_AVAILABLE, true)
            price.writeToPersistableBundle(bundle, prefix + PREFIX_PRICE)
        }
        bundle.putStringArray(prefix + PROP_POLICIES, policies.takeIf { it.isNotEmpty() }?.toTypedArray())
        bundle.putStringArray(prefix + PROP_PICK_UP_NON_AIRPORT, pickupNonAirportLocations.takeIf { it.isNotEmpty() }?.toTypedArray())
        bundle.putStringArray(prefix + PROP_PICK_UP_AIRPORT, pickupAirportLocations.takeIf { it.isNotEmpty() }?.toTypedArray())
        bundle.putStringArray(prefix + PROP_DROP_OFF_NON_AIRPORT, dropOffNonAirportLocations.takeIf { it.isNotEmpty() }?.toTypedArray())
        bundle.putStringArray(prefix + PROP_DROP_OFF_AIRPORT, dropOffAirportLocations.takeIf { it.isNotEmpty() }?.toTypedArray())
        bundle.putStringArray(prefix + PROP_AGENCIES, agencies.takeIf { it.isNotEmpty() }?.toTypedArray())
        bundle.putStringArray(prefix + PROP_FEES, fees.takeIf { it.isNotEmpty() }?.toTypedArray())
        bundle.putStringArray(prefix + PROP_FEATURES, features.takeIf { it.isNotEmpty() }?.toTypedArray())
        bundle.putStringArray(prefix + PROP_SITES, sites.takeIf { it.isNotEmpty() }?.toTypedArray())
        // An empty string is stored as null, so a bundle round trip turns "" into null.
        bundle.putString(prefix + PROP_CAR_SHARING, carSharing.takeIf { it.isNullOrEmpty().not() })
    }

    companion object {

        const val FEE_AFTER_HOURS = "AFTER_HOURS"
        const val FEE_YOUNG_DRIVER = "YOUNG_DRIVER"
        const val FEE_SENIOR_DRIVER = "SENIOR_DRIVER"
        const val FEE_ONE_WAY = "ONE_WAY"

        /**
         * Same text as the private carSharing key used for JSON and bundles.
         */
        const val CAR_SHARING = "carSharing"

        private const val PROP_LOCATION_PARAMS = "locationParams"
        private const val PROP_CAR_CLASS = "carClass"
        private const val PROP_PASSENGERS = "passengers"
        private const val PROP_BAGS = "bags"
        private const val PROP_ECO_FRIENDLY = "ecoFriendly"
        private const val PROP_PRICE = "price"
        private const val PROP_POLICIES = "policies"
        private const val PROP_PICK_UP_NON_AIRPORT = "pickupNonAirportLocations"
        private const val PROP_PICK_UP_AIRPORT = "pickupAirportLocations"
        private const val PROP_DROP_OFF_NON_AIRPORT = "dropOffNonAirportLocations"
        private const val PROP_DROP_OFF_AIRPORT = "dropOffAirportLocations"
        private const val PROP_AGENCIES = "agencies"
        private const val PROP_FEES = "fees"
        private const val PROP_FEATURES = "features"
        private const val PROP_SITES = "sites"
        private const val PROP_CAR_SHARING = "carSharing"

        /**
         * Presence flags for the nullable nested objects, since their fields are spread over
         * several prefixed keys instead of one value.
         */
        private const val PROP_LOCATION_PARAMS_AVAILABLE = "locationParamsAvailable"
        private const val PROP_PASSENGERS_AVAILABLE = "passengersAvailable"
        private const val PROP_BAGS_AVAILABLE = "bagsAvailable"
        private const val PROP_PRICE_AVAILABLE = "priceAvailable"

        /**
         * Appended to the caller's prefix before the nested writer adds its own keys. For example,
         * prefix "a" makes the passenger range keys start with "apass".
         */
        private const val PREFIX_LOCATION_PARAMS = "locParams"
        private const val PREFIX_PASSENGERS = "pass"
        private const val PREFIX_PRICE = "price"
        private const val PREFIX_BAGS = "bags"

        @JvmField
        val CREATOR: Parcelable.Creator<CarsFilterSelections> = object : Parcelable.Creator<CarsFilterSelections> {
            // Reads must follow writeToParcel's exact order: a presence int and inline location
            // params, string sets, parcelables and the final string.
            override fun createFromParcel(parcel: Parcel) = CarsFilterSelections(
                locationParams = if (parcel.readInt() == 0) null else CarsLocationParams.CREATOR.createFromParcel(parcel),
                carClass = parcel.readStringSet(),
                passengers = parcel.readParcelable(CarsFilterSelections::class.java.classLoader),
                bags = parcel.readParcelable(CarsFilterSelections::class.java.classLoader),
                ecoFriendly = parcel.readStringSet(),
                price = parcel.readParcelable(CarsFilterSelections::class.java.classLoader),
                policies = parcel.readStringSet(),
                pickupNonAirportLocations = parcel.readStringSet(),
                pickupAirportLocations = parcel.readStringSet(),
                dropOffNonAirportLocations = parcel.readStringSet(),
                dropOffAirportLocations = parcel.readStringSet(),
                agencies = parcel.readStringSet(),
                fees = parcel.readStringSet(),
                features = parcel.readStringSet(),
                sites = parcel.readStringSet(),
                carSharing = parcel.readString(),
            )

            // Creates an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<CarsFilterSelections>(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (locationParams == null) {
            // Location params are written inline after a 0/1 marker with no class name, so the
            // reader calls CarsLocationParams.CREATOR directly.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            locationParams.writeToParcel(out, flags)
        }
        out.writeStringSet(carClass)
        // writeParcelable records the class name and handles null itself, so the ranges need no
        // marker. The reader passes a class loader to resolve that name.
        out.writeParcelable(passengers, flags)
        out.writeParcelable(bags, flags)
        out.writeStringSet(ecoFriendly)
        out.writeParcelable(price, flags)
        out.writeStringSet(policies)
        out.writeStringSet(pickupNonAirportLocations)
        out.writeStringSet(pickupAirportLocations)
        out.writeStringSet(dropOffNonAirportLocations)
        out.writeStringSet(dropOffAirportLocations)
        out.writeStringSet(agencies)
        out.writeStringSet(fees)
        out.writeStringSet(features)
        out.writeStringSet(sites)
        // Parcel.writeString accepts null and keeps "", so unlike the JSON and bundle forms the
        // exact carSharing value survives.
        out.writeString(carSharing)
    }
}

// Reads a size-prefixed set of strings as written by writeStringSet.
private fun Parcel.readStringSet(): Set<String> {
    // The count written by writeStringSet. A corrupt negative value makes the LinkedHashSet
    // constructor throw IllegalArgumentException.
    val size = readInt()
    // LinkedHashSet restores the order the strings were written in. The element type is nullable
    // because readString returns String?.
    val set = LinkedHashSet<String?>(size)
    for (i in 0 until size) {
        set.add(readString())
    }
    // The cast holds as long as the parcel was written by writeStringSet, which only writes
    // non-null strings.
    @Suppress("UNCHECKED_CAST")
    return set as Set<String>
}

// Writes the set's size followed by each of its strings.
private fun Parcel.writeStringSet(set: Set<String>) {
    // The size goes first so the reader knows how many strings follow; an empty set writes only 0.
    writeInt(set.size)
    for (value in set) {
        writeString(value)
    }
}
