/*
 * Carries one hotel provider's cash-back promotion fields, filled from JSON through the
 * SerializedName keys and passed between Android components as a hand-written Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order with
 * the same encodings, or every later field is read from the wrong slot. The nullable provider enum
 * is stored as a flag followed by its name, and the Boolean is stored as an int.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class HotelProviderCashBack(
    @SerializedName("cashBackProvider")
    val provider: PromotionType? = null,

    @SerializedName("cashBackProviderLogoUrl")
    val cashBackProviderLogoUrl: String? = null,

    @SerializedName("localizedText")
    val localizedText: String? = null,

    @SerializedName("localizedPrice")
    val localizedPrice: String? = null,

    @SerializedName("localizedBasePrice")
    val localizedBasePrice: String? = null,

    @SerializedName("localizedFullPrice")
    val localizedFullPrice: String? = null,

    @SerializedName("localizedCashBackPercent")
    val localizedCashBackPercent: String? = null,

    @SerializedName("discountCode")
    val discountCode: String? = null,

    @SerializedName("localizedDiscountText")
    val discountText: String? = null,

    @SerializedName("detailsUrl")
    val detailsUrl: String? = null,

    @SerializedName("tooltipTitle")
    val tooltipTitle: String? = null,

    @SerializedName("tooltipText")
    val tooltipText: String? = null,

    @SerializedName("tooltipActionText")
    val tooltipActionText: String? = null,

    @SerializedName("isStrikeThroughPrice")
    val isStrikeThroughPrice: Boolean = false,

    @SerializedName("localizedPriceText")
    val localizedPriceText: String? = null,

    @SerializedName("localizedPriceAnnotation")
    val localizedPriceAnnotation: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        // Returns 0 because no field holds a file descriptor, only strings, an enum and a Boolean.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag of 0 or 1 tells the reader whether a name string follows, so a null provider
        // writes nothing more.
        if (provider == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Only the constant's name is stored, and the reader's valueOf throws for a name that
            // has no matching constant.
            dest.writeString(provider.name)
        }
        dest.writeString(cashBackProviderLogoUrl)
        dest.writeString(localizedText)
        dest.writeString(localizedPrice)
        dest.writeString(localizedBasePrice)
        dest.writeString(localizedFullPrice)
        dest.writeString(localizedCashBackPercent)
        dest.writeString(discountCode)
        dest.writeString(discountText)
        dest.writeString(detailsUrl)
        dest.writeString(tooltipTitle)
        dest.writeString(tooltipText)
        dest.writeString(tooltipActionText)
        // Writes 1 for true and 0 for false, and the reader treats any non-zero int as true.
        dest.writeInt(if (isStrikeThroughPrice) 1 else 0)
        dest.writeString(localizedPriceText)
        dest.writeString(localizedPriceAnnotation)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<HotelProviderCashBack> = object : Creator<HotelProviderCashBack> {
            override fun createFromParcel(source: Parcel): HotelProviderCashBack {
                // The arguments are positional and follow writeToParcel's order exactly, so a new
                // field must be written and read at the same place.
                return HotelProviderCashBack(
                    if (source.readInt() == 0) null else PromotionType.valueOf(source.readString()!!),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                )
            }

            // Returns an array of the requested size with every element set to null.
            override fun newArray(size: Int): Array<HotelProviderCashBack?> {
                return arrayOfNulls(size)
            }
        }
    }
}
