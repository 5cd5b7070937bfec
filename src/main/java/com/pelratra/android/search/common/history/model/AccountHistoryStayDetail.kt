/*
 * Holds a stay's display name and city for a history entry, parcelled as two nullable strings in a
 * fixed order.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountHistoryStayDetail(
    @SerializedName("name")
    val stayName: String? = null,

    @SerializedName("city")
    val cityDisplay: String? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel strings carry null themselves, so no presence flag is needed. The reader takes
        // the name and then the city, so swapping these writes would swap the two fields.
        dest.writeString(stayName)
        dest.writeString(cityDisplay)
    }

    class StayDetailCreator : Parcelable.Creator<AccountHistoryStayDetail> {

        override fun createFromParcel(parcel: Parcel): AccountHistoryStayDetail =
            AccountHistoryStayDetail(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<AccountHistoryStayDetail?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryStayDetail> = StayDetailCreator()
    }
}
