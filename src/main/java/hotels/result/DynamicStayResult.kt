/*
 * Defines the shape of a decoded stay search result, and because it is sealed,
 * kotlinx.serialization picks the concrete implementing class from a JSON discriminator. Every
 * list property is non-null, and every other property except resultId is nullable. resultId, stars
 * and useStarRating override members of DynamicStayBaseResult.
 */
package hotels.result

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import search.stays.filter.PropertyClassification
import hotels.provider.StayProvider

/**
 * The discriminator key is "resultType" rather than the library default "type", so encoded JSON
 * must carry the subtype's serial name under that key.
 */
@Serializable
@JsonClassDiscriminator("resultType")
sealed interface DynamicStayResult : DynamicStayBaseResult {
    val amenities: List<StayAmenity>
    val brandId: Int?
    val cashBackInfo: CashBackInfo?
    val classification: PropertyClassification?
    val detailsUrl: String?
    val formatting: StayFormatting?
    val freebies: List<StayAmenity>
    val geolocation: StayGeolocation?
    val hid: String?
    val hotelBusinessInfo: StayBusinessInfo?
    val hotelName: String?
    val images: List<StayPhoto>
    val localizedHotelName: String?
    val localizedTopAmenities: List<String>
    val moreRatesProviders: List<StayProvider>
    val parentBrands: List<Int>
    val phone: String?
    val preOpening: String?
    val providers: List<StayProvider>
    val rating: StayRating?
    val rentalInformation: RentalInformation?
    override val resultId: String
    val saved: Boolean?
    val savingsPercent: Int?
    override val stars: Int?
    val topAmenities: List<StayAmenity>
    val url: String?
    override val useStarRating: Boolean?
    val watermarkInfo: WatermarkInfo?
}
