/*
 * Maps the car category keys found in JSON to enum constants through Gson's SerializedName, and
 * Gson reads any key outside this set as null.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class CarCategory {
    @SerializedName("small")
    SMALL,
    @SerializedName("medium")
    MEDIUM,
    @SerializedName("large")
    LARGE,
    @SerializedName("suv")
    SUV,
    @SerializedName("van")
    VAN,
    @SerializedName("pickupTruck")
    PICKUP_TRUCK,
    @SerializedName("luxury")
    LUXURY,
    @SerializedName("convertible")
    CONVERTIBLE,
    @SerializedName("commercial")
    COMMERCIAL
}
