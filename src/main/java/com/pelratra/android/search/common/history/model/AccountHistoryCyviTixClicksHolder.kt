/*
 * Wraps the list of stay clicks recorded for one history search so that the whole list can be
 * parcelled as a single nested object.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountHistoryCyviTixClicksHolder(
    @SerializedName("clicks")
    val clicks: List<AccountHistoryStayClick> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many click bodies follow. Two clicks give
        // the int 2 and then two bodies back to back, and an empty list writes only 0.
        dest.writeInt(clicks.size)
        for (click in clicks) {
            click.writeToParcel(dest, flags)
        }
    }

    class CyviTixClicksHolderCreator : Parcelable.Creator<AccountHistoryCyviTixClicksHolder> {

        override fun createFromParcel(parcel: Parcel): AccountHistoryCyviTixClicksHolder {
            val count = parcel.readInt()
            // Pre-sized from the count, and the loop stops when i reaches it.
            val list = ArrayList<AccountHistoryStayClick>(count)
            var i = 0
            while (i != count) {
                list.add(AccountHistoryStayClick.CREATOR.createFromParcel(parcel))
                i++
            }
            return AccountHistoryCyviTixClicksHolder(list)
        }

        override fun newArray(size: Int): Array<AccountHistoryCyviTixClicksHolder?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryCyviTixClicksHolder> = CyviTixClicksHolderCreator()
    }
}
