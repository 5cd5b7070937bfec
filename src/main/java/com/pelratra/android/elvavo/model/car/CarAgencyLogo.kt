/*
 * Holds four optional logo image URLs that Gson fills by their JSON field names, and lets the
 * object travel in an Android Parcel. Only the horizontal URL can be read from outside the class.
 */
package com.pelratra.android.elvavo.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarAgencyLogo(
    @SerializedName("horizontalUrl") private val horizontalUrl: String? = null,
    @SerializedName("verticalUrl") private val verticalUrl: String? = null,
    @SerializedName("standardUrl") private val standardUrl: String? = null,
    @SerializedName("wideUrl") private val wideUrl: String? = null

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarAgencyLogo> = CarAgencyLogoCreator()
    }

    /**
     * Writes the four strings in constructor order. CarAgencyLogoCreator reads them back in that
     * same order, so reordering either side would swap the URLs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(horizontalUrl)
        dest.writeString(verticalUrl)
        dest.writeString(standardUrl)
        dest.writeString(wideUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns null when the JSON had no horizontalUrl.
     */
    fun getAgencyLogo(): String? = horizontalUrl

    class CarAgencyLogoCreator : Parcelable.Creator<CarAgencyLogo> {
        override fun createFromParcel(parcel: Parcel) = CarAgencyLogo(parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CarAgencyLogo?> {
            return arrayOfNulls(size)
        }

    }
}
