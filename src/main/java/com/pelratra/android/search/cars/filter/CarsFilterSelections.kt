/*
 * Holds a car search's filter choices and converts them to and from three forms: JSON, a JobBundle
 * whose keys carry a caller-chosen prefix, and an Android Parcel. Each form has a reader and a
 * writer that must agree on keys or order: the JSON constructor pairs with toJson, the JobBundle
 * constructor with writeToPersistableBundle, and ParcelCreator.createFromParcel with
 * writeToParcel. Nested location params and ranges go through their own readers and writers, under
 * sub-prefixes in the bundle or inline in the parcel. Writers mostly drop empty sets and null
 * values, and readers turn them back into empty sets or null, though the JSON reader gives a
 * default location object instead of null. fromCarTypes builds a selection that holds only car
 * classes.
 */
package com.pelratra.android.search.cars.filter

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.core.server.model.business.CarsConfigClassType
import com.pelratra.android.elvavo.filterreapply.Range
import com.pelratra.android.elvavo.getOptRange
import com.pelratra.android.elvavo.getStringSet
import com.pelratra.android.elvavo.putOptStringSet
import org.json.JSONException
import kotlinx.parcelize.parcelableCreator
import org.json.JSONObject
import search.results2.BundleSerializable

/**
 * Every field defaults to empty or null, so CarsFilterSelections() holds no choices. As a data
 * class, equals and hashCode compare every field, and the Set fields compare by content, not
 * order. A new field has to be added to all three reader and writer pairs, at the matching
 * position in the parcel.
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
) : Parcelable, BundleSerializable {

    /**
     * Reads the object that toJson writes. A JSONException from any helper or from
     * CarsLocationParams propagates out of the constructor, so no partly built object is returned.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        locationParams = if (json.isNull(PROP_LOCATION_PARAMS)) {
            // isNull is true both for a missing key and for an explicit JSON null. Either case
            // gives a default CarsLocationParams, not null, unlike the bundle reader, so a
            // selection whose locationParams is null reads back from toJson output with a non-null
            // one.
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
     * Reads what writeToPersistableBundle wrote under the same prefix. A range or location object
     * is read only when its "Available" flag is true. A missing flag counts as false, so the value
     * becomes null. A missing string array becomes an empty set. A missing car-sharing string
     * becomes null, as both writers drop "" and null alike.
     */
    constructor(bundle: JobBundle, prefix: String = "") : this(
        locationParams = if (bundle.getBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE)) {
            // The nested object reads its keys under prefix plus "locParams", the sub-prefix the
            // writer passes. With prefix "f", its keys start with "flocParams".
            CarsLocationParams(bundle, prefix + PREFIX_LOCATION_PARAMS)
        } else {
            null
        },
        carClass = bundle.getStringArray(prefix + PROP_CAR_CLASS)?.toSet() ?: emptySet(),
        passengers = if (bundle.getBoolean(prefix + PROP_PASSENGERS_AVAILABLE)) {
            // Passengers use the sub-prefix "pass". Bags and price use "bags" and "price",
            // matching the writer.
            Range(
                bundle,
                prefix + PREFIX_PASSENGERS
            )
        } else {
            null
        },
        bags = if (bundle.getBoolean(prefix + PROP_BAGS_AVAILABLE)) {
            Range(
                bundle,
                prefix + PREFIX_BAGS
            )
        } else {
            null
        },
        ecoFriendly = bundle.getStringArray(prefix + PROP_ECO_FRIENDLY)?.toSet() ?: emptySet(),
        price = if (bundle.getBoolean(prefix + PROP_PRICE_AVAILABLE)) {
            Range(
                bundle,
                prefix + PREFIX_PRICE
            )
        } else {
            null
        },
        policies = bundle.getStringArray(prefix + PROP_POLICIES)?.toSet() ?: emptySet(),
        pickupNonAirportLocations = bundle.getStringArray(prefix + PROP_PICK_UP_NON_AIRPORT)?.toSet() ?: emptySet(),
        pickupAirportLocations = bundle.getStringArray(prefix + PROP_PICK_UP_AIRPORT)?.toSet() ?: emptySet(),
        dropOffNonAirportLocations = bundle.getStringArray(
            prefix + PROP_DROP_OFF_NON_AIRPORT
        )?.toSet() ?: emptySet(),
        dropOffAirportLocations = bundle.getStringArray(prefix + PROP_DROP_OFF_AIRPORT)?.toSet() ?: emptySet(),
        agencies = bundle.getStringArray(prefix + PROP_AGENCIES)?.toSet() ?: emptySet(),
        fees = bundle.getStringArray(prefix + PROP_FEES)?.toSet() ?: emptySet(),
        features = bundle.getStringArray(prefix + PROP_FEATURES)?.toSet() ?: emptySet(),
        sites = bundle.getStringArray(prefix + PROP_SITES)?.toSet() ?: emptySet(),
        carSharing = bundle.getString(prefix + PROP_CAR_SHARING),
    )

    /**
     * Builds the JSON that the JSON constructor reads. A null range or null location adds no key,
     * since JSONObject.putOpt does nothing for a null value.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.putOpt(PROP_LOCATION_PARAMS, locationParams?.toJson())
        json.putOptStringSet(PROP_CAR_CLASS, carClass)
        json.putOpt(PROP_PASSENGERS, passengers?.toJson())
        json.putOpt(PROP_BAGS, bags?.toJson())
        json.putOptStringSet(PROP_ECO_FRIENDLY, ecoFriendly)
        json.putOpt(PROP_PRICE, price?.toJson())
        json.putOptStringSet(PROP_POLICIES, policies)
        json.putOptStringSet(PROP_PICK_UP_NON_AIRPORT, pickupNonAirportLocations)
        json.putOptStringSet(PROP_PICK_UP_AIRPORT, pickupAirportLocations)
        json.putOptStringSet(PROP_DROP_OFF_NON_AIRPORT, dropOffNonAirportLocations)
        json.putOptStringSet(PROP_DROP_OFF_AIRPORT, dropOffAirportLocations)
        json.putOptStringSet(PROP_AGENCIES, agencies)
        json.putOptStringSet(PROP_FEES, fees)
        json.putOptStringSet(PROP_FEATURES, features)
        json.putOptStringSet(PROP_SITES, sites)

        // Null and "" are both left out. On reading, optString then falls back to null, so an
        // empty car-sharing value comes back as null.
        carSharing?.takeIf { it.isNotEmpty() }?.let { json.put(PROP_CAR_SHARING, it) }

        return json
    }

    /**
     * Writes into a JobBundle that may be shared, and the prefix keeps several selections' keys
     * apart in it. Every availability flag is written, true or false. A nested object's own keys
     * are written only when it is non-null, but the reader ignores them whenever the flag is
     * false.
     */
    fun writeToPersistableBundle(bundle: JobBundle, prefix: String = "") {
        // The flag is written in both branches. The reader treats a false or missing flag as a
        // null location.
        if (locationParams == null) {
            bundle.putBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, true)
            locationParams.writeToPersistableBundle(bundle, prefix + PREFIX_LOCATION_PARAMS)
        }
        // An empty set is stored as a null array, which the reader maps back to emptySet, so empty
        // and absent sets read the same. Example: carClass {"A","B"} is stored as ["A","B"] under
        // prefix + "carClass", and toSet rebuilds the set on reading.
        bundle.putStringArray(
            prefix + PROP_CAR_CLASS, if (carClass.isEmpty()) {
                null
            } else {
                carClass.toTypedArray()
            }
        )
        // Uses the same flag pattern as the location params, with the Range written under prefix +
        // "pass".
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
        bundle.putStringArray(
            prefix + PROP_ECO_FRIENDLY, if (ecoFriendly.isEmpty()) {
                null
            } else {
                ecoFriendly.toTypedArray()
            }
        )

        if (price == null) {
            bundle.putBoolean(prefix + PROP_PRICE_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_PRICE_AVAILABLE, true)
            price.writeToPersistableBundle(bundle, prefix + PREFIX_PRICE)
        }

        bundle.putStringArray(
            prefix + PROP_POLICIES, if (policies.isEmpty()) {
                null
            } else {
                policies.toTypedArray()
            }
        )

        bundle.putStringArray(
            prefix + PROP_PICK_UP_NON_AIRPORT, if (pickupNonAirportLocations.isEmpty()) {
                null
            } else {
                pickupNonAirportLocations.toTypedArray()
            }
        )

        bundle.putStringArray(
            prefix + PROP_PICK_UP_AIRPORT, if (pickupAirportLocations.isEmpty()) {
                null
            } else {
                pickupAirportLocations.toTypedArray()
            }
        )

        bundle.putStringArray(
            prefix + PROP_DROP_OFF_NON_AIRPORT, if (dropOffNonAirportLocations.isEmpty()) {
                null
            } else {
                dropOffNonAirportLocations.toTypedArray()
            }
        )

        bundle.putStringArray(
            prefix + PROP_DROP_OFF_AIRPORT, if (dropOffAirportLocations.isEmpty()) {
                null
            } else {
                dropOffAirportLocations.toTypedArray()
            }
        )

        bundle.putStringArray(
            prefix + PROP_AGENCIES, if (agencies.isEmpty()) {
                null
            } else {
                agencies.toTypedArray()
            }
        )

        bundle.putStringArray(
            prefix + PROP_FEES, if (fees.isEmpty()) {
                null
            } else {
                fees.toTypedArray()
            }
        )

        bundle.putStringArray(
            prefix + PROP_FEATURES, if (features.isEmpty()) {
                null
            } else {
                features.toTypedArray()
            }
        )

        bundle.putStringArray(
            prefix + PROP_SITES, if (sites.isEmpty()) {
                null
            } else {
                sites.toTypedArray()
            }
        )

        // Stores null for "" as well, matching toJson, so the bundle reader also returns null for
        // an empty value.
        bundle.putString(prefix + PROP_CAR_SHARING, carSharing?.takeIf { it.isNotEmpty() })
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read in exactly this order. The parcel has no keys, so if one field
     * shifts, every field after it is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int of 0 or 1 marks the location as absent or present. When present, its
        // fields follow inline with no class name, and the reader calls the CarsLocationParams
        // creator directly.
        if (locationParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            locationParams.writeToParcel(dest, flags)
        }
        // Each set is written as its size followed by each element. Example: carClass {"A","B"}
        // writes 2, "A", "B", and the reader loops twice and gets the set back in the same order.
        dest.writeInt(carClass.size)
        for (carClass in carClass) {
            dest.writeString(carClass)
        }
        // writeParcelable records the class name and handles null itself, so ranges need no flag.
        // The reader passes this class's class loader so it can find Range.
        dest.writeParcelable(passengers, flags)
        dest.writeParcelable(bags, flags)
        dest.writeInt(ecoFriendly.size)
        for (ecoFriendly in ecoFriendly) {
            dest.writeString(ecoFriendly)
        }
        dest.writeParcelable(price, flags)
        dest.writeInt(policies.size)
        for (policy in policies) {
            dest.writeString(policy)
        }
        dest.writeInt(pickupNonAirportLocations.size)
        for (nonAirportLocation in pickupNonAirportLocations) {
            dest.writeString(nonAirportLocation)
        }
        dest.writeInt(pickupAirportLocations.size)
        for (airportLocation in pickupAirportLocations) {
            dest.writeString(airportLocation)
        }
        dest.writeInt(dropOffNonAirportLocations.size)
        for (nonAirportLocation in dropOffNonAirportLocations) {
            dest.writeString(nonAirportLocation)
        }
        dest.writeInt(dropOffAirportLocations.size)
        for (airportLocation in dropOffAirportLocations) {
            dest.writeString(airportLocation)
        }
        dest.writeInt(agencies.size)
        for (agency in agencies) {
            dest.writeString(agency)
        }
        dest.writeInt(fees.size)
        for (fee in fees) {
            dest.writeString(fee)
        }
        dest.writeInt(features.size)
        for (feature in features) {
            dest.writeString(feature)
        }
        dest.writeInt(sites.size)
        for (site in sites) {
            dest.writeString(site)
        }
        // writeString accepts null, so carSharing needs no flag, and readString returns the same
        // null.
        dest.writeString(carSharing)
    }

    /**
     * The Parcelable.Creator exposed as CREATOR in the companion.
     */
    class ParcelCreator : Parcelable.Creator<CarsFilterSelections> {
        override fun createFromParcel(source: Parcel): CarsFilterSelections {
            // Reads the 0 or 1 marker that writeToParcel put before the location params.
            val locationParams = if (source.readInt() == 0) {
                null
            } else {
                parcelableCreator<CarsLocationParams>().createFromParcel(source)
            }
            // The post-decrement loop runs carClassSize times: with 2 it tests 2 and 1 and stops
            // at 0. LinkedHashSet keeps the written order. The !! holds for data from
            // writeToParcel, because a Set<String> has no null elements.
            var carClassSize = source.readInt()
            val carClass: MutableSet<String> = LinkedHashSet(carClassSize)
            while (carClassSize-- > 0) {
                carClass.add(source.readString()!!)
            }
            // Reads back a Range, or null, as writeParcelable wrote it.
            val passengers = source.readParcelable<Range>(CarsFilterSelections::class.java.classLoader)
            val bags = source.readParcelable<Range>(CarsFilterSelections::class.java.classLoader)
            var ecoFriendlySize = source.readInt()
            val ecoFriendly: MutableSet<String> = LinkedHashSet(ecoFriendlySize)
            while (ecoFriendlySize-- > 0) {
                ecoFriendly.add(source.readString()!!)
            }
            val price = source.readParcelable<Range>(CarsFilterSelections::class.java.classLoader)
            var policiesSize = source.readInt()
            val policies: MutableSet<String> = LinkedHashSet(policiesSize)
            while (policiesSize-- > 0) {
                policies.add(source.readString()!!)
            }
            var pickupNonAirportLocationsSize = source.readInt()
            val pickupNonAirportLocations: MutableSet<String> = LinkedHashSet(pickupNonAirportLocationsSize)
            while (pickupNonAirportLocationsSize-- > 0) {
                pickupNonAirportLocations.add(source.readString()!!)
            }
            var pickupAirportLocationsSize = source.readInt()
            val pickupAirportLocations: MutableSet<String> = LinkedHashSet(pickupAirportLocationsSize)
            while (pickupAirportLocationsSize-- > 0) {
                pickupAirportLocations.add(source.readString()!!)
            }
            var dropOffNonAirportLocationsSize = source.readInt()
            val dropOffNonAirportLocations: MutableSet<String> = LinkedHashSet(dropOffNonAirportLocationsSize)
            while (dropOffNonAirportLocationsSize-- > 0) {
                dropOffNonAirportLocations.add(source.readString()!!)
            }
            var dropOffAirportLocationsSize = source.readInt()
            val dropOffAirportLocations: MutableSet<String> = LinkedHashSet(dropOffAirportLocationsSize)
            while (dropOffAirportLocationsSize-- > 0) {
                dropOffAirportLocations.add(source.readString()!!)
            }
            var agenciesSize = source.readInt()
            val agencies: MutableSet<String> = LinkedHashSet(agenciesSize)
            while (agenciesSize-- > 0) {
                agencies.add(source.readString()!!)
            }
            var feesSize = source.readInt()
            val fees: MutableSet<String> = LinkedHashSet(feesSize)
            while (feesSize-- > 0) {
                fees.add(source.readString()!!)
            }
            var featuresSize = source.readInt()
            val features: MutableSet<String> = LinkedHashSet(featuresSize)
            while (featuresSize-- > 0) {
                features.add(source.readString()!!)
            }
            var sitesSize = source.readInt()
            val sites: MutableSet<String> = LinkedHashSet(sitesSize)
            while (sitesSize-- > 0) {
                sites.add(source.readString()!!)
            }
            val carSharing = source.readString()
            // The arguments are positional, so they must stay in the order of the primary
            // constructor's parameters.
            return CarsFilterSelections(
                locationParams,
                carClass,
                passengers,
                bags,
                ecoFriendly,
                price,
                policies,
                pickupNonAirportLocations,
                pickupAirportLocations,
                dropOffNonAirportLocations,
                dropOffAirportLocations,
                agencies,
                fees,
                features,
                sites,
                carSharing
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<CarsFilterSelections?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The PROP_ names are the keys of the JSON form and, after the prefix, of the bundle form.
     * Changing one means data written under the old key no longer reads back.
     */
    companion object {
        const val FEE_YOUNG_DRIVER = "ageFee"
        const val FEE_SENIOR_DRIVER = "seniorAgeFee"
        const val FEE_ONE_WAY = "dropoffFee"
        const val FEE_AFTER_HOURS = "afterHoursFee"
        const val CAR_SHARING = "carSharing"
        private const val PROP_LOCATION_PARAMS = "locationParams"
        private const val PROP_CAR_CLASS = "carClass"
        private const val PROP_PASSENGERS = "passengers"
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
         * These flags exist only in the bundle form, where they record whether the matching nested
         * object was written.
         */
        private const val PROP_LOCATION_PARAMS_AVAILABLE = "locationParamsAvailable"
        private const val PROP_PASSENGERS_AVAILABLE = "passengersAvailable"
        private const val PROP_BAGS = "bags"
        private const val PROP_BAGS_AVAILABLE = "bagsAvailable"
        private const val PROP_PRICE_AVAILABLE = "priceAvailable"

        /**
         * Sub-prefixes appended to the caller's prefix for nested objects in the bundle form.
         * PREFIX_BAGS and PREFIX_PRICE have the same text as PROP_BAGS and PROP_PRICE, which the
         * bundle form does not use as keys.
         */
        private const val PREFIX_LOCATION_PARAMS = "locParams"
        private const val PREFIX_PASSENGERS = "pass"
        private const val PREFIX_BAGS = "bags"
        private const val PREFIX_PRICE = "price"

        @JvmField
        val CREATOR: Parcelable.Creator<CarsFilterSelections> = ParcelCreator()

        /** The car types picked in a search form as a car class filter; null when none is picked. */
        fun fromCarTypes(carTypes: List<CarsConfigClassType>?): CarsFilterSelections? =
            carTypes?.takeIf { it.isNotEmpty() }?.let { types -> CarsFilterSelections(carClass = types.map { it.filterKey }.toSet()) }
    }
}
