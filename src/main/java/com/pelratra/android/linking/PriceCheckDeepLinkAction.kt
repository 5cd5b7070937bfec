/*
 * Singleton deep link action with no payload that can pass through a Parcel; it writes one int,
 * and the creator reads it back and returns the same object.
 */
package com.pelratra.android.linking

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

object PriceCheckDeepLinkAction : DeepLinkAction {

    override fun toString(): String = "Price Check deep link action"

    /**
     * Only the singleton is of this type, so equality comes down to identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PriceCheckDeepLinkAction) {
            return false
        }
        return true
    }

    /**
     * A fixed hash agrees with equals because only one instance exists.
     */
    override fun hashCode(): Int = 2046030030

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PriceCheckDeepLinkAction> = ParcelCreator()

    class ParcelCreator : Parcelable.Creator<PriceCheckDeepLinkAction> {

        override fun createFromParcel(parcel: Parcel): PriceCheckDeepLinkAction {
            parcel.readInt()
            return PriceCheckDeepLinkAction
        }

        override fun newArray(size: Int): Array<PriceCheckDeepLinkAction?> {
            return arrayOfNulls(size)
        }
    }
}
