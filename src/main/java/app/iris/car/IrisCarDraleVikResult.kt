package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import com.pelratra.android.core.iris.IrisUrl
import java.math.BigDecimal

/**
 * Iris car inline ad result.
 */
data class IrisCarDraleVikResult(
        @SerializedName("agency")
        val agency: String? = null,
        @SerializedName("agencyImageUrl")
        val agencyImageUrl: IrisUrl? = null,
        @SerializedName("carBags")
        val carBags: Int? = null,
        @SerializedName("carClass")
        val carClass: String? = null,
        @SerializedName("carDoors")
        val carDoors: String? = null,
        @SerializedName("carImageUrl")
        val carImageUrl: IrisUrl? = null,
        @SerializedName("carName")
        val carName: String? = null,
        @SerializedName("carPassengers")
        val carPassengers: Int? = null,
        @SerializedName("clickUrl")
        val clickUrl: String? = null,
        @JsonAdapter(IrisSearchPriceTypeAdapter::class)
        @SerializedName("price")
        val price: BigDecimal? = null,
        @SerializedName("isExternalCarImage")
        val isExternalCarImage: Boolean? = null
)
