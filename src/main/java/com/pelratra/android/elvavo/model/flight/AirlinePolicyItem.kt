/*
 * A single airline policy entry holds localized text plus light and dark image URLs. It is mapped
 * from JSON through Gson annotations and parcelled by hand. AirlinePolicy writes and reads each
 * item through these same methods inside its own parcel, so an item's bytes sit between the list
 * size and the next item.
 */
package com.pelratra.android.elvavo.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AirlinePolicyItem(
    localizedText: String?,
    imageUrl: String?,
    darkModeImageUrl: String?
) : Parcelable {

    @SerializedName("localizedText")
    val localizedText: String? = localizedText

    @SerializedName("imageUrl")
    val imageUrl: String? = imageUrl

    @SerializedName("darkModeImageUrl")
    val darkModeImageUrl: String? = darkModeImageUrl

    constructor() : this(null, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator reads the strings in this same order, so swapping any two writes would swap
        // those fields on restore. Null strings come back as null.
        dest.writeString(localizedText)
        dest.writeString(imageUrl)
        dest.writeString(darkModeImageUrl)
    }

    class AirlinePolicyItemCreator : Parcelable.Creator<AirlinePolicyItem> {
        override fun createFromParcel(src: Parcel): AirlinePolicyItem {
            val localizedText = src.readString()
            val imageUrl = src.readString()
            val darkModeImageUrl = src.readString()
            return AirlinePolicyItem(localizedText, imageUrl, darkModeImageUrl)
        }

        override fun newArray(size: Int) = arrayOfNulls<AirlinePolicyItem?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AirlinePolicyItem> = AirlinePolicyItemCreator()
    }
}
