/*
 * Singleton deep link action for the front door, with a Parcelable form that carries no data.
 */
package com.pelratra.android.common.linking.frontdoor

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

data object FrontDoorDeepLinkAction : DeepLinkAction {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A placeholder int is written, and createFromParcel must read it back so that later reads
        // from a shared parcel stay aligned.
        dest.writeInt(1)
    }

    override fun toString(): String = "Front door deep link action"

    class Creator : Parcelable.Creator<FrontDoorDeepLinkAction> {
        override fun createFromParcel(parcel: Parcel): FrontDoorDeepLinkAction {
            parcel.readInt()
            // Always returns the same object, so unparcelling never creates a new instance.
            return FrontDoorDeepLinkAction
        }

        override fun newArray(size: Int): Array<FrontDoorDeepLinkAction?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<FrontDoorDeepLinkAction> = Creator()
}
