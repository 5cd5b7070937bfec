package app.business.account

import com.google.gson.annotations.SerializedName

/**
 * The request body for changing the travel arrangers mode.
 *
 * @property mode The travel arrangers mode to set.
 */
data class BusinessAccountTravelArrangersModeChangeRequest(
    @SerializedName("travelArrangerMode") val mode: TravelArrangersMode
)
