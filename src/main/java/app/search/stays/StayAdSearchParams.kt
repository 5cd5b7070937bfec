/*
 * Immutable serializable record of stay ad search values; no field has a default, so decoding
 * fails if any key is missing.
 */
package app.search.stays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name below stays fixed even if this class moves package.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.request.StayAdSearchParams")
data class StayAdSearchParams(
    val tax : Double,
    val googlePrice : Double,
    val kct : Long,
    val gct : Long,
    val rid : String,
    val googleCurrency : String,
    val sid : String,
    val rt : String,
    val ac : String,
    val googleCampaign : String,
    val pc : String,
)
