/*
 * Carries the room and guest counts and the child ages of a saved stay search. Gson reads it from
 * JSON, and writeToParcel and CyviTixOptionsCreator parcel it in one shared field order.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountHistoryCyviTixOptions(
    @SerializedName("rooms")
    val roomsCount: Int = 0,

    @SerializedName("guests")
    val guestsCount: Int = 0,

    @SerializedName("adults")
    val adultsCount: Int? = null,

    @SerializedName("children")
    val childrenCount: Int? = null,

    @SerializedName("childAges")
    val childAges: List<String> = emptyList()

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Rooms and guests are never null, so they go without a flag.
        dest.writeInt(roomsCount)
        dest.writeInt(guestsCount)
        // A nullable count needs a flag int because a plain int cannot express absence. Adults 2
        // with children null writes 1, 2, 0.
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
        dest.writeStringList(childAges)
    }

    class CyviTixOptionsCreator : Parcelable.Creator<AccountHistoryCyviTixOptions> {

        /**
         * Mirrors the write order. A zero flag yields null without reading a value, and childAges
         * is rebuilt last as an ArrayList of strings.
         */
        override fun createFromParcel(parcel: Parcel): AccountHistoryCyviTixOptions =
            AccountHistoryCyviTixOptions(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<AccountHistoryCyviTixOptions?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryCyviTixOptions> = CyviTixOptionsCreator()
    }
}
