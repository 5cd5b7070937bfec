/*
 * Bundles a required sort mode and an optional location into one serializable parameter object.
 */
package app.search.stays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.filter.DynamicGeoPoint
import af.SortMode

/**
 * The explicit serial name, not this Kotlin package, names the type when serialized, so it
 * survives moving the class.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.request.PelneVoParams")
data class PelneVoParams(
    val sortMode: SortMode,
    val location: DynamicGeoPoint? = null
)
