package app.iris.dralevik

import com.google.gson.annotations.SerializedName
import irismodel.BadgeKey
import java.math.BigDecimal

/**
 * A badge of a hotel result of the response: its kind (key; null when unknown), the id of the
 * member rate programme it names, and the texts of its tooltip.
 */
data class ResultBadge(
    @SerializedName("key") val key: BadgeKey? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("savingsPercentage") val savingsPercentage: Int? = null,
    @SerializedName("strikeThroughPrice") val strikeThroughPrice: BigDecimal? = null,
    @SerializedName("freeCancellation") val isFreeCancellation: Boolean = false,
    @SerializedName("tooltipTitle") val tooltipTitle: String? = null,
    @SerializedName("tooltipText") val tooltipText: String? = null,
    @SerializedName("tooltipActionText") val tooltipActionText: String? = null,
)
