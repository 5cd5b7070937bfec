/*
 * Serializable watermark label and click-out link, both optional.
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.response.DynamicUrl

/**
 * Null defaults let absent keys decode; the link reads JSON key watermarkClickoutUrl.
 */
@Serializable
data class WatermarkInfo(
    val watermarkAriaLabel: String? = null,
    @SerialName("watermarkClickoutUrl")
    val watermarkClickOutUrl: DynamicUrl? = null
)
