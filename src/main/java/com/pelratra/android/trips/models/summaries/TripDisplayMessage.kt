package com.pelratra.android.trips.models.summaries

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A message the trips service asks to show on a trip (a header, a text and an optional link). */
data class TripDisplayMessage(
    @SerializedName("localizedHeaderText") val localizedHeaderText: String? = null,
    @SerializedName("localizedText") val localizedText: String? = null,
    @SerializedName("localizedLinkText") val localizedLinkText: String? = null,
    @SerializedName("linkUrl") val linkUrl: String? = null
) : Parcelable {

    /** Row key of the stored message; 0 until stored. */
    var id: Long = 0

    /** Encoded id of the trip this stored message belongs to. */
    var tripDetailsId: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(localizedHeaderText)
        writeString(localizedText)
        writeString(localizedLinkText)
        writeString(linkUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDisplayMessage> = object : Parcelable.Creator<TripDisplayMessage> {
            override fun createFromParcel(source: Parcel): TripDisplayMessage = with(source) {
                TripDisplayMessage(readString(), readString(), readString(), readString())
            }

            override fun newArray(size: Int): Array<TripDisplayMessage?> = arrayOfNulls(size)
        }
    }
}
