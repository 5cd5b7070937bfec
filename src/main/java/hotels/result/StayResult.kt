/*
 * Holds one stay search result as an immutable serializable record that implements
 * DynamicStayResult by overriding its properties, and adds fields of its own from starRating
 * onward. With kotlinx.serialization, SerialName gives this class the serial name "core", which
 * polymorphic JSON uses as the discriminator value. JsonClassDiscriminator names "resultType" as
 * the discriminator key.
 */
package hotels.result

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import search.stays.filter.PropertyClassification
import search.stays.response.DynamicPrice
import hotels.provider.StayProvider
import serialization.StarsSerializer

/**
 * Properties without defaults (hid, resultId, geolocation, localizedHotelName, images, detailsUrl)
 * are required, so decoding fails if any is absent from the input. Every other property falls back
 * to null or an empty list when missing, and default Json settings leave such default values out
 * of the encoded output. Stars is read and written through StarsSerializer instead of the plain
 * Int serializer.
 */
@Serializable
@SerialName("core")
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("resultType")
data class StayResult(
    override val hid: String,
    override val resultId: String,
    override val geolocation: StayGeolocation,
    override val hotelName: String? = null,
    override val localizedHotelName: String,
    override val images: List<StayPhoto>,
    override val rating: StayRating? = null,
    override val freebies: List<StayAmenity> = emptyList(),
    override val rentalInformation: RentalInformation? = null,
    override val detailsUrl: String,
    override val classification: PropertyClassification? = null,
    override val brandId: Int? = null,
    override val parentBrands: List<Int> = emptyList(),
    override val localizedTopAmenities: List<String> = emptyList(),
    override val providers: List<StayProvider> = emptyList(),
    override val moreRatesProviders: List<StayProvider> = emptyList(),
    override val savingsPercent: Int? = null,
    override val phone: String? = null,
    override val url: String? = null,
    override val preOpening: String? = null,
    override val saved: Boolean? = null,
    override val formatting: StayFormatting? = null,
    override val hotelBusinessInfo: StayBusinessInfo? = null,
    override val watermarkInfo: WatermarkInfo? = null,
    override val cashBackInfo: CashBackInfo? = null,
    override val amenities: List<StayAmenity> = emptyList(),
    override val topAmenities: List<StayAmenity> = emptyList(),
    @Serializable(with = StarsSerializer::class)
    override val stars: Int? = null,
    override val useStarRating: Boolean? = null,
    val starRating: Int? = null,
    val licenseInfo: StayLicenseInfo? = null,
    val distinctProviderCount: Int? = null,
    val smartTags: SmartTags? = null,
    val badges: List<StayListBadge> = emptyList(),
    val brandDetails: BrandDetails? = null,
    val showDistance: Boolean? = null,
    val localizedReviewSnippet: String? = null,
    val localizedDescriptionAttribution: String? = null,
    val localizedDescription: String? = null,
    val localizedNearbyLandmarkNames: List<String> = emptyList(),
    val historicHighPrice: DynamicPrice? = null,
) : DynamicStayResult
