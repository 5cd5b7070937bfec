/*
 * Parcelable holder for stays search form fields. Dates are written as Serializable. Each nullable
 * count is written as a presence flag (0 or 1) followed by its value only when present, and the
 * children's ages go last as a string list. createFromParcel reads the fields back in exactly this
 * order.
 */
package com.pelratra.android.common.linking.frontdoor.stays

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import java.time.LocalDate

data class StaysSearchFormUrlParameters(
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
    val location: StaysSearchRequestLocation? = null,
    val adultsCount: Int? = null,
    val childrenCount: Int? = null,
    val childrenAges: List<String> = emptyList(),
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Check-in must be written before check-out, because the reader casts the serializables in
        // that order.
        dest.writeSerializable(checkInDate)
        dest.writeSerializable(checkOutDate)
        dest.writeParcelable(location, flags)
        // For example, adultsCount 2 writes 1 then 2, while null writes only 0. The reader reads a
        // value only after a non-zero flag.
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
        // The list is always written, even when empty, so createStringArrayList gets a list back.
        dest.writeStringList(childrenAges)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StaysSearchFormUrlParameters> {
        override fun createFromParcel(parcel: Parcel): StaysSearchFormUrlParameters {
            return StaysSearchFormUrlParameters(
                checkInDate = parcel.readSerializable() as LocalDate,
                checkOutDate = parcel.readSerializable() as LocalDate,
                location = parcel.readParcelable(StaysSearchFormUrlParameters::class.java.classLoader),
                adultsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                childrenCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                childrenAges = parcel.createStringArrayList()!!,
            )
        }

        override fun newArray(size: Int): Array<StaysSearchFormUrlParameters?> {
            return arrayOfNulls(size)
        }
    }
}
