/*
 * Defines a parcelable filter over account notifications, whose default filter returns the list
 * unchanged. All is a singleton that keeps this default. It writes one int to the parcel, and its
 * creator reads that int back, discards it and returns the same object, so unparcelling preserves
 * identity.
 */
package com.pelratra.android.notification.center.filtering

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.notification.center.network.response.AccountNotification

interface AccountNotificationFilter : Parcelable {

    fun filter(notifications: List<AccountNotification>): List<AccountNotification> {
        return notifications
    }

    object All : AccountNotificationFilter {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This int must stay matched by the readInt in createFromParcel, or later reads from
            // the parcel fall out of step.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<All> {
            override fun createFromParcel(source: Parcel): All {
                source.readInt()
                return All
            }

            override fun newArray(size: Int): Array<All?> {
                return arrayOfNulls(size)
            }
        }
    }
}
