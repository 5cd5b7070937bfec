/*
 * Cars front door deep link action that holds the search form parameters and optional filter tags,
 * written to a Parcel in a fixed order.
 */
package com.pelratra.android.common.linking.frontdoor.cars

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

data class CarsFrontDoorDeepLinkAction(
    val parameters: CarsSearchFormUrlParameters,
    val filterTags: String? = null,
) : DeepLinkAction {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parameters are written inline rather than as a nested Parcelable, so Creator must
        // read them first through CarsSearchFormUrlParameters.CREATOR, before the filter tags
        // string.
        parameters.writeToParcel(dest, flags)
        dest.writeString(filterTags)
    }

    class Creator : Parcelable.Creator<CarsFrontDoorDeepLinkAction> {
        override fun createFromParcel(parcel: Parcel): CarsFrontDoorDeepLinkAction {
            return CarsFrontDoorDeepLinkAction(
                CarsSearchFormUrlParameters.CREATOR.createFromParcel(parcel),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CarsFrontDoorDeepLinkAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarsFrontDoorDeepLinkAction> = Creator()
    }
}
