/*
 * Holds the cars search form values taken from a URL: pickup and drop-off dates and times, plus
 * optional locations. It is Parcelable so it can be embedded in CarsFrontDoorDeepLinkAction.
 * writeToParcel and Creator.createFromParcel must handle the same six fields in the same order, or
 * the reads go out of step.
 */
package com.pelratra.android.common.linking.frontdoor.cars

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import java.time.LocalDate
import java.time.LocalTime

data class CarsSearchFormUrlParameters(
    val pickupDate: LocalDate,
    val dropOffDate: LocalDate,
    val pickupTime: LocalTime,
    val dropOffTime: LocalTime,
    val pickupLocation: CarSearchLocationParams? = null,
    val dropOffLocation: CarSearchLocationParams? = null,
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The java.time values are written as Serializable, with both dates first and then both
        // times.
        dest.writeSerializable(pickupDate)
        dest.writeSerializable(dropOffDate)
        dest.writeSerializable(pickupTime)
        dest.writeSerializable(dropOffTime)
        // writeParcelable accepts null, so a location left null is read back as null.
        dest.writeParcelable(pickupLocation, flags)
        dest.writeParcelable(dropOffLocation, flags)
    }

    class Creator : Parcelable.Creator<CarsSearchFormUrlParameters> {
        override fun createFromParcel(parcel: Parcel): CarsSearchFormUrlParameters {
            // Each cast throws a ClassCastException if the parcel's order does not match
            // writeToParcel.
            return CarsSearchFormUrlParameters(
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalTime,
                parcel.readSerializable() as LocalTime,
                parcel.readParcelable<CarSearchLocationParams>(CarsSearchFormUrlParameters::class.java.classLoader),
                parcel.readParcelable<CarSearchLocationParams>(CarsSearchFormUrlParameters::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<CarsSearchFormUrlParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarsSearchFormUrlParameters> = Creator()
    }
}
