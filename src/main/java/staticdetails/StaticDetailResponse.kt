package staticdetails

import amenities.AmenityResponse
import com.google.gson.annotations.SerializedName

/**
 * The static details of a stay (the details service's property call): overview, amenities,
 * location, photos and nearby landmarks, without prices.
 */
data class StaticDetailResponse(
    @SerializedName("overview") val overview: StaticDetailOverview? = null,
    @SerializedName("amenities") val amenities: StaticDetailAmenities? = null,
    @SerializedName("geolocation") val geolocation: StaticDetailGeolocation? = null,
    @SerializedName("photos") val photos: List<StaticDetailPhoto> = emptyList(),
    @SerializedName("nearbyLandmarks") val nearbyLandmarks: List<StaticDetailLandmark> = emptyList(),
)

/** A point on the map. */
data class StaticDetailPoint(
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lng") val lng: Double? = null,
)

data class StaticDetailGeolocation(
    @SerializedName("point") val point: StaticDetailPoint? = null,
)

data class StaticDetailLicenseInfo(
    @SerializedName("licenseNumber") val licenseNumber: String? = null,
    @SerializedName("localizedTitle") val localizedTitle: String? = null,
)

/** Names, description, contact, address, check-in and check-out times ("15:00"), licence and, for rentals, the rental's rooms. */
data class StaticDetailOverview(
    @SerializedName("localizedHotelName") val localizedHotelName: String? = null,
    @SerializedName("localHotelName") val localHotelName: String? = null,
    @SerializedName("localizedDescription") val localizedDescription: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("localizedAddress") val localizedAddress: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("checkin") val checkin: String? = null,
    @SerializedName("checkout") val checkout: String? = null,
    @SerializedName("licenseInfo") val licenseInfo: StaticDetailLicenseInfo? = null,
    @SerializedName("rental") val rental: RentalInformation? = null,
)

/** The stay's top amenities and all of them by category. */
data class StaticDetailAmenities(
    @SerializedName("topAmenities") val topAmenities: List<AmenityResponse> = emptyList(),
    @SerializedName("categories") val categories: List<AmenityCategory> = emptyList(),
)

/** An amenity category; a code the app doesn't know reads as null. */
data class AmenityCategory(
    @SerializedName("code") val code: AmenityCategoryCode? = null,
    @SerializedName("localizedName") val localizedName: String? = null,
    @SerializedName("amenities") val amenities: List<AmenityResponse> = emptyList(),
)

enum class AmenityCategoryCode { GENERAL, ROOM, BATHROOM, FOOD_AND_DRINK, INTERNET, PARKING, POOL_AND_WELLNESS, SERVICES, FAMILY, ACCESSIBILITY }

data class StaticDetailPhoto(
    @SerializedName("imageSrc") val imageSrc: String? = null,
    @SerializedName("attribution") val attribution: String? = null,
    @SerializedName("localizedCategory") val localizedCategory: String? = null,
)

enum class AreaUnit { SQUARE_METERS, SQUARE_FEET }

enum class DistanceUnit { KILOMETERS, MILES }

/** A vacation rental's rooms: labels as the service words them ("2 beds"), its size and its units. */
data class RentalInformation(
    @SerializedName("beds") val beds: String? = null,
    @SerializedName("bedrooms") val bedrooms: String? = null,
    @SerializedName("baths") val baths: String? = null,
    @SerializedName("maxGuests") val maxGuests: String? = null,
    @SerializedName("roomSize") val roomSize: Double? = null,
    @SerializedName("sizeUnit") val sizeUnit: AreaUnit? = null,
    @SerializedName("units") val units: List<StaticDetailRentalUnit?> = emptyList(),
)

/** One unit of a rental, with its sleeping spaces. */
data class StaticDetailRentalUnit(
    @SerializedName("beds") val beds: String? = null,
    @SerializedName("sleepingSpaces") val sleepingSpaces: List<StaticDetailSleepingSpace> = emptyList(),
    @SerializedName("baths") val baths: String? = null,
    @SerializedName("maxGuests") val maxGuests: String? = null,
    @SerializedName("roomSize") val roomSize: Double? = null,
    @SerializedName("sizeUnit") val sizeUnit: AreaUnit? = null,
)

data class StaticDetailSleepingSpace(
    @SerializedName("localizedName") val localizedName: String? = null,
    @SerializedName("bedTypes") val bedTypes: List<StaticDetailBedType> = emptyList(),
)

enum class BedTypeCode { SINGLE_BED, DOUBLE_BED, QUEEN_BED, KING_BED, SOFA_BED, BUNK_BED }

data class StaticDetailBedType(
    @SerializedName("code") val code: BedTypeCode? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("localizedDescription") val localizedDescription: String? = null,
)

/** A landmark near the stay, its distance from it and the time to get there. */
data class StaticDetailLandmark(
    @SerializedName("id") val id: String? = null,
    @SerializedName("localizedName") private val localizedName: String? = null,
    @SerializedName("distanceFromHotel") val distanceFromHotel: Double? = null,
    @SerializedName("distanceUnit") val distanceUnit: DistanceUnit? = null,
    @SerializedName("localizedDistanceFromHotel") private val localizedDistanceFromHotel: String? = null,
    @SerializedName("location") val location: StaticDetailPoint? = null,
    @SerializedName("durationMinutes") val durationMinutes: Int? = null,
) {
    fun getLocalizedName(): String? = localizedName

    fun getLocalizedDistanceFromHotel(): String? = localizedDistanceFromHotel
}
