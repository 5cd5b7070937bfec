package irismodel

import com.google.gson.annotations.SerializedName

/**
 * What a price treatment of a stays poll result (PriceTreatment.type) gives: cash back as points,
 * a price, a percent or a struck-through price, or the price before a discount code.
 */
enum class PriceTreatmentType {
    @SerializedName("cashBackPercent") CASH_BACK_PERCENT,
    @SerializedName("cashBackPoints") CASH_BACK_POINTS,
    @SerializedName("cashBackPrice") CASH_BACK_PRICE,
    @SerializedName("cashBackStrikeThroughPrice") CASH_BACK_STRIKE_THROUGH_PRICE,
    @SerializedName("priceBeforeDiscount") PRICE_BEFORE_DISCOUNT,
}
