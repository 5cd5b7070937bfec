/*
 * Holds optional policy flags and a price read by Gson. Any field absent from the JSON stays null,
 * and the price is parsed through IrisSearchPriceTypeAdapter rather than Gson's default BigDecimal
 * handling.
 */
package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import java.math.BigDecimal

/**
 * Every property defaults to null, so callers must treat null as "not provided".
 */
data class IrisCarAdditionalPolicies(
    @SerializedName("isContactless")
    val isContactless: Boolean? = null,
    @SerializedName("isEnhancedCleaning")
    val isEnhancedCleaning: Boolean? = null,
    @SerializedName("isFreeAdditionalDriver")
    val isFreeAdditionalDriver: Boolean? = null,
    @SerializedName("hasHiddenCharges")
    val hasHiddenCharges: Boolean? = null,
    @SerializedName("displayPriceMinusHiddenCharges")
    @JsonAdapter(IrisSearchPriceTypeAdapter::class)
    val displayPriceMinusHiddenCharges: BigDecimal? = null,
)
