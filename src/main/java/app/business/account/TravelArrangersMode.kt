package app.business.account

import com.google.gson.annotations.SerializedName

/**
 * Only "any" and "explicitOnly" are mapped. Gson reads any other value as null, so the details'
 * mode is then null.
 */
enum class TravelArrangersMode {
    /**
     * Any account user can be a travel arranger for any other user.
     */
    @SerializedName("any")
    ANY_TRAVEL_ARRANGER,

    /**
     * Only explicitly added travel arrangers can be a travel arranger for any other user.
     */
    @SerializedName("explicitOnly")
    ONLY_ADDED_TRAVEL_ARRANGERS
}
