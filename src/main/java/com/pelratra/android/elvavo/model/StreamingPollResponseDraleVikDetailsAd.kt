/*
 * Holds one ad entry from a streaming poll response, filled from JSON by Gson using the annotated
 * keys, and lets it pass between Android components as a Parcelable. writeToParcel writes every
 * field in a fixed sequence, and ParcelCreator.createFromParcel reads them back in exactly that
 * sequence, so adding, removing or reordering a field means changing both methods together. The
 * nullable nested values adType and hsi are preceded by an int flag, 0 for absent and 1 for
 * present, and the smartPrices list is preceded by its size. The nested price and hotel types
 * write and read their own fields through their own writeToParcel and CREATOR.
 */
package com.pelratra.android.elvavo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreamingPollResponseDraleVikDetailsAd(
    @SerializedName("backgroundImage") val backgroundImagePath: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("headline") val headline: String? = null,
    @SerializedName("logo") val logoPath: String? = null,
    @SerializedName("displayPrice") val displayPrice: String? = null,
    @SerializedName("bookingButtonText") val localizedBookingButtonText: String? = null,
    @SerializedName("allowRepeat") val isRepeatAllowed: Boolean = false,
    @SerializedName("priceData") val smartPrices: List<StreamingPollResponseDraleVikDetailsAdSmartPrice> = emptyList(),
    @SerializedName("providerName") val providerName: String? = null,
    @SerializedName("site") val site: String? = null,
    @SerializedName("isPriceAvailable") val isPriceAvailable: Boolean = false,
    @SerializedName("adType") val adType: CardAuthMode? = null,
    @SerializedName("priceDataDisplay") val priceDataDisplay: Int = 0,
    @SerializedName("clickURLTemplate") val clickURLTemplate: String? = null,
    @SerializedName("noPriceClickURLTemplate") val noPriceClickURLTemplate: String? = null,
    @SerializedName("impressionURLTemplate") val impressionURLTemplate: String? = null,
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("hotel") val hsi: StreamingPollResponseDraleVikDetailsAdHSI? = null,
    @SerializedName("trackUrl") val trackUrl: String? = null,
    @SerializedName("trackUrl2") val trackUrl2: String? = null,
    @SerializedName("universalLinkClickUrlTemplate") val universalLinkClickUrlTemplate: String? = null
) : Parcelable {

    // True only when there is no hotel object and both headline and description are null, empty or
    // whitespace; for example hsi null, headline "  " and description null gives true, while any
    // non-blank headline gives false.
    val isInvalid: Boolean
        get() = hsi == null &&
            (headline == null || headline.isBlank()) &&
            (description == null || description.isBlank())

    // Returns 0 because none of the written fields is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(backgroundImagePath)
        dest.writeString(description)
        dest.writeString(headline)
        dest.writeString(logoPath)
        dest.writeString(displayPrice)
        dest.writeString(localizedBookingButtonText)
        // Booleans are stored as 1 or 0 and read back as "not zero".
        dest.writeInt(if (isRepeatAllowed) 1 else 0)
        // The count goes first so the reader knows how many element records follow; an empty list
        // writes only 0 and no elements.
        dest.writeInt(smartPrices.size)
        smartPrices.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(providerName)
        dest.writeString(site)
        dest.writeInt(if (isPriceAvailable) 1 else 0)
        // adType is written as its enum constant name behind a presence flag; the reader rebuilds
        // it with valueOf, so renaming a CardAuthMode constant breaks reading of parcels written
        // under the old name.
        if (adType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(adType.name)
        }
        dest.writeInt(priceDataDisplay)
        dest.writeString(clickURLTemplate)
        dest.writeString(noPriceClickURLTemplate)
        dest.writeString(impressionURLTemplate)
        dest.writeString(phoneNumber)
        // Uses the same presence flag as adType, then the hotel object writes its own fields
        // inline at this point in the stream.
        if (hsi == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hsi.writeToParcel(dest, flags)
        }
        dest.writeString(trackUrl)
        dest.writeString(trackUrl2)
        dest.writeString(universalLinkClickUrlTemplate)
    }

    // Reads the fields in the same order writeToParcel writes them; reading any one out of place
    // would shift every later value.
    class ParcelCreator : Parcelable.Creator<StreamingPollResponseDraleVikDetailsAd> {

        override fun createFromParcel(parcel: Parcel): StreamingPollResponseDraleVikDetailsAd {
            val backgroundImagePath = parcel.readString()
            val description = parcel.readString()
            val headline = parcel.readString()
            val logoPath = parcel.readString()
            val displayPrice = parcel.readString()
            val localizedBookingButtonText = parcel.readString()
            val isRepeatAllowed = parcel.readInt() != 0

            val smartPricesSize = parcel.readInt()
            // The list is presized to the stored count, and the loop reads exactly that many
            // elements through the nested CREATOR.
            val smartPrices = ArrayList<StreamingPollResponseDraleVikDetailsAdSmartPrice>(smartPricesSize)
            for (i in 0 until smartPricesSize) {
                smartPrices.add(StreamingPollResponseDraleVikDetailsAdSmartPrice.CREATOR.createFromParcel(parcel))
            }

            val providerName = parcel.readString()
            val site = parcel.readString()
            val isPriceAvailable = parcel.readInt() != 0
            // A zero flag means no name string was written, so nothing more is read for this
            // field.
            val adType =  if (parcel.readInt() == 0) {
                null
            } else {
                val adTypeString = parcel.readString()
                // valueOf throws IllegalArgumentException if the stored name matches no
                // CardAuthMode constant.
                CardAuthMode.valueOf(adTypeString!!)
            }
            val priceDataDisplay = parcel.readInt()
            val clickURLTemplate = parcel.readString()
            val noPriceClickURLTemplate = parcel.readString()
            val impressionURLTemplate = parcel.readString()
            val phoneNumber = parcel.readString()

            val hsiBooleanAsInt = parcel.readInt()
            // A nonzero flag means a hotel record follows at this position; zero means the next
            // value is trackUrl.
            val hsi = if (hsiBooleanAsInt != 0) {
                StreamingPollResponseDraleVikDetailsAdHSI.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            val trackUrl = parcel.readString()
            val trackUrl2 = parcel.readString()
            val universalLinkClickUrlTemplate = parcel.readString()
            return StreamingPollResponseDraleVikDetailsAd(
                backgroundImagePath,
                description,
                headline,
                logoPath,
                displayPrice,
                localizedBookingButtonText,
                isRepeatAllowed,
                smartPrices,
                providerName,
                site,
                isPriceAvailable,
                adType,
                priceDataDisplay,
                clickURLTemplate,
                noPriceClickURLTemplate,
                impressionURLTemplate,
                phoneNumber,
                hsi,
                trackUrl,
                trackUrl2,
                universalLinkClickUrlTemplate
            )
        }

        /**
         * Parcelable.Creator needs this to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<StreamingPollResponseDraleVikDetailsAd?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingPollResponseDraleVikDetailsAd> = ParcelCreator()
    }
}
