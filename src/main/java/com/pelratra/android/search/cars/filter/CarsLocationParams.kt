/*
 * Holds the pick-up and drop-off locations as pairs of id and type strings, and moves them between
 * JSON, a key-prefixed JobBundle and a Parcel generated by @Parcelize. The companion builds an
 * instance from two CarSearchLocationParams. For each end it takes the first present field in the
 * order coordinates, address, airport, city, and tags it with the matching type string. The JSON
 * pair and the bundle pair of methods read and write the same four keys, so those keys must stay
 * in step.
 */
package com.pelratra.android.search.cars.filter

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class CarsLocationParams(
    val pickUpLocationId: String = "",
    val pickUpLocationType: String = "",
    val dropOffLocationId: String = "",
    val dropOffLocationType: String = "") : Parcelable {
    /**
     * JSONObject.getString throws JSONException when a key is missing, whereas the bundle
     * constructor turns a null into an empty string.
     */
    constructor(json: JSONObject) : this(
        json.getString(PROP_PICK_UP_LOCATION_ID),
        json.getString(PROP_PICK_UP_LOCATION_TYPE),
        json.getString(PROP_DROP_OFF_LOCATION_ID),
        json.getString(PROP_DROP_OFF_LOCATION_TYPE)
    )

    /**
     * With prefix "a_" the keys read are "a_pickUpLocationId" and so on, so pass the same prefix
     * that was given to writeToPersistableBundle.
     */
    constructor(bundle: JobBundle, prefix: String = "") : this(
        bundle.getString(prefix + PROP_PICK_UP_LOCATION_ID) ?: "",
        bundle.getString(prefix + PROP_PICK_UP_LOCATION_TYPE) ?: "",
        bundle.getString(prefix + PROP_DROP_OFF_LOCATION_ID) ?: "",
        bundle.getString(prefix + PROP_DROP_OFF_LOCATION_TYPE) ?: ""
    )

    fun toJson() = JSONObject().apply {
        put(PROP_PICK_UP_LOCATION_ID, pickUpLocationId)
        put(PROP_PICK_UP_LOCATION_TYPE, pickUpLocationType)
        put(PROP_DROP_OFF_LOCATION_ID, dropOffLocationId)
        put(PROP_DROP_OFF_LOCATION_TYPE, dropOffLocationType)
    }

    fun writeToPersistableBundle(bundle: JobBundle, prefix: String = "") {
        bundle.putString(prefix + PROP_PICK_UP_LOCATION_ID, pickUpLocationId)
        bundle.putString(prefix + PROP_PICK_UP_LOCATION_TYPE, pickUpLocationType)
        bundle.putString(prefix + PROP_DROP_OFF_LOCATION_ID, dropOffLocationId)
        bundle.putString(prefix + PROP_DROP_OFF_LOCATION_TYPE, dropOffLocationType)
    }

    companion object {
        private const val PROP_PICK_UP_LOCATION_ID = "pickUpLocationId"
        private const val PROP_PICK_UP_LOCATION_TYPE = "pickUpLocationType"
        private const val PROP_DROP_OFF_LOCATION_ID = "dropOffLocationId"
        private const val PROP_DROP_OFF_LOCATION_TYPE = "dropOffLocationType"

        private const val LOCATION_TYPE_ADDRESS = "address"
        private const val LOCATION_TYPE_COORDINATES = "coordinates"
        private const val LOCATION_TYPE_AIRPORT = "airport"
        private const val LOCATION_TYPE_CITY = "city"

        /**
         * The branch order sets the priority, so params holding both airportCode "X" and a cityId
         * yield ("X", "airport"). A blank address is skipped, but an empty non-null airportCode or
         * cityId is still taken. If all four fields are absent, IllegalArgumentException is
         * thrown.
         */
        private fun getSelectionsId(target: CarSearchLocationParams): Pair<String, String> {
            return when {
                // The coordinate id is whatever targetLocation's toString returns.
                target.targetLocation != null -> Pair(target.targetLocation.toString(), LOCATION_TYPE_COORDINATES)
                !target.address.isNullOrBlank() -> Pair(target.address!!, LOCATION_TYPE_ADDRESS)
                target.airportCode != null -> Pair(target.airportCode!!, LOCATION_TYPE_AIRPORT)
                target.cityId != null -> Pair(target.cityId!!, LOCATION_TYPE_CITY)
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Each end is resolved on its own, so pick-up and drop-off may carry different types, and
         * either end without any of the four fields makes this call throw.
         */
        fun toCarsLocationParams(pickUpLocationParams: CarSearchLocationParams, dropOffLocationParams: CarSearchLocationParams): CarsLocationParams {
            val pickUpLocationSelectionsId = getSelectionsId(pickUpLocationParams)
            val dropOffLocationSelectionsId = getSelectionsId(dropOffLocationParams)
            return CarsLocationParams(pickUpLocationSelectionsId.first,
                pickUpLocationSelectionsId.second,
                dropOffLocationSelectionsId.first,
                dropOffLocationSelectionsId.second)
        }
    }
}
