/*
 * Holds an alert's cached price snapshot as read from JSON by Gson. Every field is optional and
 * null when absent. Both numeric prices go through BigDecimalPriceTypeAdapter instead of Gson's
 * default number parsing, while the formatted strings are kept as given.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.BigDecimalPriceTypeAdapter
import java.math.BigDecimal

/**
 * The JSON key prevPrice maps to previousPrice, while prevPriceFormatted keeps its key's name.
 */
data class IrisAlertCachedPriceInfo(

    @SerializedName("bestPriceFormatted")
    val bestPriceFormatted: String? = null,

    @SerializedName("fares")
    val fares: List<Fare>? = null,

    @SerializedName("chartUrl")
    val chartUrl: String? = null,

    @SerializedName("prevPriceFormatted")
    val prevPriceFormatted: String? = null,

    @SerializedName("priceDeltaFormatted")
    val priceDeltaFormatted: String? = null,

    @JsonAdapter(BigDecimalPriceTypeAdapter::class)
    @SerializedName("bestPrice")
    val bestPrice: BigDecimal? = null,

    @JsonAdapter(BigDecimalPriceTypeAdapter::class)
    @SerializedName("prevPrice")
    val previousPrice: BigDecimal? = null
)
