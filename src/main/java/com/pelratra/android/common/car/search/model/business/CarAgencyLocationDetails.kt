/*
 * Holds a car rental agency location's display text, rating, airport, address and distance data,
 * and carries it between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Each nullable
 * non-string field is preceded by an int flag, 0 for null and 1 for present. Enum fields travel as
 * their constant name. The coordinates property turns geoPoint into a map LatLng.
 */
package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.pelratra.android.core.map.LatLng

data class CarAgencyLocationDetails(

    val locationId: String?,

    val geoPoint: CarAirportCoordinates?,

    val mainDisplayLine: String?,

    val secondaryDisplayLine: String?,

    val formattedScore: String?,

    val scoreDescription: String?,

    val numberOfReviews: String?,

    val isAirport: Boolean,

    val airportCode: String?,

    val airportName: String? = null,

    val terminalName: String?,

    val airportCountry: String? = null,

    val address: String?,

    val locationType: CarAgencyLocation.LocationType?,

    val locationCategory: PickupLocation?,

    val addressCity: String? = null,

    val city: String?,

    val cityId: String? = null,

    val countryCode: String? = null,

    val displayDistance: String? = null,

    val distanceToCityCenter: Double? = null,

    val distanceToSearchLocation: Double? = null,

    val distanceToUser: Double? = null,

    val iconResource: Int?
) : Parcelable {

    /**
     * Falls back to (0.0, 0.0) when geoPoint is null, so from this property alone a missing
     * geoPoint looks the same as a real point at 0,0.
     */
    val coordinates: LatLng
        get() = this.geoPoint?.let { LatLng(it.lat, it.lng) } ?: LatLng(0.0, 0.0)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel. A field added or moved
     * in one place but not the other shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(locationId)
        // geoPoint writes its own fields after the 1 flag, and the reader hands the same parcel to
        // CarAirportCoordinates.CREATOR to read them back.
        if (geoPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            geoPoint.writeToParcel(dest, flags)
        }
        dest.writeString(mainDisplayLine)
        dest.writeString(secondaryDisplayLine)
        dest.writeString(formattedScore)
        dest.writeString(scoreDescription)
        dest.writeString(numberOfReviews)
        // Written as 1 or 0. The reader treats any nonzero int as true.
        dest.writeInt(if (isAirport) 1 else 0)
        dest.writeString(airportCode)
        dest.writeString(airportName)
        dest.writeString(terminalName)
        dest.writeString(airportCountry)
        dest.writeString(address)
        // Enums are written by name. On reading, valueOf throws IllegalArgumentException if the
        // name matches no current constant.
        if (locationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(locationType.name)
        }
        if (locationCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(locationCategory.name)
        }
        dest.writeString(addressCity)
        dest.writeString(city)
        dest.writeString(cityId)
        dest.writeString(countryCode)
        dest.writeString(displayDistance)
        // For example, a distanceToCityCenter of 2.5 writes 1 and then 2.5, while null writes only
        // 0. The reader then skips readDouble, so the next flag lines up.
        if (distanceToCityCenter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(distanceToCityCenter)
        }
        if (distanceToSearchLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(distanceToSearchLocation)
        }
        if (distanceToUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(distanceToUser)
        }
        // Follows the same flag scheme, with the value written as an int.
        if (iconResource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconResource)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Creator<CarAgencyLocationDetails> = object : Creator<CarAgencyLocationDetails> {
            override fun createFromParcel(parcel: Parcel): CarAgencyLocationDetails {
                // Kotlin evaluates named arguments in the order they are written at the call site.
                // That order matches writeToParcel, so each readInt flag is consumed just before
                // the value it guards.
                return CarAgencyLocationDetails(
                    locationId = parcel.readString(),
                    geoPoint = if (parcel.readInt() == 0) null else CarAirportCoordinates.CREATOR.createFromParcel(parcel),
                    mainDisplayLine = parcel.readString(),
                    secondaryDisplayLine = parcel.readString(),
                    formattedScore = parcel.readString(),
                    scoreDescription = parcel.readString(),
                    numberOfReviews = parcel.readString(),
                    isAirport = parcel.readInt() != 0,
                    airportCode = parcel.readString(),
                    airportName = parcel.readString(),
                    terminalName = parcel.readString(),
                    airportCountry = parcel.readString(),
                    address = parcel.readString(),
                    locationType = if (parcel.readInt() == 0) null else CarAgencyLocation.LocationType.valueOf(parcel.readString()!!),
                    locationCategory = if (parcel.readInt() == 0) null else PickupLocation.valueOf(parcel.readString()!!),
                    addressCity = parcel.readString(),
                    city = parcel.readString(),
                    cityId = parcel.readString(),
                    countryCode = parcel.readString(),
                    displayDistance = parcel.readString(),
                    distanceToCityCenter = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    distanceToSearchLocation = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    distanceToUser = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    iconResource = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<CarAgencyLocationDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
