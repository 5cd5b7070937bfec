/*
 * Serializable pair of optional preference flags, where null covers both a missing key and an
 * explicit null.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.CompanyTravelPreference")
data class CompanyTravelPreference(
    val isPreferred: Boolean? = null,
    val isRecommended: Boolean? = null
)
