/*
 * Converts the nullable static-detail and similar-hotels responses into the app's modular hotel
 * models. The two public map functions are the entry points. Each falls back to an empty
 * HotelModularResponse or an empty list when its input is null. The private extension functions
 * then walk the response tree: overview and geolocation, top and categorised amenities, photos,
 * rental units with their sleeping spaces and bed types, and nearby landmarks. Items that lack a
 * required key are dropped through mapNotNull. Missing text mostly becomes an empty string, while
 * optional values stay null.
 */
package com.pelratra.android.elvavo.results.details.hotel

import app.extensions.trueIfNull
import com.pelratra.android.core.toolkit.text.toCamelCase
import com.pelratra.android.search.details.stays.modular.model.Amenity
import com.pelratra.android.search.details.stays.modular.model.AmenityGroup
import com.pelratra.android.search.details.stays.modular.model.Overview
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularNearbyLandmark
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularPhoto
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularRentalInformation
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularSimilarHotel
import com.pelratra.android.elvavo.model.hotel.modular.HotelResultRentalInformationUnits
import com.pelratra.android.elvavo.model.hotel.modular.RentalSleepingSpace
import com.pelratra.android.elvavo.model.hotel.modular.StayBedType
import staticdetails.StaticDetailRentalUnit as AirportsFilterAccessor
import staticdetails.AmenityCategory
import staticdetails.StaticDetailGeolocation as AnalyticsSettings
import staticdetails.StaticDetailOverview as CarEmergencyWarning
import staticdetails.StaticDetailAmenities as CarLocation
import staticdetails.StaticDetailPhoto as IxmeTraListFactory
import staticdetails.StaticDetailLandmark as ContextCastKt
import staticdetails.RentalInformation
import staticdetails.StaticDetailResponse
import amenities.AmenityResponse
import similarhotels.SimilarHotel
import similarhotels.SimilarHotelOverview
import similarhotels.SimilarHotelsResponse

class HotelModularResponseMapper {

    /**
     * A null response still yields an object, so callers never have to null-check the result.
     */
    fun mapSuccessStaticDetailToModularResponse(details: StaticDetailResponse?) = details?.toModularResponse() ?: HotelModularResponse()

    /**
     * A null response becomes an empty list, never null.
     */
    fun mapSuccessSimilarHotelsResponseToModularResponse(similar: SimilarHotelsResponse?) = similar?.toModularSimilarHotels() ?: emptyList()

    private fun StaticDetailResponse.toModularResponse(): HotelModularResponse {
        val overview = this.overview
        val amenities = this.amenities
        // Overview and amenities are both required. If either is null, the photos, rental data and
        // landmarks are discarded too, and a default HotelModularResponse is returned.
        return if (overview != null && amenities != null) {
            HotelModularResponse(
                overview.toOverview(this.geolocation),
                amenities.toAmenitiesList(),
                amenities.toGroupedAmenities(),
                this.photos.mapNotNull { it.toHotelModularPhoto() },
                overview.rental.toHotelModularRentalInformation(),
                this.nearbyLandmarks.map { it.toModularLandmark() },
                emptyList()
            )
        }  else HotelModularResponse()
    }

    /**
     * Lets a missing bed-type count map to 0 instead of null.
     */
    private fun Int?.orZero(): Int = this ?: 0

    /**
     * The receiver is nullable, and each list is read through a safe call plus orEmpty, so a null
     * response or a null list adds nothing.
     */
    private fun SimilarHotelsResponse?.toModularSimilarHotels(): List<HotelModularSimilarHotel> {
        // Concatenates in the order similar, better, cheaper, with no de-duplication, so a hotel
        // present in two lists produces two entries.
        val allHotels = mutableListOf<SimilarHotel>().apply {
            addAll(this@toModularSimilarHotels?.similarHotels.orEmpty())
            addAll(this@toModularSimilarHotels?.betterHotels.orEmpty())
            addAll(this@toModularSimilarHotels?.cheaperHotels.orEmpty())
        }

        // Hotels without an overview are dropped. For example, 3 similar and 2 better hotels with
        // one missing overview give 4 results.
        return allHotels.mapNotNull { similarHotel: SimilarHotel ->
            similarHotel.overview?.let { overview: SimilarHotelOverview ->
                HotelModularSimilarHotel(
                    hotelId = overview.hotelId,
                    hotelName = overview.getLocalHotelName()
                )
            }
        }
    }

