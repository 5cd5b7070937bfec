/*
 * Serializable holder for a stay's nightly, nightly base, nightly total and total prices; any
 * field missing from the input decodes as null.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.response.DynamicPrice

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.StayPrices")
data class StayPrices(
    val nightlyPrice: DynamicPrice? = null,
    val nightlyBasePrice: DynamicPrice? = null,
    val nightlyTotalPrice: DynamicPrice? = null,
    val totalPrice: DynamicPrice? = null,
)
