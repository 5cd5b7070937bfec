/*
 * Serializable holder for a classification code and its localized name in given and lowercase
 * forms; all three fields default to null.
 */
package search.stays.filter

import kotlinx.serialization.Serializable

@Serializable
public data class PropertyClassification(
    public val code: String? = null,
    public val localizedName: String? = null,
    public val localizedNameLowercase: String? = null,
)
