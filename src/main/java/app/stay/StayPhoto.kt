/*
 * Describes one photo's source, attribution, category and image URLs, and only thumbnailSrc is
 * required.
 */
package app.stay

/**
 * As a data class, two photos are equal only when all nine fields match.
 */
data class StayPhoto(
    val watermarkUrl: String?,
    val attribution: String?,
    val imageSrc: String?,
    val source: String?,
    val localizedCategory: String?,
    val category: ImageCategory?,
    val thumbnailSrcSet: String?,
    val thumbnailSrc: String,
    val imageId: String?
)
