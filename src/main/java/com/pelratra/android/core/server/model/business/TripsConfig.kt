/*
 * Holds trip notification settings and makes them Parcelable by hand. The nullable email is
 * written first, then the SMS flag as an int, and TripsConfigCreator reads them back in that
 * order.
 */
package com.pelratra.android.core.server.model.business

import android.os.Parcel
import android.os.Parcelable

data class TripsConfig(
    val emailAddress: String? = null,
    val isSMSNotificationsEnabled: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(emailAddress)
        writeInt(if (isSMSNotificationsEnabled) 1 else 0)
    }

    class TripsConfigCreator : Parcelable.Creator<TripsConfig> {
        /**
         * The email is read without an assertion so it may stay null; any non-zero int becomes
         * true.
         */
        override fun createFromParcel(parcel: Parcel) = TripsConfig(parcel.readString(), parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<TripsConfig>(size)
    }

    companion object {
        @JvmField
        val CREATOR = TripsConfigCreator()
    }
}
