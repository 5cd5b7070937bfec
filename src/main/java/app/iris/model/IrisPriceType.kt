/*
 * Gson maps each camelCase JSON type string to one constant; an unrecognized string deserializes
 * to null instead of throwing an error.
 */
package app.iris.model

import com.google.gson.annotations.SerializedName

/**
 * A list of price types supported by iris
 */
enum class IrisPriceType {
    @SerializedName("cashBackPoints")
    CASHBACK_POINTS,

    @SerializedName("cashBackPrice")
    CASHBACK_PRICE,

    @SerializedName("cashBackPercent")
    CASHBACK_PERCENT,

    @SerializedName("strikeThroughPrice")
    STRIKETHROUGH_PRICE,

    @SerializedName("priceBeforeDiscount")
    PRICE_BEFORE_DISCOUNT,
}
