/*
 * Passenger categories, each serialized by Gson as the three-letter code in its annotation; only
 * these seven codes are recognized.
 */
package app.search.location

import com.google.gson.annotations.SerializedName

enum class PassengerType {
    @SerializedName("ADT")
    ADULT,

    @SerializedName("SNR")
    SENIOR,

    @SerializedName("STD")
    STUDENT,

    @SerializedName("YTH")
    YOUTH,

    @SerializedName("CHD")
    CHILD,

    @SerializedName("INS")
    SEAT_INFANT,

    @SerializedName("INL")
    LAP_INFANT,
}
