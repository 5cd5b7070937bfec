/*
 * Gson model that pairs a location id with its result count, cheapest price and search result. The
 * price is read through IrisSearchPriceTypeAdapter rather than Gson's default BigDecimal parsing,
 * and every field is null when its key is absent.
 */
package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import java.math.BigDecimal

data class CarResultLocationData(

    @SerializedName("locationId")
    val locationId: String? = null,

    @SerializedName("resultCount")
    val resultCount: Int? = null,

    @JsonAdapter(IrisSearchPriceTypeAdapter::class)
    @SerializedName("cheapestPrice")
    val cheapestPrice: BigDecimal? = null,

    @SerializedName("result")
    val result: IrisCarSearchResult? = null
)
