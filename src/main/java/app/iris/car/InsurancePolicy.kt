package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import java.math.BigDecimal

/**
 * One insurance policy of a car offer: what it covers, its limit and its deductible.
 */
data class InsurancePolicy(
    @SerializedName("policyType")
    val policyType: InsurancePolicyType? = null,
    @JsonAdapter(IrisSearchPriceTypeAdapter::class)
    @SerializedName("limit")
    val limit: BigDecimal? = null,
    @SerializedName("isWithDeductible")
    val isWithDeductible: Boolean? = null,
    @JsonAdapter(IrisSearchPriceTypeAdapter::class)
    @SerializedName("deductible")
    val deductible: BigDecimal? = null,
)
