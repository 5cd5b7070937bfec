/*
 * Carries a title and a message that Gson reads from the keys "localizedTitle" and
 * "localizedMessage", and parcels them as two plain strings.
 */
package com.pelratra.android.elvavo.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotelModularSignUpConfirmation(
    @field:SerializedName("localizedTitle") val title: String? = null,
    @field:SerializedName("localizedMessage") val message: String? = null
) : Parcelable {

    /**
     * Reads title then message, the same order writeToParcel writes them; writeString and
     * readString handle null themselves, so no presence flag is needed here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotelModularSignUpConfirmation> {
        override fun createFromParcel(parcel: Parcel): HotelModularSignUpConfirmation {
            return HotelModularSignUpConfirmation(parcel)
        }

        override fun newArray(size: Int): Array<HotelModularSignUpConfirmation?> {
            return arrayOfNulls(size)
        }
    }
}
