/*
 * Holds one image entry from the interstitial response. Gson maps the id and url JSON fields, and
 * Parcelable is implemented by hand through ParcelCreator.
 */
package com.pelratra.android.elvavo.service

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class InterstitialResponse(

    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes id and then url, so createFromParcel must read them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InterstitialResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<InterstitialResponse> {
        /**
         * Throws if either string read back from the parcel is null.
         */
        override fun createFromParcel(parcel: Parcel): InterstitialResponse = InterstitialResponse(
            id = parcel.readString()!!,
            url = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<InterstitialResponse?> = arrayOfNulls(size)
    }
}
