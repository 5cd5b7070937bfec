/*
 * Wraps an optional BriteRexFlights found under the "briteRex" JSON key. When parceling, it writes
 * an int flag first so a missing prediction round-trips as null.
 */
package com.pelratra.android.search.flight.briterex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import search.results2.SearchResultItem

data class BriteRexResponse(
    @SerializedName("briteRex")
    val briteRex: BriteRexFlights? = null
) : Parcelable, SearchResultItem {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int marks whether a prediction follows
        if (briteRex == null) {
            // Zero alone is the whole payload for a null prediction; nothing else is written.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            briteRex.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BriteRexResponse> {
        override fun createFromParcel(parcel: Parcel): BriteRexResponse {
            // The read mirrors the flag: 0 yields null, and any other value means BriteRexFlights
            // fields follow immediately in the parcel.
            return BriteRexResponse(
                briteRex = if (parcel.readInt() == 0) {
                    null
                } else {
                    BriteRexFlights.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<BriteRexResponse?> = arrayOfNulls(size)
    }
}
