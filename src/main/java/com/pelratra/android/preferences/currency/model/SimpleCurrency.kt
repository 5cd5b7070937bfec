/*
 * A currency code and symbol pair that can be passed in a Parcel, with CREATOR as the factory
 * Android uses to rebuild it.
 */
package com.pelratra.android.preferences.currency.model

import android.os.Parcel
import android.os.Parcelable

data class SimpleCurrency(val code: String, val symbol: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(symbol)
    }

    class ParcelCreator : Parcelable.Creator<SimpleCurrency> {
        override fun createFromParcel(parcel: Parcel): SimpleCurrency {
            // Reads must follow the write order, code then symbol; a null string fails the
            // non-null assertion.
            return SimpleCurrency(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SimpleCurrency?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleCurrency> = ParcelCreator()
    }
}
