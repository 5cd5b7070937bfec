/*
 * Serializable disclaimer holding localized markup text and a list of StayPriceMode values under
 * displayIf.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to empty, so absent keys still decode.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.StayResultsDisclaimer")
data class StayResultsDisclaimer(
    val localizedMarkupText: String = "",
    val displayIf: List<StayPriceMode> = emptyList(),
)
