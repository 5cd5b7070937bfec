/*
 * Cancellation terms read by Gson: an unlimited flag, an hour limit and a non-cancellation fee.
 */
package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter

import java.math.BigDecimal

/**
 * All three fields are nullable, so a missing key stays null. The fee goes through
 * IrisSearchPriceTypeAdapter into a BigDecimal.
 */
data class IrisCarCancellationPolicy(
    @SerializedName("unlimited")
    val unlimited: Boolean? = null,

    @SerializedName("limitHours")
    val limitHours: Int? = null,

    @SerializedName("nonCancellationFee")
    @JsonAdapter(IrisSearchPriceTypeAdapter::class)
    val nonCancellationFee: BigDecimal? = null,
)
