/*
 * Enum of four search types; each is written and read under its SerialName string rather than its
 * Kotlin constant name.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightSearchType")
enum class FlightSearchType {
    @SerialName("sem")
    SEM,

    @SerialName("seo")
    SEO,

    @SerialName("contextualSearch")
    CONTEXTUAL_SEARCH,

    @SerialName("refundableSearch")
    REFUNDABLE_SEARCH,
}
