/*
 * Describes a serializable logo: a required DynamicUrl plus an optional width and height.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.response.DynamicUrl

/**
 * Decoding fails if url is absent, because only width and height have defaults.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.DynamicLogo")
data class DynamicLogo(
    val url: DynamicUrl,
    val width: Int? = null,
    val height: Int? = null
)
