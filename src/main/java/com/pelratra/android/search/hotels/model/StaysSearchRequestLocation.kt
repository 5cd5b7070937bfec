/*
 * Turns a Smarty autocomplete result into a stays search location and passes it between Android
 * components as a Parcelable. The secondary constructor checks the result's runtime type through
 * three private helpers that pick the city name, the location type and the location ID.
 * `writeToParcel` and `CREATOR` must read and write the fields in the same order. The computed
 * properties derive a form label from the stored fields and test whether the chosen ID is usable.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.smarty.model.CityLocation
import com.pelratra.android.smarty.model.SmartyLatLonResultBase
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultCountry
import com.pelratra.android.smarty.model.SmartyResultFreeRegion
import com.pelratra.android.smarty.model.SmartyResultGooglePlace
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultLandmark
import com.pelratra.android.smarty.model.SmartyResultNeighborhood
import com.pelratra.android.smarty.model.SmartyResultOffice
import com.pelratra.android.smarty.model.SmartyResultRegion
import com.pelratra.android.smarty.model.SmartyResultSubRegion

/**
 * `displayName`, `searchFormPrimary`, `locationType` and `locationID` are required; `locationID`
 * must also be Parcelable at runtime, because `writeToParcel` casts it.
 */
data class StaysSearchRequestLocation(
    val displayName: String,
    val shortDisplayName: String? = null,
    val searchFormPrimary: String,
    val searchFormSecondary: String? = null,
    val entityKey: String? = null,
    val objectID: String? = null,
    val timeZoneId: String? = null,
    val cityName: String? = null,
    val locationType: LocationType,
    val locationID: StaysSearchRequestLocationID,
    val cityIdForBuzz: String? = null,
) : Parcelable {

    // Builds a search location from a Smarty autocomplete result.
    constructor(
        smartyResult: SmartyResultBase,
        isStayIdInLocation: Boolean,
        isPlaceIDEnabled: Boolean,
    ) : this(
        if (smartyResult is SmartyResultAirport) smartyResult.localizedCityName!! else smartyResult.localizedDisplayName.orEmpty(),
        smartyResult.shortDisplayName ?: smartyResult.localizedDisplayName,
        smartyResult.searchFormPrimary ?: "",
        smartyResult.searchFormSecondary,
        (smartyResult as? SmartyLatLonResultBase)?.entityKey,
        (smartyResult as? SmartyLatLonResultBase)?.objectID,
        smartyResult.timeZoneId,
        cityNameFor(smartyResult, isStayIdInLocation),
        locationTypeFor(smartyResult, isStayIdInLocation, isPlaceIDEnabled),
        locationIdFor(smartyResult, isStayIdInLocation, isPlaceIDEnabled),
        (smartyResult as? CityLocation)?.cityId,
    )

    /**
     * Uses `searchFormPrimary` when the short name is null or empty, or the location is a STAY;
     * otherwise it uses `shortDisplayName`. For example, shortDisplayName "Paris" gives "Paris"
     * for a CITY, but gives `searchFormPrimary` for a STAY.
     */
    val cheddarSearchFormName: String
        get() {
            val searchField = if (shortDisplayName.isNullOrEmpty() || locationType == LocationType.STAY) searchFormPrimary else null
            return searchField ?: shortDisplayName ?: displayName
        }

    /**
     * True for a blank simple ID, a blank airport code, or coordinates of exactly 0.0/0.0; any
     * other ID subtype always gives false. For example, a simple ID of "  " counts as empty.
     */
    val isLocationIDEmpty: Boolean
        get() {
            return (locationID is StaysSearchRequestLocationIDSimple && locationID.id.isBlank()) ||
                (locationID is StaysSearchRequestLocationIDAirport && locationID.airportCode.isBlank()) ||
                (
                    locationID is StaysSearchRequestLocationIDLatLon &&
                        locationID.coordinates.latitude == 0.0 &&
                        locationID.coordinates.longitude == 0.0
                    )
        }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the contract that `createFromParcel` reads back, so adding, removing
     * or reordering a field means changing both in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(displayName)
            writeString(shortDisplayName)
            writeString(searchFormPrimary)
            writeString(searchFormSecondary)
            writeString(entityKey)
            writeString(objectID)
            writeString(timeZoneId)
            writeString(cityName)
            // The enum travels as its constant name; on reading, `valueOf` throws
            // IllegalArgumentException for a name it does not know.
            writeString(locationType.name)
            // Throws ClassCastException if the ID implementation is not Parcelable.
            writeParcelable(locationID as Parcelable, flags)
            writeString(cityIdForBuzz)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StaysSearchRequestLocation> {
            override fun createFromParcel(parcel: Parcel): StaysSearchRequestLocation = with(parcel) {
                StaysSearchRequestLocation(
                    readString()!!,
                    readString(),
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    LocationType.valueOf(readString()!!),
                    readParcelable<Parcelable>(StaysSearchRequestLocation::class.java.classLoader) as StaysSearchRequestLocationID,
                    readString(),
                )
            }

            // Array slots start as null and are filled by the caller.
            override fun newArray(size: Int): Array<out StaysSearchRequestLocation?> = arrayOfNulls(size)
        }

        /**
         * The first matching branch wins, and hotels give a city only when `isStayIdInLocation` is
         * set. Neighborhoods take `searchFormSecondary`, landmarks and addresses take
         * `localizedCityName`, and anything unmatched gives null.
         */
        private fun cityNameFor(
            smartyResult: SmartyResultBase,
            isStayIdInLocation: Boolean,
        ): String? {
            return when {
                smartyResult is SmartyResultHotel && isStayIdInLocation -> smartyResult.searchFormSecondary
                smartyResult is SmartyResultLandmark -> smartyResult.localizedCityName
                smartyResult is SmartyResultAddress -> smartyResult.localizedCityName
                smartyResult is SmartyResultNeighborhood -> smartyResult.searchFormSecondary
                smartyResult is CityLocation -> smartyResult.localizedCityOnly
                smartyResult is SmartyResultOffice -> smartyResult.localizedCityOnly
                else -> null
            }
        }

        /**
         * Branch order sets priority. For example, with `isPlaceIDEnabled` on, an airport that has
         * a non-empty `placeID` becomes PLACE_ID, not AIRPORT. Results with no matching ID,
         * including hotels when `isStayIdInLocation` is off, fall back to CITY.
         */
        private fun locationTypeFor(
            smartyResult: SmartyResultBase,
            isStayIdInLocation: Boolean,
            isPlaceIDEnabled: Boolean,
        ): LocationType {
            return when {
                smartyResult is SmartyResultHotel && isStayIdInLocation && smartyResult.hotelId?.isNotEmpty() == true ->
                    LocationType.STAY
                // A Google place with a non-empty `placeID` is typed GOOGLE_PLACE whether or not
                // `isPlaceIDEnabled` is set.
                smartyResult is SmartyResultGooglePlace && smartyResult.placeID?.isNotEmpty() == true ->
                    LocationType.GOOGLE_PLACE
                smartyResult.placeID?.isNotEmpty() == true && isPlaceIDEnabled ->
                    LocationType.PLACE_ID
                smartyResult is SmartyResultAirport && smartyResult.airportCode?.isNotEmpty() == true ->
                    LocationType.AIRPORT
                smartyResult is SmartyResultLandmark && smartyResult.landmarkId?.isNotEmpty() == true ->
                    LocationType.LANDMARK
                smartyResult is SmartyResultRegion && smartyResult.regionId?.isNotEmpty() == true ->
                    LocationType.REGION
                smartyResult is SmartyResultSubRegion && smartyResult.subRegionId.isNotEmpty() ->
                    LocationType.SUB_REGION
                smartyResult is SmartyResultFreeRegion && smartyResult.freeRegionId?.isNotEmpty() == true ->
                    LocationType.FREE_REGION
                smartyResult is SmartyResultNeighborhood && smartyResult.neighborhoodId?.isNotEmpty() == true ->
                    LocationType.NEIGHBORHOOD
                smartyResult is SmartyResultCountry && smartyResult.countryId?.isNotEmpty() == true ->
                    LocationType.COUNTRY
                // Addresses and offices become ADDRESS without any ID check.
                smartyResult is SmartyResultAddress || smartyResult is SmartyResultOffice ->
                    LocationType.ADDRESS
                else -> LocationType.CITY
            }
        }

        /**
         * Mostly follows the same priority as `locationTypeFor`, but here the Google place branch
         * comes last, after `CityLocation`. If no branch matches, the exception leaves the
         * secondary constructor, so no instance is built.
         */
        private fun locationIdFor(
            smartyResult: SmartyResultBase,
            isStayIdInLocation: Boolean,
            isPlaceIDEnabled: Boolean,
        ): StaysSearchRequestLocationID {
            return when {
                smartyResult is SmartyResultHotel && isStayIdInLocation && smartyResult.hotelId?.isNotEmpty() == true ->
                    StaysSearchRequestLocationIDSimple(smartyResult.hotelId!!)
                // Applies to any result type, so with the flag on, the `placeID` takes precedence
                // over type-specific IDs such as airport codes.
                smartyResult.placeID?.isNotEmpty() == true && isPlaceIDEnabled ->
                    StaysSearchRequestLocationIDSimple(smartyResult.placeID!!)
                // Keeps both the display airport code and `airportApiCode` together in one ID
                // object.
                smartyResult is SmartyResultAirport && smartyResult.airportCode?.isNotEmpty() == true ->
                    StaysSearchRequestLocationIDAirport(smartyResult.airportCode!!, smartyResult.airportApiCode)
                smartyResult is SmartyResultLandmark && smartyResult.landmarkId?.isNotEmpty() == true ->
                    StaysSearchRequestLocationIDSimple(smartyResult.landmarkId!!)
                smartyResult is SmartyResultRegion && smartyResult.regionId?.isNotEmpty() == true ->
                    StaysSearchRequestLocationIDSimple(smartyResult.regionId!!)
                smartyResult is SmartyResultFreeRegion && smartyResult.freeRegionId?.isNotEmpty() == true ->
                    StaysSearchRequestLocationIDSimple(smartyResult.freeRegionId!!)
                // `subRegionId` is checked without a null test, unlike the other IDs, so it is
                // treated as non-null.
                smartyResult is SmartyResultSubRegion && smartyResult.subRegionId.isNotEmpty() ->
                    StaysSearchRequestLocationIDSimple(smartyResult.subRegionId)
                smartyResult is SmartyResultNeighborhood && smartyResult.neighborhoodId?.isNotEmpty() == true ->
                    StaysSearchRequestLocationIDSimple(smartyResult.neighborhoodId!!)
                smartyResult is SmartyResultCountry && smartyResult.countryId?.isNotEmpty() == true ->
                    StaysSearchRequestLocationIDSimple(smartyResult.countryId!!)
                // Uses the address's display name as its ID. A null name becomes "", which
                // `isLocationIDEmpty` then reports as empty.
                smartyResult is SmartyResultAddress ->
                    StaysSearchRequestLocationIDSimple(smartyResult.localizedDisplayName.orEmpty())
                // Offices use `locationName` as their ID, with no emptiness check.
                smartyResult is SmartyResultOffice ->
                    StaysSearchRequestLocationIDSimple(smartyResult.locationName)
                // Matches any result implementing `CityLocation`; the same `cityId` is also stored
                // in `cityIdForBuzz` by the constructor.
                smartyResult is CityLocation ->
                    StaysSearchRequestLocationIDSimple(smartyResult.cityId)
                // Reached for a Google place with the flag off that none of the earlier branches
                // caught; a blank `placeID` falls through to the exception.
                smartyResult is SmartyResultGooglePlace && smartyResult.placeID?.isNotEmpty() == true ->
                    StaysSearchRequestLocationIDSimple(smartyResult.placeID.orEmpty())
                else -> throw IllegalArgumentException("No meaningful IDs provided by Smarty")
            }
        }
    }
}
