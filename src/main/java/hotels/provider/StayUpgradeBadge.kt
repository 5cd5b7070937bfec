/*
 * Serializable model of a badge type with its localized label.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either field may be absent when decoding, in which case it becomes null.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.StayUpgradeBadge")
data class StayUpgradeBadge(
    val badgeType: BadgeType? = null,
    val localizedLabel: String? = null,
)
