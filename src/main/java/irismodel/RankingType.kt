package irismodel

import com.google.gson.annotations.SerializedName

/**
 * Why a stay is ranked for this user in a stays poll result.
 */
enum class RankingType {
    @SerializedName("previouslyBooked") PREVIOUSLY_BOOKED,
    @SerializedName("previouslyClicked") PREVIOUSLY_CLICKED,
    @SerializedName("previouslySaved") PREVIOUSLY_SAVED,
}
