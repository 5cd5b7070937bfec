/*
 * Makes PullQuote Parcelable by hand. writeToParcel writes the logo, the attribution and the text,
 * and CREATOR reads them back in that same order to rebuild the quote.
 */
package com.pelratra.android.search.details.stays.modular.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

/** A press quote about a promoted stay: the publication's logo and name, and the quote. */
data class PullQuote(
    @SerializedName("logo") val logo: IrisUrl? = null,
    @SerializedName("logoAttribution") val logoAttribution: String? = null,
    @SerializedName("text") val text: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the fields in this same order, so reordering either side would
        // put the attribution into the text and the text into the attribution.
        parcel.writeParcelable(logo, flags)
        parcel.writeString(logoAttribution)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<PullQuote> {
        /**
         * readParcelable with only a class loader is deprecated from Android API 33, and IrisUrl's
         * loader is what lets the logo be rebuilt.
         */
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): PullQuote =
            PullQuote(parcel.readParcelable(IrisUrl::class.java.classLoader), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<PullQuote?> = arrayOfNulls(size)
    }
}
