/*
 * Carries one discount statistic from JSON, made of a type label, an average price and a discount,
 * each null when its key is absent.
 */
package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import java.math.BigDecimal

data class CarPriceDiscountStats(@SerializedName("type") val type: String? = null,
                                 @JsonAdapter(IrisSearchPriceTypeAdapter::class)
                                 @SerializedName("avgPrice") val avgPrice: BigDecimal? = null,
                                 @SerializedName("discount") val discount: Float? = null)
