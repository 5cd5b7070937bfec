/*
 * Serializable photo record with image, thumbnail, attribution and category fields.
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only thumbnailSrc lacks a default, so kotlinx decoding fails without it, while any other missing
 * field becomes null.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.result.StayPhoto")
data class StayPhoto(
    val watermarkUrl: String? = null,
    val attribution: String? = null,
    val imageSrc: String? = null,
    val source: String? = null,
    val localizedCategory: String? = null,
    val category: PhotoCategory? = null,
    val thumbnailSrcSet: String? = null,
    val thumbnailSrc: String,
    val imageId: String? = null,
)
