package hotels.result

import hotels.provider.StayPrices
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import search.stays.response.DynamicPrice
import search.stays.response.DynamicUrl
import serialization.StarsSerializer

/**
 * Decoded as this type when the JSON "resultType" field is "display". Every property defaults to
 * null except pageOrigin and layout, which have no default, so a payload missing either of them
 * fails to decode. The stars value is read through StarsSerializer rather than as a plain Int.
 */
@Serializable
@SerialName("display")
@JsonClassDiscriminator("resultType")
data class StayInlineDisplayAd(
    override val resultId: String? = null,
    override val clickUrl: DynamicUrl? = null, //The click URL to navigate to when the user clicks the inline display ad
    override val trackUrl: DynamicUrl? = null, //A URL to record when the inline display ad is actually shown to the user.
    override val trackUrl2: DynamicUrl? = null, //An alternate tracking URL
    override val logoUrl: DynamicUrl? = null, //The advertiser's logo
    override val backgroundImageUrl: DynamicUrl? = null, //An optional background image for the inline display ad.
    override val price: DynamicPrice? = null, //The price to display within the Ad listing
    override val prices: StayPrices? = null,
    override val site : String? = null,
    override val localizedHeadline: String? = null,
    override val localizedDescription: String? = null,
    override val localizedButtonText: String? = null,
    override val providerName :String? = null,
    override val providerCode :String? = null,
    override val phoneNumber : String? = null,
    override val debugInfo :String? = null,
    override val companyName: String? = null,
    override val debugLink: DynamicUrl? = null,
    @Serializable(with = StarsSerializer::class)
    override val stars: Int? = null,
    override val useStarRating: Boolean? = null,
    val pageOrigin: String,
    val layout: String) : DynamicAdResult
