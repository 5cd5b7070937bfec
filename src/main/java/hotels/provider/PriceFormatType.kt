/*
 * Lists the kinds of price format a PriceFormat can carry; each SerialName sets the exact string
 * used when serializing, so Kotlin constant names can change freely.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.PriceFormatType")
enum class PriceFormatType {
    @SerialName("cashBackPoints")
    CASH_BACK_POINTS,

    @SerialName("cashBackPrice")
    CASH_BACK_PRICE,

    @SerialName("cashBackPercent")
    CASH_BACK_PERCENT,

    @SerialName("strikeThroughPrice")
    STRIKE_THROUGH_PRICE,

    @SerialName("priceBeforeDiscount")
    PRICE_BEFORE_DISCOUNT,
}
