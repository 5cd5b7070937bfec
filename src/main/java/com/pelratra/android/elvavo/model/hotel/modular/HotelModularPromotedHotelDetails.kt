/*
 * Holds promoted-hotel display data that Gson fills from the JSON keys in the annotations, and
 * makes it Parcelable so it can be passed between Android components. writeToParcel and the
 * private Parcel constructor must handle the same fields in the same order: an int flag, then a
 * count and the items for the amenities list, then four strings, then a flag and the press object.
 * Parcel rebuilds instances through CREATOR, which calls that constructor.
 */
package com.pelratra.android.elvavo.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotelModularPromotedHotelDetails(
    @field:SerializedName("featuredAmenities") val featuredAmenities: List<HotelModularFeaturedAmenities>? = null,
    @field:SerializedName("highlightedDescriptionTitle") val highlightedDescriptionTitle: String? = null,
    @field:SerializedName("highlightedDescription") val highlightedDescription: String? = null,
    @field:SerializedName("logo") val logo: String? = null,
    @field:SerializedName("darkModeLogo") val darkModeLogo: String? = null,
    @field:SerializedName("press") val press: HotelModularPress? = null
) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { HotelModularFeaturedAmenities.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) HotelModularPress.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * The write order must match the private constructor's read order exactly, because a Parcel
     * has no field names; if one side changes without the other, every later field is read from
     * the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets Kotlin smart-cast the nullable property, so its items can be written
        // without a null check on each use.
        val featuredAmenities = featuredAmenities
        if (featuredAmenities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The constructor reads this count as the List size, so two amenities are written as
            // 1, 2, then each amenity's own fields.
            parcel.writeInt(featuredAmenities.size)
            for (amenities in featuredAmenities) {
                amenities.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(highlightedDescriptionTitle)
        parcel.writeString(highlightedDescription)
        parcel.writeString(logo)
        parcel.writeString(darkModeLogo)
        val press = press
        if (press == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            press.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 marks that no special contents, such as file descriptors, are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotelModularPromotedHotelDetails> {
        override fun createFromParcel(parcel: Parcel): HotelModularPromotedHotelDetails {
            return HotelModularPromotedHotelDetails(parcel)
        }

        override fun newArray(size: Int): Array<HotelModularPromotedHotelDetails?> {
            return arrayOfNulls(size)
        }
    }
}
