/*
 * Maps pickup location kinds to enum constants whose JSON keys match their names exactly, and Gson
 * reads any other key as null.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class CarPickupLocationType {
    @SerializedName("IN_TERMINAL")
    IN_TERMINAL,
    @SerializedName("SHUTTLE")
    SHUTTLE,
    @SerializedName("NON_AIRPORT")
    NON_AIRPORT,
    @SerializedName("CHECK_FOR_DETAILS")
    CHECK_FOR_DETAILS,
    @SerializedName("CALL_FOR_PICKUP")
    CALL_FOR_PICKUP,
    @SerializedName("OPAQUE_AIRPORT")
    OPAQUE_AIRPORT
}
