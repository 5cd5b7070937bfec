/*
 * Carries the prefilled values of a flight search form taken from a URL, and parcels them by hand.
 * Only the two dates are required; every other field may be null, meaning the URL left it unset.
 * writeToParcel and CREATOR must read and write fields in exactly the same order, because a Parcel
 * has no field names. Any field added to the class needs matching steps in both places.
 */
package com.pelratra.android.common.linking.frontdoor.flights

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import java.time.LocalDate

data class FlightsSearchFormUrlParameters(
    val departureDate: LocalDate,
    val returnDate: LocalDate,
    val origin: FlightSearchAirportParams? = null,
    val destination: FlightSearchAirportParams? = null,
    val adultsCount: Int? = null,
    val childrenCount: Int? = null,
    val youthsCount: Int? = null,
    val seniorsCount: Int? = null,
    val studentsCount: Int? = null,
    val lapInfantsCount: Int? = null,
    val seatInfantsCount: Int? = null,
    val cabinClass: CabinType? = null,
    val isOneWay: Boolean = false,
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is written as a presence flag (0/1) followed by the value when present
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The dates go in as Serializable and are cast back to LocalDate on read.
        dest.writeSerializable(departureDate)
        dest.writeSerializable(returnDate)
        // writeParcelable also handles null, and readParcelable then returns null, so these need
        // no presence flag.
        dest.writeParcelable(origin, flags)
        dest.writeParcelable(destination, flags)
        if (adultsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(adultsCount)
        }
        if (childrenCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(childrenCount)
        }
        if (youthsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(youthsCount)
        }
        if (seniorsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(seniorsCount)
        }
        if (studentsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(studentsCount)
        }
        if (lapInfantsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lapInfantsCount)
        }
        if (seatInfantsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(seatInfantsCount)
        }
        // The cabin is stored by enum name and restored with valueOf, so renaming an entry makes a
        // parcel written before the rename fail to read.
        if (cabinClass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(cabinClass.name)
        }
        // Read back as true for any value other than 0.
        dest.writeInt(if (isOneWay) 1 else 0)
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<FlightsSearchFormUrlParameters> {
        override fun createFromParcel(parcel: Parcel): FlightsSearchFormUrlParameters {
            // Each nullable count reads its flag first, then its value only if the flag is not 0.
            // For example, adultsCount = 2 is written as 1, 2 and reads back as 2, while null is
            // written as 0 and nothing more is read.
            return FlightsSearchFormUrlParameters(
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalDate,
                parcel.readParcelable(FlightsSearchFormUrlParameters::class.java.classLoader),
                parcel.readParcelable(FlightsSearchFormUrlParameters::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.let { CabinType.valueOf(parcel.readString()!!) },
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<FlightsSearchFormUrlParameters?> {
            return arrayOfNulls(size)
        }
    }
}
