/*
 * Makes the price alerts deep link action a parcelable singleton: writing stores one int, and
 * reading discards that int and returns the same object, so no state travels through the parcel.
 */
package com.pelratra.android.pricealerts.deeplink

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

object PriceAlertsDeepLinkAction : DeepLinkAction {

    @JvmField
    val CREATOR: Parcelable.Creator<PriceAlertsDeepLinkAction> = PriceAlertsDeepLinkActionCreator()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun toString() = "Price alerts deep link action"

    class PriceAlertsDeepLinkActionCreator : Parcelable.Creator<PriceAlertsDeepLinkAction> {
        override fun createFromParcel(parcel: Parcel): PriceAlertsDeepLinkAction {
            // Consumes the int written by writeToParcel so the parcel's read position matches what
            // was written.
            parcel.readInt()
            return PriceAlertsDeepLinkAction
        }

        override fun newArray(size: Int) = arrayOfNulls<PriceAlertsDeepLinkAction?>(size)
    }
}
