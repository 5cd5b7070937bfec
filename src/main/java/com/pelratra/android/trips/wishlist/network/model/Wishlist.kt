/*
 * A wishlist entry that Gson fills from JSON using the field names in the annotations, and that
 * Android can pass between components as a Parcelable. writeToParcel writes the fields in
 * declaration order and puts an int marker before the optional destinationType name.
 * WishlistCreator reads them back in exactly that order, so any new or reordered field must change
 * in both places at once. encodedTripId joins tripId and tripHash into the single id the
 * repository uses for removal.
 */
package com.pelratra.android.trips.wishlist.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import destinations.DestinationType

data class Wishlist(
    @SerializedName("airportCode") val airportCode: String? = null,
    @SerializedName("destinationId") val destinationId: String? = null,
    @SerializedName("destinationType") val destinationType: DestinationType? = null,
    @SerializedName("placeId") val placeId: String? = null,
    @SerializedName("tripHash") val tripHash: String? = null,
    @SerializedName("tripId") val tripId: String? = null,
    @SerializedName("tripName") val tripName: String? = null,
) : Parcelable {

    /**
     * The string template joins the two parts with no separator: tripId "12" and tripHash "ab"
     * give "12ab". A null part appears as the text "null".
     */
    val encodedTripId: String
        get() = "$tripId$tripHash"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.airportCode)
        dest.writeString(this.destinationId)
        // A 0 marker means null and a 1 marker means a name follows. The enum is written by name
        // and read back with valueOf, so renaming a DestinationType constant makes valueOf throw
        // on parcels written with the old name.
        if (this.destinationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.destinationType.name)
        }
        dest.writeString(this.placeId)
        dest.writeString(this.tripHash)
        dest.writeString(this.tripId)
        dest.writeString(this.tripName)
    }

    class WishlistCreator : Parcelable.Creator<Wishlist> {
        override fun createFromParcel(inParcel: Parcel): Wishlist {
            // The arguments are positional and read in the same order writeToParcel wrote them.
            // The int for destinationType is read before its optional string.
            return Wishlist(
                inParcel.readString(),
                inParcel.readString(),
                if (inParcel.readInt() == 0) null else DestinationType.valueOf(inParcel.readString()!!),
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Wishlist?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wishlist> = WishlistCreator()
    }
}
