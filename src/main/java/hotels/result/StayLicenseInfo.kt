/*
 * Carries a stay's license title and number, both defaulting to null so either key may be absent
 * when decoded.
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.result.StayLicenseInfo")
public data class StayLicenseInfo(
    val localizedTitle: String? = null,
    val licenseNumber: String? = null
)
