package irismodel

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * The personal ranking of a stay in a stays poll result: its kind and the day it happened.
 */
data class PersonalizedRanking(
    @SerializedName("type") val type: RankingType? = null,
    @SerializedName("date") val date: LocalDate? = null,
)
