/*
 * Holds a stays search location as two strings, an id and a type name, and converts it between
 * three forms. JSON is read by the secondary constructor and written by toJson. Android Parcel is
 * written by writeToParcel and read back by CreatorImpl. The typed StaysSearchRequestLocation
 * model is turned into this form by toStaysLocationParams, which picks the type string from
 * LocationType and pulls the id out of the location-id shape that type carries.
 */
package com.pelratra.android.search.hotels.data.remote.model.filter

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import org.json.JSONObject

data class StaysLocationParams(
    val locationId: String = "",
    val locationType: String = ""
) : Parcelable {
    /**
     * getString throws JSONException when either key is missing. The keys are the same ones toJson
     * writes, so toJson output can be read back here.
     */
    constructor(json: JSONObject) :
            this(json.getString(PROP_LOCATION_ID), json.getString(PROP_LOCATION_TYPE))

    override fun describeContents(): Int = 0

    /**
     * The id is written before the type, and createFromParcel must read them in that same order or
     * the two values swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(locationId)
        dest.writeString(locationType)
    }

    fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_LOCATION_ID, locationId)
        put(PROP_LOCATION_TYPE, locationType)
    }

    companion object {
        private const val LOCATION_TYPE_ADDRESS = "address"
        private const val LOCATION_TYPE_AIRPORT = "airport"
        private const val LOCATION_TYPE_CITY = "city"
        private const val LOCATION_TYPE_COORDINATES = "coordinates"
        private const val LOCATION_TYPE_COUNTRY = "country"
        private const val LOCATION_TYPE_FREE_REGION = "freeRegion"
        private const val LOCATION_TYPE_GOOGLE_PLACE = "google_place"
        private const val LOCATION_TYPE_LANDMARK = "landmark"
        private const val LOCATION_TYPE_NEIGHBORHOOD = "neighborhood"
        private const val LOCATION_TYPE_PLACE = "place"
        private const val LOCATION_TYPE_REGION = "region"
        private const val LOCATION_TYPE_STAY = "stay"
        private const val LOCATION_TYPE_SUB_REGION = "subRegion"
        private const val PROP_LOCATION_ID = "locationId"
        private const val PROP_LOCATION_TYPE = "locationType"

        /**
         * Each branch casts locationID to the class that its type is expected to carry, and a
         * mismatched pair throws ClassCastException. Because the when is an expression, it must
         * cover every LocationType, so a new value needs a branch here.
         */
        fun toStaysLocationParams(params: StaysSearchRequestLocation): StaysLocationParams =
            when (params.locationType) {
                LocationType.STAY -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDSimple).id,
                    LOCATION_TYPE_STAY
                )

                // The id string is whatever the coordinates object's toString returns, so its
                // format depends on that class.
                LocationType.COORDINATES -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDLatLon).coordinates.toString(),
                    LOCATION_TYPE_COORDINATES
                )

                LocationType.COUNTRY -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDSimple).id,
                    LOCATION_TYPE_COUNTRY
                )

                LocationType.REGION -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDSimple).id,
                    LOCATION_TYPE_REGION
                )

                LocationType.FREE_REGION -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDSimple).id,
                    LOCATION_TYPE_FREE_REGION
                )

                LocationType.SUB_REGION -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDSimple).id,
                    LOCATION_TYPE_SUB_REGION
                )

                LocationType.NEIGHBORHOOD -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDSimple).id,
                    LOCATION_TYPE_NEIGHBORHOOD
                )

                LocationType.LANDMARK -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDSimple).id,
                    LOCATION_TYPE_LANDMARK
                )

                LocationType.ADDRESS -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDSimple).id,
                    LOCATION_TYPE_ADDRESS
                )

                // Airport locations take the airport code instead of a plain id.
                LocationType.AIRPORT -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDAirport).airportCode,
                    LOCATION_TYPE_AIRPORT
                )

                LocationType.CITY -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDSimple).id,
                    LOCATION_TYPE_CITY
                )

                // PLACE_ID is sent with the type string "place", which differs from the enum name.
                LocationType.PLACE_ID -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDSimple).id,
                    LOCATION_TYPE_PLACE
                )

                LocationType.GOOGLE_PLACE -> StaysLocationParams(
                    (params.locationID as StaysSearchRequestLocationIDSimple).id,
                    LOCATION_TYPE_GOOGLE_PLACE
                )
            }

        @JvmField
        val CREATOR: Parcelable.Creator<StaysLocationParams> = CreatorImpl()
    }

    class CreatorImpl : Parcelable.Creator<StaysLocationParams> {
        /**
         * Reads the id and then the type, matching writeToParcel. The !! throws if a null string
         * is read, which only happens if the parcel was not written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): StaysLocationParams =
            StaysLocationParams(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<out StaysLocationParams?> = arrayOfNulls(size)
    }
}
