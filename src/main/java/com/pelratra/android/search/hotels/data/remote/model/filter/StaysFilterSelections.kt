/*
 * Models a stays search filter selection and converts it to and from a JSONObject and an Android
 * Parcel. The secondary constructor and toJson share the key constants in the companion object, so
 * a value written by toJson can be read back by that constructor. writeToParcel and
 * StaysFilterSelectionsCreator.createFromParcel follow one fixed field order, and the reader must
 * consume exactly what the writer emitted. Absent choices are null scalars or empty sets in both
 * formats.
 */
package com.pelratra.android.search.hotels.data.remote.model.filter

import android.os.Parcel
import android.os.Parcelable
import search.results2.BundleSerializable
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.elvavo.filterreapply.Range
import search.stays.filter.getOptionalBoolean
import search.stays.filter.getOptionalInt
import search.stays.filter.getOptionalRange
import search.stays.filter.getOptionalString
import search.stays.filter.getRegularStringSet
import search.stays.filter.putOptionalStringSet
import org.json.JSONException
import org.json.JSONObject

/**
 * A null scalar or an empty set means nothing is chosen for that filter, and every property
 * defaults to that state, so StaysFilterSelections() selects nothing.
 */
data class StaysFilterSelections(
    val locationParams: StaysLocationParams? = null,
    val stars: String? = null,
    val reviewScores: String? = null,
    val freebies: Set<String> = emptySet(),
    val locationName: String? = null,
    val locationCoordinates: LatLng? = null,
    val locationMinimumDistance: Int? = null,
    val locationMaximumDistance: Int? = null,
    val onlyStaysInCity: Boolean? = null,
    val amenities: Set<String> = emptySet(),
    val neighborhoods: Set<String> = emptySet(),
    val cities: Set<String> = emptySet(),
    val propertyTypes: Set<String> = emptySet(),
    val staysWithoutPhotos: Boolean? = null,
    val staysWithoutPrice: Boolean? = null,
    val goodDeals: Boolean? = null,
    val price: Range? = null,
    val ambiance: Set<String> = emptySet(),
    val sites: Set<String> = emptySet()
) : Parcelable, BundleSerializable {

    /**
     * Location params become null when the key is missing or holds JSON null, because isNull is
     * true in both cases. Coordinates are built only when both the latitude and longitude keys are
     * non-null. With only a latitude present, locationCoordinates stays null. getDouble throws
     * JSONException when a present value is not numeric.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        if (json.isNull(PROP_LOCATION_PARAMS)) null else StaysLocationParams(
            json.getJSONObject(PROP_LOCATION_PARAMS)
        ),
        json.getOptionalString(PROP_STARS),
        json.getOptionalString(PROP_REVIEW_SCORES),
        json.getRegularStringSet(PROP_FREEBIES),
        json.getOptionalString(PROP_LOCATION_NAME),
        if (json.isNull(PROP_LOCATION_COORDINATES_LAT) || json.isNull(PROP_LOCATION_COORDINATES_LNG)) null else LatLng(
            json.getDouble(
                PROP_LOCATION_COORDINATES_LAT
            ), json.getDouble(
                PROP_LOCATION_COORDINATES_LNG
            )
        ),
        json.getOptionalInt(PROP_LOCATION_MIN_DISTANCE),
        json.getOptionalInt(PROP_LOCATION_MAX_DISTANCE),
        json.getOptionalBoolean(PROP_ONLY_STAYS_IN_CITY),
        json.getRegularStringSet(PROP_AMENITIES),
        json.getRegularStringSet(PROP_NEIGHBORHOODS),
        json.getRegularStringSet(PROP_CITIES),
        json.getRegularStringSet(PROP_PROPERTY_TYPES),
        json.getOptionalBoolean(PROP_STAYS_WITHOUT_PHOTOS),
        json.getOptionalBoolean(PROP_STAYS_WITHOUT_PRICE),
        json.getOptionalBoolean(PROP_GOOD_DEALS),
        json.getOptionalRange(PROP_PRICE),
        json.getRegularStringSet(PROP_AMBIANCE),
        json.getRegularStringSet(PROP_SITES)
    )

    /**
     * putOpt skips null values, so null properties produce no key at all. The JSON constructor
     * then reads those missing keys back through isNull or the optional getters.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        putOpt(PROP_LOCATION_PARAMS, locationParams?.toJson())
        putOpt(PROP_STARS, stars)
        putOpt(PROP_REVIEW_SCORES, reviewScores)
        putOptionalStringSet(PROP_FREEBIES, freebies)
        putOpt(PROP_LOCATION_NAME, locationName)
        // Coordinates are flattened into two sibling keys rather than a nested object, matching
        // the two isNull checks in the JSON constructor. put with a double throws JSONException
        // for NaN or infinite values.
        locationCoordinates?.run {
            put(PROP_LOCATION_COORDINATES_LAT, latitude)
            put(PROP_LOCATION_COORDINATES_LNG, longitude)
        }
        putOpt(PROP_LOCATION_MIN_DISTANCE, locationMinimumDistance)
        putOpt(PROP_LOCATION_MAX_DISTANCE, locationMaximumDistance)
        putOpt(PROP_ONLY_STAYS_IN_CITY, onlyStaysInCity)
        putOptionalStringSet(PROP_AMENITIES, amenities)
        putOptionalStringSet(PROP_NEIGHBORHOODS, neighborhoods)
        putOptionalStringSet(PROP_CITIES, cities)
        putOptionalStringSet(PROP_PROPERTY_TYPES, propertyTypes)
        putOpt(PROP_STAYS_WITHOUT_PHOTOS, staysWithoutPhotos)
        putOpt(PROP_STAYS_WITHOUT_PRICE, staysWithoutPrice)
        putOpt(PROP_GOOD_DEALS, goodDeals)
        // The price is stored as the nested object from Range.toJson and read back through
        // getOptionalRange under the same key.
        putOpt(PROP_PRICE, price?.toJson())
        putOptionalStringSet(PROP_AMBIANCE, ambiance)
        putOptionalStringSet(PROP_SITES, sites)
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a 0/1 presence flag; sets by their size.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The leading int tells createFromParcel whether StaysLocationParams.CREATOR must be
        // invoked. Without it, the reader could not tell a missing value from the start of the
        // next field.
        if (locationParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            locationParams.writeToParcel(dest, flags)
        }
        dest.writeString(stars)
        dest.writeString(reviewScores)
        // The size is written first so the reader knows how many strings to consume. For example,
        // freebies of {"wifi", "parking"} writes 2 followed by both strings in the set's iteration
        // order.
        dest.writeInt(freebies.size)
        for (value in freebies) {
            dest.writeString(value)
        }
        dest.writeString(locationName)
        // writeParcelable records null itself, so no separate presence flag is needed here, unlike
        // the Int and Boolean fields.
        dest.writeParcelable(locationCoordinates, flags)
        if (locationMinimumDistance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(locationMinimumDistance)
        }
        if (locationMaximumDistance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(locationMaximumDistance)
        }
        if (onlyStaysInCity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A nullable Boolean takes one or two ints. null writes just 0, false writes 1 then 0,
            // and true writes 1 then 1.
            dest.writeInt(if (onlyStaysInCity) 1 else 0)
        }
        dest.writeInt(amenities.size)
        for (value in amenities) {
            dest.writeString(value)
        }
        dest.writeInt(neighborhoods.size)
        for (value in neighborhoods) {
            dest.writeString(value)
        }
        dest.writeInt(cities.size)
        for (value in cities) {
            dest.writeString(value)
        }
        dest.writeInt(propertyTypes.size)
        for (value in propertyTypes) {
            dest.writeString(value)
        }
        if (staysWithoutPhotos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (staysWithoutPhotos) 1 else 0)
        }
        if (staysWithoutPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (staysWithoutPrice) 1 else 0)
        }
        if (goodDeals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (goodDeals) 1 else 0)
        }
        // Price is written like locationCoordinates, relying on writeParcelable's own null
        // handling.
        dest.writeParcelable(price, flags)
        dest.writeInt(ambiance.size)
        for (value in ambiance) {
            dest.writeString(value)
        }
        dest.writeInt(sites.size)
        for (value in sites) {
            dest.writeString(value)
        }
    }

    /**
     * Rebuilds a StaysFilterSelections by reading values in exactly the order writeToParcel wrote
     * them. Reordering, adding or removing a field on only one side shifts every later read onto
     * the wrong data.
     */
    class StaysFilterSelectionsCreator : Parcelable.Creator<StaysFilterSelections> {

        override fun createFromParcel(source: Parcel): StaysFilterSelections {
            // The presence flag is read first and the payload only when the flag is non-zero,
            // mirroring the write side.
            val locationParams =
                if (source.readInt() == 0) null else StaysLocationParams.CREATOR.createFromParcel(source)
            val stars = source.readString()
            val reviewScores = source.readString()
            val freebiesSize = source.readInt()
            // A LinkedHashSet sized from the written count keeps the strings in the order they
            // were written, so the restored set iterates the same way as the original.
            val freebies = LinkedHashSet<String>(freebiesSize)
            for (i in 0 until freebiesSize) {
                // The !! makes a null string inside a counted set fail with NullPointerException
                // instead of entering a Set<String>.
                freebies.add(source.readString()!!)
            }
            val locationName = source.readString()
            // The class loader of this class is passed so readParcelable can load the LatLng class
            // named in the parcel.
            val locationCoordinates = source.readParcelable<LatLng>(StaysFilterSelections::class.java.classLoader)
            val locationMinimumDistance = if (source.readInt() == 0) null else source.readInt()
            val locationMaximumDistance = if (source.readInt() == 0) null else source.readInt()
            // The first readInt is the presence flag and the second is the value. For example,
            // reading 1 then 0 yields false, and reading a lone 0 yields null with no second read.
            val onlyStaysInCity = if (source.readInt() == 0) null else source.readInt() != 0
            val amenitiesSize = source.readInt()
            val amenities = LinkedHashSet<String>(amenitiesSize)
            for (i in 0 until amenitiesSize) {
                amenities.add(source.readString()!!)
            }
            val neighborhoodsSize = source.readInt()
            val neighborhoods = LinkedHashSet<String>(neighborhoodsSize)
            for (i in 0 until neighborhoodsSize) {
                neighborhoods.add(source.readString()!!)
            }
            val citiesSize = source.readInt()
            val cities = LinkedHashSet<String>(citiesSize)
            for (i in 0 until citiesSize) {
                cities.add(source.readString()!!)
            }
            val propertyTypesSize = source.readInt()
            val propertyTypes = LinkedHashSet<String>(propertyTypesSize)
            for (i in 0 until propertyTypesSize) {
                propertyTypes.add(source.readString()!!)
            }
            val staysWithoutPhotos = if (source.readInt() == 0) null else source.readInt() != 0
            val staysWithoutPrice = if (source.readInt() == 0) null else source.readInt() != 0
            val goodDeals = if (source.readInt() == 0) null else source.readInt() != 0
            // The Range class is resolved with the same class loader as locationCoordinates.
            val price = source.readParcelable<Range>(StaysFilterSelections::class.java.classLoader)
            val ambianceSize = source.readInt()
            val ambiance = LinkedHashSet<String>(ambianceSize)
            for (i in 0 until ambianceSize) {
                ambiance.add(source.readString()!!)
            }
            val sitesSize = source.readInt()
            val sites = LinkedHashSet<String>(sitesSize)
            for (i in 0 until sitesSize) {
                sites.add(source.readString()!!)
            }
            // Arguments are passed positionally in primary-constructor order, so a new property
            // must be inserted here at its matching position.
            return StaysFilterSelections(
                locationParams,
                stars,
                reviewScores,
                freebies,
                locationName,
                locationCoordinates,
                locationMinimumDistance,
                locationMaximumDistance,
                onlyStaysInCity,
                amenities,
                neighborhoods,
                cities,
                propertyTypes,
                staysWithoutPhotos,
                staysWithoutPrice,
                goodDeals,
                price,
                ambiance,
                sites
            )
        }

        /**
         * The returned array is sized to the request and every slot is null.
         */
        override fun newArray(size: Int): Array<StaysFilterSelections?> = arrayOfNulls(size)

    }

    /**
     * These keys are shared by the JSON constructor and toJson, so renaming one changes the JSON
     * format for both directions.
     */
    companion object {
        private const val PROP_LOCATION_PARAMS = "locationParams"
        private const val PROP_STARS = "stars"
        private const val PROP_REVIEW_SCORES = "reviewScores"
        private const val PROP_FREEBIES = "freebies"
        private const val PROP_LOCATION_NAME = "locationName"
        private const val PROP_LOCATION_COORDINATES_LAT = "locationCoordinatesLatitude"
        private const val PROP_LOCATION_COORDINATES_LNG = "locationCoordinatesLongitude"
        private const val PROP_LOCATION_MIN_DISTANCE = "locationMinimumDistance"
        private const val PROP_LOCATION_MAX_DISTANCE = "locationMaximumDistance"
        private const val PROP_ONLY_STAYS_IN_CITY = "onlyStaysInCity"
        private const val PROP_AMENITIES = "amenities"
        private const val PROP_NEIGHBORHOODS = "neighborhoods"
        private const val PROP_CITIES = "cities"
        private const val PROP_PROPERTY_TYPES = "propertyTypes"
        private const val PROP_STAYS_WITHOUT_PHOTOS = "staysWithoutPhotos"
        private const val PROP_STAYS_WITHOUT_PRICE = "staysWithoutPrice"
        private const val PROP_GOOD_DEALS = "goodDeals"
        private const val PROP_PRICE = "price"
        private const val PROP_AMBIANCE = "ambiance"
        private const val PROP_SITES = "sites"

        /**
         * JvmField exposes CREATOR as a static field on the class, which is where the Android
         * Parcelable framework looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StaysFilterSelections> = StaysFilterSelectionsCreator()
    }

}
