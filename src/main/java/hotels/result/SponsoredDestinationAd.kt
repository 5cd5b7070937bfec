package hotels.result

import hotels.provider.StayPrices
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import search.stays.response.DynamicPrice
import search.stays.response.DynamicUrl
import serialization.StarsSerializer

/** An AD for a destination */
@Serializable
@SerialName("destination")
@JsonClassDiscriminator("resultType")
data class SponsoredDestinationAd(
    override val resultId: String? = null,
    override val clickUrl: DynamicUrl? = null,
    override val trackUrl: DynamicUrl? = null,
    override val trackUrl2: DynamicUrl? = null,
    override val logoUrl: DynamicUrl? = null,
    override val backgroundImageUrl: DynamicUrl? = null,
    override val price: DynamicPrice? = null,
    override val prices: StayPrices? = null,
    override val site: String? = null,
    override val localizedHeadline: String? = null,
    override val localizedDescription: String? = null,
    override val localizedButtonText: String? = null,
    override val providerName: String? = null,
    override val providerCode: String? = null,
    override val phoneNumber: String? = null,
    override val debugInfo: String? = null,
    override val companyName: String? = null,
    override val debugLink: DynamicUrl? = null,
    @Serializable(with = StarsSerializer::class)
    override val stars: Int? = null,
    override val useStarRating: Boolean? = null,
    val images: List<DraleVikImage>,
): DynamicAdResult
