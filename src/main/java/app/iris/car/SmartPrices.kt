/*
 * One price entry read from JSON, with a result index, a name and a click URL template.
 */
package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceIntTypeAdapter

/**
 * price is an Int here, read through IrisSearchPriceIntTypeAdapter, unlike the BigDecimal prices
 * in the other models.
 */
data class SmartPrices(
    @SerializedName("resultIndex")
    val resultIndex: Int? = null,

    @SerializedName("price")
    @JsonAdapter(IrisSearchPriceIntTypeAdapter::class)
    val price: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("clickUrlTemplate")
    val clickUrlTemplate: String? = null,
)
