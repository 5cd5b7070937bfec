package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import java.math.BigDecimal

/**
 * Iris car fee.
 */
data class IrisCarFee(
        @JsonAdapter(IrisSearchPriceTypeAdapter::class)
        @SerializedName("rate")
        val rate: BigDecimal? = null,
        @SerializedName("feeType")
        val feeType: RentalExtra? = null,
        @SerializedName("feeStatus")
        val feeStatus: FeeType? = null
)
