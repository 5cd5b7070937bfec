/*
 * Lists the filter kinds as enum constants with camelCase JSON keys, and
 * IrisCarTravelPolicyReasonType uses it as its reason code.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class CarFilterType {
    @SerializedName("budget")
    BUDGET,
    @SerializedName("daysInAdvance")
    DAYS_IN_ADVANCE,
    @SerializedName("cabinClass")
    CABIN_CLASS,
    @SerializedName("stars")
    STARS,
    @SerializedName("fareType")
    FARE_TYPE,
    @SerializedName("vehicleType")
    VEHICLE_TYPE,
    @SerializedName("disabledResult")
    DISABLED_RESULT
}
