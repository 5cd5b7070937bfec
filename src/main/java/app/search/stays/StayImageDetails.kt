/*
 * Serializable image and watermark dimensions; all four integers are required, with no defaults.
 */
package app.search.stays

import kotlinx.serialization.Serializable

@Serializable
data class StayImageDetails(
    val imageHeight: Int,
    val imageWidth: Int,
    val watermarkHeight: Int,
    val watermarkPadding: Int,
)
