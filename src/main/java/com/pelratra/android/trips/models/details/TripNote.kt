package com.pelratra.android.trips.models.details

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A note written on a trip, with who wrote it and when (epoch milliseconds; a note never edited has
 * no modification date). The text holds its places and links as tags ([~place:uiId|name],
 * [~url:position|title]) that point into places and links. canEdit: the service's word that the
 * caller may change the note.
 */
data class TripNote(
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("encodedNoteId") val encodedNoteId: String? = null,
    @SerializedName("encodedTripId") val encodedTripId: String? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("creationDate") val creationDate: Long? = null,
    @SerializedName("modificationDate") val modificationDate: Long? = null,
    @SerializedName("canEdit") val canEdit: Boolean? = null,
    @SerializedName("places") val places: MutableList<TripNotePlace> = mutableListOf(),
    @SerializedName("links") val links: MutableList<TripNoteLink> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(avatarUrl)
        writeString(encodedNoteId)
        writeString(encodedTripId)
        writeString(text)
        writeString(displayName)
        writeValue(creationDate)
        writeValue(modificationDate)
        writeValue(canEdit)
        writeList(places)
        writeList(links)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripNote> = object : Parcelable.Creator<TripNote> {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): TripNote = with(source) {
                TripNote(readString(), readString(), readString(), readString(), readString(),
                    readValue(Long::class.java.classLoader) as Long?, readValue(Long::class.java.classLoader) as Long?,
                    readValue(Boolean::class.java.classLoader) as Boolean?,
                    readArrayList(TripNotePlace::class.java.classLoader) as MutableList<TripNotePlace>,
                    readArrayList(TripNoteLink::class.java.classLoader) as MutableList<TripNoteLink>)
            }

            override fun newArray(size: Int): Array<TripNote?> = arrayOfNulls(size)
        }
    }
}
