/*
 * Pairs a deep link stays request with a flag that forces the details page, and makes the pair
 * Parcelable. The request's fields are written inline through its own writeToParcel, not as a
 * nested Parcelable, with the flag written after them. Reading uses the request's CREATOR first
 * and then the flag, so this order must stay fixed.
 */
package com.pelratra.android.search.hotels.linking

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

data class StaysSearchDeepLinkAction(
    val request: DeepLinkStaysSearchRequest,
    val isDetailsPageForced: Boolean,
) : DeepLinkAction, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No class name is written here, so the reader must call
        // DeepLinkStaysSearchRequest.CREATOR directly rather than readParcelable.
        request.writeToParcel(dest, flags)
        dest.writeInt(if (isDetailsPageForced) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<StaysSearchDeepLinkAction> {
            override fun createFromParcel(parcel: Parcel): StaysSearchDeepLinkAction {
                return StaysSearchDeepLinkAction(
                    request = DeepLinkStaysSearchRequest.CREATOR.createFromParcel(parcel),
                    isDetailsPageForced = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<StaysSearchDeepLinkAction?> = arrayOfNulls(size)
        }
    }
}
