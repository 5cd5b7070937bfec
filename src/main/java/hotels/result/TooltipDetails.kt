package hotels.result

import kotlinx.serialization.Serializable
import search.stays.response.DynamicUrl

/**
 * All fields default to null, so an empty object decodes. Under default Json settings, fields
 * still null are omitted on encoding.
 */
@Serializable
public data class TooltipDetails(
    /**
     * Localized tooltip title string, if available.
     */
    public val localizedTooltipTitle: String? = null,
    /**
     * Localized tooltip string, if available.
     */
    public val localizedTooltipText: String? = null,
    /**
     * Localized tooltip action text, if available.
     */
    public val localizedTooltipActionText: String? = null,
    /**
     * Details URL, if available.
     */
    public val detailsUrl: DynamicUrl? = null,
)
