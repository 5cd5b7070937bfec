/*
 * Serializable pair of an optional Icon2 and an optional label, both null when absent.
 */
package hotels.result

import kotlinx.serialization.Serializable

@Serializable
public data class SmartTags(
    val icon: Icon2? = null,
    val localizedLabel: String? = null
)
