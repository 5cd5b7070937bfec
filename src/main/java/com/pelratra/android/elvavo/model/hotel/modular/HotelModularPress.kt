/*
 * Carries a stay's press quotes, read by Gson from the pullQuotes key, between screens as a
 * Parcelable; the list is written and read as one typed list.
 */
package com.pelratra.android.elvavo.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.details.stays.modular.model.PullQuote

/** A promoted stay's press coverage: the quotes shown on its details screen. */
data class HotelModularPress(
    @SerializedName("pullQuotes") val pullQuotes: List<PullQuote>? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null survives the round trip.
        parcel.writeTypedList(pullQuotes)
    }

    companion object CREATOR : Parcelable.Creator<HotelModularPress> {
        override fun createFromParcel(parcel: Parcel): HotelModularPress =
            HotelModularPress(parcel.createTypedArrayList(PullQuote.CREATOR))

        override fun newArray(size: Int): Array<HotelModularPress?> = arrayOfNulls(size)
    }
}
