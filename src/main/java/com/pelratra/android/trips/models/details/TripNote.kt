package com.pelratra.android.trips.models.details

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A note written on a trip, with who wrote it and when (epoch milliseconds; a note never edited has no modification date). */
data class TripNote(
    @SerializedName("encodedNoteId") val encodedNoteId: String? = null,
    @SerializedName("encodedTripId") val encodedTripId: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("creationDate") val creationDate: Long? = null,
    @SerializedName("modificationDate") val modificationDate: Long? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(encodedNoteId)
        writeString(encodedTripId)
        writeString(text)
        writeString(displayName)
        writeString(avatarUrl)
        writeValue(creationDate)
        writeValue(modificationDate)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripNote> = object : Parcelable.Creator<TripNote> {
            override fun createFromParcel(source: Parcel): TripNote = with(source) {
                TripNote(readString(), readString(), readString(), readString(), readString(),
                    readValue(Long::class.java.classLoader) as Long?, readValue(Long::class.java.classLoader) as Long?)
            }

            override fun newArray(size: Int): Array<TripNote?> = arrayOfNulls(size)
        }
    }
}
