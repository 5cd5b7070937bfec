/*
 * Carries the hotel date selector's inputs across a Parcel: two Long dates, an optional buzz
 * request, an optional legend flag, an optional inactive-option title and optional earliest and
 * latest LocalDate bounds. A Parcel is read back by position, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. A field added, removed or
 * reordered in one must be changed in the other too.
 */
package com.pelratra.android.dateselector.hotels

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.calendar.net.HotelBuzzRequest
import java.time.LocalDate

data class HotelDateSelectorParameters(
    val startDate: Long,
    val endDate: Long,
    val buzzRequest: HotelBuzzRequest?,
    val showColorCodedLegend: Boolean?,
    val inactiveOptionTitle: String?,
    val earliestDate: LocalDate? = null,
    val latestDate: LocalDate? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable non-String field is preceded by an int marker, 0 for null and 1 for present,
     * which tells the reader whether to consume a payload.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startDate)
        dest.writeLong(endDate)
        if (buzzRequest == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            buzzRequest.writeToParcel(dest, flags)
        }
        if (showColorCodedLegend == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A non-null flag therefore takes two ints: true writes 1 then 1, false writes 1 then
            // 0, and null writes only a single 0.
            dest.writeInt(if (showColorCodedLegend) 1 else 0)
        }
        dest.writeString(inactiveOptionTitle)
        // LocalDate is Serializable, and a null date is written and read back as null, which the
        // nullable casts in createFromParcel accept.
        dest.writeSerializable(earliestDate)
        dest.writeSerializable(latestDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelDateSelectorParameters> =
            object : Parcelable.Creator<HotelDateSelectorParameters> {
                // Named arguments are evaluated in source order, so for the legend the first
                // readInt is the presence marker. The second readInt, done only when the marker is
                // non-zero, is the value itself.
                override fun createFromParcel(parcel: Parcel): HotelDateSelectorParameters {
                    return HotelDateSelectorParameters(
                        startDate = parcel.readLong(),
                        endDate = parcel.readLong(),
                        buzzRequest = if (parcel.readInt() == 0) null else HotelBuzzRequest.CREATOR.createFromParcel(
                            parcel
                        ),
                        showColorCodedLegend = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                        inactiveOptionTitle = parcel.readString(),
                        earliestDate = parcel.readSerializable() as LocalDate?,
                        latestDate = parcel.readSerializable() as LocalDate?
                    )
                }

                override fun newArray(size: Int): Array<HotelDateSelectorParameters?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
