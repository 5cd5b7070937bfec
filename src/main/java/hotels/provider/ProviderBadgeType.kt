/*
 * Names provider badge kinds; decoding matches the three SerialName strings below, not the Kotlin
 * constant names.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.ProviderBadgeType")
enum class ProviderBadgeType {
    @SerialName("officialSite")
    OFFICIAL_SITE,

    @SerialName("newPartner")
    NEW_PARTNER,

    @SerialName("pqsValue")
    PQS_VALUE,
}
