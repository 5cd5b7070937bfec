/*
 * Describes one inline ad result as a serializable data class that implements DynamicAdResult, so
 * it can be decoded from JSON and read through that interface. Every property is nullable and
 * defaults to null, so a payload that omits any key still decodes, leaving that property null.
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
 * Under polymorphic serialization this class is tagged with the name "inline". The stars value is
 * read and written through StarsSerializer rather than the default integer handling.
 */
@Serializable
@SerialName("inline")
@JsonClassDiscriminator("resultType")
public data class StayDraleVik(
    override val debugLink: DynamicUrl? = null,
    override val companyName: String? = null,
    override val debugInfo: String? = null,
    override val phoneNumber: String? = null,
    override val providerCode: String? = null,
    override val providerName: String? = null,
    override val localizedButtonText: String? = null,
    override val localizedDescription: String? = null,
    override val localizedHeadline: String? = null,
    override val site: String? = null,
    override val prices: StayPrices? = null,
    override val price: DynamicPrice? = null,
    override val backgroundImageUrl: DynamicUrl? = null,
    override val logoUrl: DynamicUrl? = null,
    override val trackUrl2: DynamicUrl? = null,
    override val trackUrl: DynamicUrl? = null,
    override val clickUrl: DynamicUrl? = null,
    override val resultId: String? = null,
    @Serializable(with = StarsSerializer::class)
    override val stars: Int? = null,
    override val useStarRating: Boolean? = null
) : DynamicAdResult
