/*
 * Lodging kinds read by Gson from lowercase wire names; two-word kinds such as APT_HOTEL use
 * joined names without underscores.
 */
package home.models

import com.google.gson.annotations.SerializedName

enum class LodgingType {
    @SerializedName("rental")
    RENTAL,

    @SerializedName("hotel")
    HOTEL,

    @SerializedName("hostel")
    HOSTEL,

    @SerializedName("resort")
    RESORT,

    @SerializedName("apthotel")
    APT_HOTEL,

    @SerializedName("guesthouse")
    GUEST_HOUSE,

    @SerializedName("motel")
    MOTEL,
}
