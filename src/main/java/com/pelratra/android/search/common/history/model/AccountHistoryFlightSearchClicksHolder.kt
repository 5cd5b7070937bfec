/*
 * Holds the flight clicks that Gson reads from the "clicks" key and lets them be passed as a
 * Parcelable. writeToParcel writes the click count and then each click, and ClicksHolderCreator
 * reads them back in that same layout.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountHistoryFlightSearchClicksHolder(
    @SerializedName("clicks")
    val clicks: List<AccountHistoryFlightClick> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The count tells the creator how many clicks follow, so an empty list writes only 0
            // and is read back as an empty list.
            writeInt(clicks.size)
            clicks.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryFlightSearchClicksHolder> = ClicksHolderCreator()
    }

    class ClicksHolderCreator : Parcelable.Creator<AccountHistoryFlightSearchClicksHolder> {
        override fun createFromParcel(source: Parcel): AccountHistoryFlightSearchClicksHolder {
            val clicksSize = source.readInt()
            // Each click is read in written order by the click type's own creator, which must
            // consume exactly what that click's writeToParcel wrote.
            val clicks = (0 until clicksSize).map { AccountHistoryFlightClick.CREATOR.createFromParcel(source) }
            return AccountHistoryFlightSearchClicksHolder(clicks)
        }

        override fun newArray(size: Int): Array<AccountHistoryFlightSearchClicksHolder?> {
            return arrayOfNulls(size)
        }
    }
}
