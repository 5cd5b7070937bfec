/*
 * Alert frequency choices, read and written by Gson under the quoted names, for example
 * "price_drop" for ON_PRICE_DROP.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

enum class PriceAlertFrequency {
    @SerializedName("daily")
    DAILY,
    @SerializedName("weekly")
    WEEKLY,
    @SerializedName(value = "price_drop")
    ON_PRICE_DROP,
}
