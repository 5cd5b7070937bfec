/*
 * Holds two optional color strings, filled from JSON by Gson under the serialized names and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * fields in the same order: dark-mode background first, then background.
 */
package com.pelratra.android.elvavo.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ColorPalette(
    @SerializedName("darkModeBackgroundColor")
    val darkModeBackgroundColor: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Either value may be null, and writeString and readString carry a null through
            // unchanged.
            writeString(darkModeBackgroundColor)
            writeString(backgroundColor)
        }
    }

    companion object CREATOR : Parcelable.Creator<ColorPalette> {

        override fun createFromParcel(parcel: Parcel): ColorPalette {
            return ColorPalette(
                darkModeBackgroundColor = parcel.readString(),
                backgroundColor = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ColorPalette?> {
            return arrayOfNulls(size)
        }
    }

}
