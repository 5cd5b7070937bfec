package app.iris.dralevik

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A price treatment of a hotel result (cash back, discount before price): its amounts and texts.
 */
data class PriceTreatment(
    @SerializedName("points") val points: Int? = null,
    @SerializedName("price") val price: BigDecimal? = null,
    @SerializedName("savings") val savings: Int? = null,
    @SerializedName("localizedPriceText") val localizedPriceText: String? = null,
    @SerializedName("localizedDiscountText") val localizedDiscountText: String? = null,
    @SerializedName("localizedSavingsText") val localizedSavingsText: String? = null,
    @SerializedName("discountCode") val discountCode: String? = null,
    @SerializedName("detailsUrl") val detailsUrl: String? = null,
)
