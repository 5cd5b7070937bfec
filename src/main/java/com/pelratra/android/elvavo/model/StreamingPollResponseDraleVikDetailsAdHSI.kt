/*
 * Holds the name and picture URL of an inline ad's hotel and carries them across a Parcel by hand,
 * writing both strings in declaration order and reading them back in that same order.
 */
package com.pelratra.android.elvavo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The hotel an inline ad shows ("hotel"): its name and picture.
 */
data class StreamingPollResponseDraleVikDetailsAdHSI(
    @SerializedName("name") val name: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Either string may be null, and a null string read back stays null.
        dest.writeString(name)
        dest.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingPollResponseDraleVikDetailsAdHSI> =
            object : Parcelable.Creator<StreamingPollResponseDraleVikDetailsAdHSI> {
                // The arguments are positional: the first string read becomes name and the second
                // imageUrl, matching the write order.
                override fun createFromParcel(source: Parcel) =
                    StreamingPollResponseDraleVikDetailsAdHSI(source.readString(), source.readString())

                override fun newArray(size: Int) = arrayOfNulls<StreamingPollResponseDraleVikDetailsAdHSI>(size)
            }
    }
}
