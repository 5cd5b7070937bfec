/*
 * Models a serializable travel restriction; both the flag and the message default to null when
 * missing from input.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.CompanyTravelRestriction")
data class CompanyTravelRestriction(
    val isDisabled: Boolean? = null,
    val disabledMessage: String? = null
)
