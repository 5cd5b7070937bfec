package app.iris.dralevik

import app.search.location.IrisLink
import com.google.gson.annotations.SerializedName
import irismodel.PriceProvider
import irismodel.PriceTreatmentType
import java.math.BigDecimal

/**
 * A price treatment of a hotel result (cash back, discount before price): its type, the partner
 * giving it and that partner's logo, its amounts and texts.
 */
data class PriceTreatment(
    @SerializedName("type") val type: PriceTreatmentType? = null,
    @SerializedName("provider") val provider: PriceProvider? = null,
    @SerializedName("providerLogo") val providerLogo: IrisLink? = null,
    @SerializedName("points") val points: Int? = null,
    @SerializedName("price") val price: BigDecimal? = null,
    @SerializedName("savings") val savings: Double? = null,
    @SerializedName("localizedPriceText") val localizedPriceText: String? = null,
    @SerializedName("localizedDiscountText") val localizedDiscountText: String? = null,
    @SerializedName("localizedSavingsText") val localizedSavingsText: String? = null,
    @SerializedName("discountCode") val discountCode: String? = null,
    @SerializedName("detailsUrl") val detailsUrl: String? = null,
)
