/*
 * A payment-method filter entry with its selected state, written to and read from a Parcel field
 * by field.
 */
package com.pelratra.android.search.flight.filters

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodFilterItem(
    val code: String,
    val name: String,
    val isSelected: Boolean) : Parcelable {

    /**
     * The write order must match the read order in `createFromParcel`: code, then name, then
     * selected.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        // The Boolean is stored as 1 or 0. On reading, any nonzero value means true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodFilterItem> = PaymentMethodFilterItemCreator()
    }

    class PaymentMethodFilterItemCreator : Parcelable.Creator<PaymentMethodFilterItem> {
        /**
         * `readString()!!` throws if it reads null. The two strings are written from non-null
         * properties.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentMethodFilterItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PaymentMethodFilterItem?> = arrayOfNulls(size)
    }
}
