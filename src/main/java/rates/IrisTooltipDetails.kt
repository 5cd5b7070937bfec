package rates

import com.google.gson.annotations.SerializedName

/** The texts of a booking option's cash back tooltip. */
data class IrisTooltipDetails(
    @SerializedName("localizedTooltipTitle") val localizedTooltipTitle: String? = null,
    @SerializedName("localizedTooltipText") val localizedTooltipText: String? = null,
    @SerializedName("localizedTooltipActionText") val localizedTooltipActionText: String? = null,
)
