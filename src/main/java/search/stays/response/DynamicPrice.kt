/*
 * Serializable price model whose currency and localizedPrice default to empty strings when absent.
 */
package search.stays.response

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.BigDecimalSerializer

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.DynamicPrice")
data class DynamicPrice(
    val currency: String = "",
    val localizedPrice: String = "",
    @Serializable(BigDecimalSerializer::class)
    val price: BigDecimal = BigDecimal.ZERO,
)
