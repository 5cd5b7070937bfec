/*
 * Holds a flight's departure and arrival airport codes, departure date, airline code and carrier
 * number as a hand-written Parcelable. The nested creator must read the fields in exactly the
 * order writeToParcel writes them, or values land in the wrong fields.
 */
package com.pelratra.android.trips.details

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class TripDetailsIntentScrollInfo(
    val deeplinkDepartureAirportCode: String,
    val deeplinkArrivalAirportCode: String,
    val deeplinkDepartureDate: LocalDate,
    val deeplinkAirlineCode: String,
    val deeplinkCarrierNumber: String,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deeplinkDepartureAirportCode)
        dest.writeString(deeplinkArrivalAirportCode)
        // The date is written with Java serialization, which LocalDate supports, and the creator
        // casts it back.
        dest.writeSerializable(deeplinkDepartureDate)
        dest.writeString(deeplinkAirlineCode)
        dest.writeString(deeplinkCarrierNumber)
    }

    // Reads the fields back in the order written by writeToParcel.
    class TripDetailsIntentScrollInfoCreator : Parcelable.Creator<TripDetailsIntentScrollInfo> {
        override fun createFromParcel(parcel: Parcel): TripDetailsIntentScrollInfo {
            return TripDetailsIntentScrollInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as LocalDate,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TripDetailsIntentScrollInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDetailsIntentScrollInfo> = TripDetailsIntentScrollInfoCreator()
    }
}
