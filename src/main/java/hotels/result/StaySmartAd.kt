/*
 * Holds one smart ad result for stay searches as a serializable data class implementing
 * DynamicAdResult. Every property has a default, so JSON that carries only some keys still
 * decodes, and absent fields stay null; the nested AdStay list becomes empty instead.
 */
package hotels.result

import hotels.provider.StayPrices
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import search.stays.response.DynamicPrice
import search.stays.response.DynamicUrl
import serialization.StarsSerializer

/**
 * The serial name "smart" marks this subtype in polymorphic JSON, and stars is read and written
 * through StarsSerializer rather than as a plain integer.
 */
@Serializable
@SerialName("smart")
@JsonClassDiscriminator("resultType")
data class StaySmartAd(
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
    val additionalTargetedResults: List<AdStay> = emptyList(),
): DynamicAdResult
