/*
 * Singleton deep link action with no payload that can pass through a Parcel: writeToParcel writes
 * one int, and the creator reads that int back and returns the same object, so the object is the
 * same after a round trip.
 */
package com.pelratra.android.linking

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

object PasskeysDeepLinkAction : DeepLinkAction {

    override fun toString(): String = "Passkeys deep link action"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PasskeysDeepLinkAction> = ParcelCreator()

    class ParcelCreator : Parcelable.Creator<PasskeysDeepLinkAction> {

        override fun createFromParcel(parcel: Parcel): PasskeysDeepLinkAction {
            // Reads the int written by writeToParcel so the parcel position stays aligned; its
            // value is ignored.
            parcel.readInt()
            return PasskeysDeepLinkAction
        }

        override fun newArray(size: Int): Array<PasskeysDeepLinkAction?> {
            return arrayOfNulls(size)
        }
    }
}
