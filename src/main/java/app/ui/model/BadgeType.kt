/*
 * Badge kinds that Gson maps from camelCase JSON names, such as "priceDrop" to PRICE_DROP; a name
 * not listed yields null.
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class BadgeType {
    @SerializedName("category")
    CATEGORY,
    @SerializedName("mobileRate")
    MOBILE_RATE,
    @SerializedName("privateDeal")
    PRIVATE_DEAL,
    @SerializedName("priceDrop")
    PRICE_DROP,
    @SerializedName("freeCancellation")
    FREE_CANCELLATION,
    @SerializedName("base")
    BASE,
    @SerializedName("inverted")
    INVERTED,
    @SerializedName("neutral")
    NEUTRAL,
    @SerializedName("action")
    ACTION,
    @SerializedName("callout")
    CALLOUT,
    @SerializedName("positive")
    POSITIVE,
    @SerializedName("negative")
    NEGATIVE,
    @SerializedName("special")
    SPECIAL,
    @SerializedName("accent")
    ACCENT,
}
