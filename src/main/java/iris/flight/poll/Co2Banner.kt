package iris.flight.poll

import com.google.gson.annotations.SerializedName

/** The search's carbon emission banner: the average emission in grams and the factors of the partner's estimate. */
data class Co2Banner(
    @SerializedName("averageCarbonEmission")
    val averageCarbonEmission: Int = 0,

    @SerializedName("partnerName")
    val partnerName: String? = null,

    @SerializedName("partnerUrl")
    val partnerUrl: String? = null,

    @SerializedName("carbonEmissionFactors")
    val carbonEmissionFactors: List<Factor> = emptyList(),
) {
    data class Factor(
        @SerializedName("localizedLabel")
        val localizedLabel: String? = null,

        @SerializedName("localizedText")
        val localizedText: String? = null,
    )
}
