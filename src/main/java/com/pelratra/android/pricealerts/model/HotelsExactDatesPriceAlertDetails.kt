/*
 * Holds the details of a hotel price alert for one fixed stay, read from JSON by Gson and passed
 * between Android components as a Parcelable. Both dates go through SecondsDateTypeAdapter when
 * Gson reads or writes them. The sort hooks expose the location name and the check-in date.
 * writeToParcel and createFromParcel must handle the fields in the same order: five strings, then
 * two serialized dates, then three nullable ints, each with a flag in front.
 */
package com.pelratra.android.pricealerts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.SecondsDateTypeAdapter
import java.time.LocalDate

data class HotelsExactDatesPriceAlertDetails(
    @SerializedName("cityId")
    val cityId: String? = null,
    @SerializedName("cityName")
    val localizedLocationName: String? = null,
    @SerializedName("hotelId")
    val hotelId: String? = null,
    @SerializedName("hotelName")
    val hotelName: String? = null,
    @SerializedName("hotelImageUrl")
    val hotelImagePath: String? = null,
    @JsonAdapter(SecondsDateTypeAdapter::class)
    @SerializedName("departDate")
    val checkInDate: LocalDate? = null,
    @JsonAdapter(SecondsDateTypeAdapter::class)
    @SerializedName("returnDate")
    val checkOutDate: LocalDate? = null,
    @SerializedName("rooms")
    val roomCount: Int? = null,
    @SerializedName("hotelTravellers")
    val guestCount: Int? = null,
    @SerializedName("stars")
    val stars: Int? = null
) : PriceAlertDetails {

    override val sortableDestination: String?
        get() = localizedLocationName

    /**
     * The priceAlertType argument is not used, so every alert type sorts by the check-in date.
     */
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? {
        return checkInDate
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here defines the parcel layout. Any added or reordered field needs the
     * same change in createFromParcel, or later reads will pick up the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityId)
        dest.writeString(localizedLocationName)
        dest.writeString(hotelId)
        dest.writeString(hotelName)
        dest.writeString(hotelImagePath)
        dest.writeSerializable(checkInDate)
        dest.writeSerializable(checkOutDate)
        // Nullable ints are written as a presence flag (0/1) followed by the value when present
        (roomCount ?: run { dest.writeInt(0); null })?.let {
            // For roomCount = 2 this writes the ints 1 and 2. For null, the run block writes 0 and
            // returns null, so this let is skipped and only the 0 is written.
            dest.writeInt(1)
            dest.writeInt(it)
        }
        (guestCount ?: run { dest.writeInt(0); null })?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }
        (stars ?: run { dest.writeInt(0); null })?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }
    }

    class HotelsExactDatesPriceAlertDetailsCreator : Parcelable.Creator<HotelsExactDatesPriceAlertDetails> {
        /**
         * Reads in the order writeToParcel wrote. Each nullable int reads its flag first and reads
         * a second int only when the flag is nonzero, so a null leaves the position on the next
         * field's flag.
         */
        override fun createFromParcel(parcel: Parcel): HotelsExactDatesPriceAlertDetails = HotelsExactDatesPriceAlertDetails(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as LocalDate?,
            parcel.readSerializable() as LocalDate?,
            (if (parcel.readInt() != 0) parcel.readInt() else null),
            (if (parcel.readInt() != 0) parcel.readInt() else null),
            (if (parcel.readInt() != 0) parcel.readInt() else null),
        )

        override fun newArray(size: Int): Array<HotelsExactDatesPriceAlertDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelsExactDatesPriceAlertDetails> =
            HotelsExactDatesPriceAlertDetailsCreator()
    }
}
