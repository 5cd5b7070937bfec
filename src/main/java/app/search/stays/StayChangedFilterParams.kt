/*
 * Serializable record naming a changed filter; both fields default to null, so either key may be
 * absent when decoding.
 */
package app.search.stays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.request.StayChangedFilterParams")
data class StayChangedFilterParams(
    val name : String? = null,
    val field : String? = null,
)
