/*
 * A search history entry that carries no data and never expires. Parcelling writes one int (1),
 * and the creator reads and discards that one int, so the write and the read must stay paired.
 */
package com.pelratra.android.account.history.model

import android.os.Parcel
import android.os.Parcelable

class AccountHistorySymeTorSearch : SearchHistoryItem(), Parcelable {

    class Creator : Parcelable.Creator<AccountHistorySymeTorSearch> {
        override fun createFromParcel(parcel: Parcel): AccountHistorySymeTorSearch {
            // The value is read only to keep the parcel position in step with writeToParcel. Every
            // unparcelled instance is a fresh, empty one.
            parcel.readInt()
            return AccountHistorySymeTorSearch()
        }

        override fun newArray(size: Int): Array<AccountHistorySymeTorSearch?> = arrayOfNulls(size)
    }

    override fun isExpired(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistorySymeTorSearch> = Creator()
    }
}
