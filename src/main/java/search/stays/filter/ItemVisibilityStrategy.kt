/*
 * Four item visibility choices, each serialized by its lowercase SerialName rather than its
 * constant name.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ItemVisibilityStrategy {
    @SerialName("all")
    VISIBLE,

    @SerialName("selected")
    VISIBLE_IF_IN_BUCKET,

    @SerialName("unselected")
    VISIBLE_IF_NOT_IN_BUCKET,

    @SerialName("none")
    NOT_VISIBLE,
}
