/*
 * Holds one stay search result as an immutable Kotlin data class whose resultId property satisfies
 * the ServerDrivenResult interface.
 */
package app.stay

import search.results2.ServerDrivenResult

/**
 * Because this is a data class, equals, hashCode, copy and toString use every constructor
 * property. So two results with the same resultId but a different isSaved value compare unequal
 * and hash differently. The list properties cannot be null, so an absent collection must be passed
 * as an empty list. The scalar and object properties marked with a question mark may be null, and
 * callers must check them before use.
 */
data class StayResult(
    override val resultId: String,
    val hid: String,
    val geolocation: StayGeolocation,
    val hotelName: String?,
    val localizedHotelName: String,
    val images: List<StayPhoto>,
    val rating: StayRating?,
    val freebies: List<StayAmenity>,
    val rentalInformation: RentalInformation?, // Nullable
    val detailsUrl: String,
    val classification: PropertyClassification?, // Nullable
    val brand: BrandDetails?, // Nullable
    val localizedTopAmenities: List<String>,
    val providers: List<StayProvider>,
    val moreRatesProviders: List<StayProvider>,
    val savingsPercent: Int?, // Nullable
    val phone: String?,
    val url: String?,
    val preOpening: String?,
    val isSaved: Boolean,
    val formatting: StayViewOption?, // Nullable
    val hotelBusinessInfo: StayBusinessInfo?, // Nullable
    val watermarkInfo: WatermarkInfo?, // Nullable
    val cashBackInfo: CashBackInfo?, // Nullable
    val amenities: List<StayAmenity>,
    val topAmenities: List<StayAmenity>,
    val stars: Int?, // Nullable
    val isUseStarRating: Boolean,
    val starRating: Int?, // Nullable
    val licenseInfo: StayLicenseInfo?, // Nullable
    val distinctProviderCount: Int?, // Nullable
    val smartTags: SmartTag?, // Nullable
    val badges: List<StayListBadge>,
    val isShowDistance: Boolean,
    val localizedReviewSnippet: String?, // Nullable
    val localizedDescriptionAttribution: String?, // Nullable
    val localizedDescription: String?, // Nullable
    val localizedNearbyLandmarkNames: List<String>,
    val historicHighPrice: Price2?
) : ServerDrivenResult
