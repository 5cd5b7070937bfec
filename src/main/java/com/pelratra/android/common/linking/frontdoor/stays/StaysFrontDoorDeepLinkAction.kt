/*
 * Parcelable deep link action for the stays front door, carrying the search parameters and
 * optional raw filter tags. writeToParcel and CREATOR must agree on the order of fields.
 */
package com.pelratra.android.common.linking.frontdoor.stays

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

internal data class StaysFrontDoorDeepLinkAction(
    val parameters: StaysSearchFormUrlParameters,
    val filterTags: String? = null,
) : DeepLinkAction {
    /**
     * Writes the parameters first and the tags second, and createFromParcel reads them back in
     * that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        parameters.writeToParcel(dest, flags)
        dest.writeString(filterTags)
    }

    override fun describeContents(): Int = 0
    /**
     * The parameters are rebuilt through their own CREATOR before the tags string is read.
     */
    companion object CREATOR : Parcelable.Creator<StaysFrontDoorDeepLinkAction> {
        override fun createFromParcel(parcel: Parcel): StaysFrontDoorDeepLinkAction {
            return StaysFrontDoorDeepLinkAction(
                StaysSearchFormUrlParameters.CREATOR.createFromParcel(parcel),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<StaysFrontDoorDeepLinkAction?> {
            return arrayOfNulls(size)
        }
    }
}
