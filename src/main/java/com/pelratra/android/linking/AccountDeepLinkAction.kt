/*
 * Makes the account deep link action a single Parcelable instance: writing puts one int marker in
 * the parcel, and CREATOR reads that marker back and returns the same object, so identity is kept
 * across parceling.
 */
package com.pelratra.android.linking

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

object AccountDeepLinkAction : DeepLinkAction {
    override fun toString(): String = "Account deep link action"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

     @JvmField
     val CREATOR = object : Parcelable.Creator<AccountDeepLinkAction> {
         override fun createFromParcel(parcel: Parcel): AccountDeepLinkAction {
             // Reads the marker only to keep the parcel position in step with writeToParcel; its
             // value is ignored.
             parcel.readInt()
             return AccountDeepLinkAction
         }

         override fun newArray(size: Int): Array<AccountDeepLinkAction?> {
             return arrayOfNulls(size)
         }
     }
}
