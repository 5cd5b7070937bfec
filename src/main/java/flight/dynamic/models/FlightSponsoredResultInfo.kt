/*
 * Describes why a flight result is sponsored and by whom; all six fields are optional strings that
 * default to null when missing.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName, not the package path, identifies this type to kotlinx.serialization.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightSponsoredResultInfo")
data class FlightSponsoredResultInfo(
    val sponsoredType: String? = null,
    val sponsoredLabel: String? = null,
    val sponsoredExplanation: String? = null,
    val sponsoredProvider: String? = null,
    val sponsoredProviderLogoUrl: String? = null,
    val sponsoredProviderDisclaimer: String? = null
)
