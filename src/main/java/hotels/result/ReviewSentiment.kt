/*
 * Serializable record in which all four fields lack defaults, so decoding fails when any key is
 * missing.
 */
package hotels.result

import kotlinx.serialization.Serializable

@Serializable
public data class ReviewSentiment(
    val tag: String,
    val tagBeginIndex: Int,
    val tagEndIndex: Int,
    val localizedDescription: String
)
