package hotels.result

import kotlinx.serialization.Serializable
import search.stays.response.DynamicUrl

/**
 * Neither field has a default, so JSON lacking either one fails to decode.
 */
@Serializable
public data class DraleVikImage(
    /**
     * URL of the image.
     */
    public val path: DynamicUrl,
    /**
     * The descriptive text for the image.
     */
    public val description: String,
)
