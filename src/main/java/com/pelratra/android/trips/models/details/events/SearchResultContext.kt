/*
 * Holds two optional booking option ids, filled by Gson from JSON and carried in a Parcel.
 * writeToParcel and CREATOR must handle the two strings in the same order, because a Parcel stores
 * them by position, not by name.
 */
package com.pelratra.android.trips.models.details.events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchResultContext(
        @SerializedName("additionalBookingOptionId")
        val additionalBookingOptionId: String? = null,
        @SerializedName("bookingOptionId")
        val bookingOptionId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads positionally with additionalBookingOptionId first, so swapping
        // these two writes would swap the ids on the way back.
        dest.writeString(additionalBookingOptionId)
        dest.writeString(bookingOptionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultContext> = object : Parcelable.Creator<SearchResultContext> {
            override fun createFromParcel(parcel: Parcel): SearchResultContext {
                // Null ids survive the round trip, since writeString and readString both carry
                // null.
                return SearchResultContext(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SearchResultContext?> {
                return arrayOfNulls(size)
            }
        }
    }
}
