/*
 * Writes an airport's code, optional API code and nearby-airports flag to a Parcel, and reads them
 * back in the same order.
 */
package com.pelratra.android.search.flight.linking

import android.os.Parcel
import android.os.Parcelable

data class FlightSEODeepLinkActionAirport(
    val airportCode: String = "",
    val airportApiCode: String? = null,
    val isNearbyAirportsIncluded: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(airportCode)
        dest.writeString(airportApiCode)
        // The Boolean is stored as 1 or 0 and is restored by testing for non-zero.
        dest.writeInt(if (isNearbyAirportsIncluded) 1 else 0)
    }

    class FlightSEODeepLinkActionAirportCreator : Parcelable.Creator<FlightSEODeepLinkActionAirport> {
        override fun createFromParcel(parcel: Parcel): FlightSEODeepLinkActionAirport {
            // The code is read with a non-null assertion, so a null string at that position throws
            // instead of building an airport. writeToParcel never writes null there, because
            // airportCode is non-nullable.
            return FlightSEODeepLinkActionAirport(
                airportCode = parcel.readString()!!,
                airportApiCode = parcel.readString(),
                isNearbyAirportsIncluded = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FlightSEODeepLinkActionAirport?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSEODeepLinkActionAirport> = FlightSEODeepLinkActionAirportCreator()
    }
}
