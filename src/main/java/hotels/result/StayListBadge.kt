/*
 * Serializable data holder whose fields are all nullable and default to null, so any key missing
 * from decoded input leaves that field null.
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.response.DynamicPrice

/**
 * The SerialName string, not the Kotlin class name, names this type in serialized form, so
 * changing it breaks matching with existing data.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.result.StayListBadge")
data class StayListBadge(
    val type: BadgeType? = null,
    val strikeThroughPrice: DynamicPrice? = null,
    val savings: Float? = null,
    val id: String? = null,
    val localizedText: String? = null,
    val detailsUrl: String? = null,
    val tooltipTitle: String? = null,
    val tooltipText: String? = null,
    val tooltipActionText: String? = null
)