    /**
     * Latitude and longitude are null when location is missing, and the distance unit is its enum
     * constant name in lower case.
     */
    private fun ContextCastKt.toModularLandmark() = HotelModularNearbyLandmark(
        id = this.id,
        distanceFromHotel = this.distanceFromHotel,
        latitude = this.location?.lat,
        longitude = this.location?.lng,
        localizedName = this.getLocalizedName(),
        distanceUnit = this.distanceUnit?.name?.lowercase(),
        localizedDistanceFromHotel = this.getLocalizedDistanceFromHotel(),
        durationMinutes = this.durationMinutes,
    )

    /**
     * Only topAmenities feed this flat list, and amenities whose code is null are skipped.
     */
    private fun CarLocation.toAmenitiesList(): List<Amenity> = this.topAmenities.mapNotNull { it.toAmenity() }

    /**
     * Returning null for a missing code is what lets the mapNotNull callers filter such amenities
     * out, and a missing name becomes an empty display name.
     */
    private fun AmenityResponse.toAmenity(): Amenity? {
        val code = this.code
        return if (code == null) null
        else Amenity(
            // a missing disabled flag counts as disabled
            isAvailable = this.disabled.trueIfNull().not(),
            amenityCode = code,
            displayName = this.localizedName ?: "",
            icon = this.icon,
        )
    }

    /**
     * Categories are never filtered. A category with a null code gets an empty category code, and
     * one whose amenities all lack codes yields a group with an empty list.
     */
    private fun CarLocation.toGroupedAmenities(): List<AmenityGroup> = this.categories.map { category: AmenityCategory ->
        AmenityGroup(
            amenityCategoryCode = category.code?.name ?: "",
            localizedName = category.localizedName ?: "",
            amenities = category.amenities.mapNotNull { it.toAmenity() }
        )
    }

    /**
     * Arguments are positional in the order image source, attribution, category, and each missing
     * value becomes an empty string.
     */
    private fun IxmeTraListFactory.toHotelModularPhoto() = HotelModularPhoto(
        this.imageSrc ?: "",
        this.attribution ?: "",
        this.localizedCategory ?: "",
    )

    /**
     * A null rental gives a null result rather than an empty object, and null units are removed
     * from the units list.
     */
    private fun RentalInformation?.toHotelModularRentalInformation(): HotelModularRentalInformation? = if (this == null) null else HotelModularRentalInformation(
        bedsLabel = this.beds,
        bedroomsLabel = this.bedrooms,
        bathsLabel = this.baths,
        maxGuestsLabel = this.maxGuests,
        areaSize = this.roomSize?.toInt(),
        areaSizeUnits = this.sizeUnit?.name?.lowercase(),
        units = this.units.mapNotNull { it.toHotelResultRentalInformationUnits() }
    )

    /**
     * bedroomsLabel is the number of sleeping spaces, not a bedrooms field; for example, 3
     * sleeping spaces give 3. Bed-type codes are the enum name passed through toCamelCase.
     */
    private fun AirportsFilterAccessor?.toHotelResultRentalInformationUnits(): HotelResultRentalInformationUnits? = if (this == null) null else HotelResultRentalInformationUnits(
        bedsLabel = this.beds,
        bedroomsLabel = this.sleepingSpaces.size,
        bathsLabel = this.baths,
        maxGuestsLabel = this.maxGuests,
        areaSize = this.roomSize?.toInt(),
        areaSizeUnits = this.sizeUnit?.name?.lowercase(),
        sleepingSpaces = this.sleepingSpaces.map { space ->
            RentalSleepingSpace(
                localizedName = space.localizedName,
                bedTypes = space.bedTypes.map { type ->
                    StayBedType(
                        code = type.code?.name?.toCamelCase(),
                        count = type.count.orZero(),
                        localizedDescription = type.localizedDescription,
                    )
                }
            )
        }
    )

    /**
     * If the geolocation or its point is missing, the coordinates become 0.0, 0.0. The localized
     * name and description fall back to empty strings, while the local name, phone, address and
     * license fields stay null.
     */
    private fun CarEmergencyWarning.toOverview(geolocation: AnalyticsSettings?): Overview = Overview(
        localizedHotelName = this.localizedHotelName ?: "",
        hotelName = this.localHotelName,
        localizedDescription = this.localizedDescription ?: "",
        phone = this.phone,
        localizedAddress = this.localizedAddress,
        pointLatitude = geolocation?.point?.lat ?: 0.0,
        pointLongitude = geolocation?.point?.lng ?: 0.0,
        countryCode = this.countryCode,
        checkinDate = this.checkin,
        checkoutDate = this.checkout,
        licenseNumber = this.licenseInfo?.licenseNumber,
        licenseInfoDescription = this.licenseInfo?.localizedTitle
    )

}
