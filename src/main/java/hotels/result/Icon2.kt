package hotels.result

import kotlinx.serialization.Serializable

/**
 * Icon of a stay's smart tag in the poll response.
 */
@Serializable
enum class Icon2 {
    COMMENT,
}
