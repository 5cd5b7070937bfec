package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable

/**
 * A car feature as the search result names it: its API code (e.g. a door or fuel key), the
 * localized label to show and an optional icon.
 */
data class CarFeatureLocalized(
    val code: String = "",
    val name: String? = null,
    val icon: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarFeatureLocalized> = object : Parcelable.Creator<CarFeatureLocalized> {
            override fun createFromParcel(parcel: Parcel): CarFeatureLocalized =
                CarFeatureLocalized(parcel.readString() ?: "", parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<CarFeatureLocalized?> = arrayOfNulls(size)
        }

        /** The label of the first feature whose code is apiKey, or null when none has it. */
        @JvmStatic
        fun localizedTextFromApiKey(features: List<CarFeatureLocalized>?, apiKey: String?): String? =
            features?.firstOrNull { it.code == apiKey }?.name
    }
}
