/*
 * Maps the JSON string "comment" to COMMENT, the only Icon constant.
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Icon {
    @SerialName("comment")
    COMMENT,
}
