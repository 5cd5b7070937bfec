/*
 * Holds a link string and its LinkType, filled from JSON by Gson and passed around as a
 * Parcelable. writeToParcel and createFromParcel share one layout: the url string, then a 0 or 1
 * flag, then the type's enum name only when the flag is 1.
 */
package com.pelratra.android.core.iris

import android.os.Parcel
import android.os.Parcelable
import app.search.location.LinkType
import com.google.gson.annotations.SerializedName

data class IrisUrl(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("urlType")
    val urlType: LinkType? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        if (urlType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(urlType.name)
        }
    }
    fun isPicasso() =
        urlType == LinkType.PICASSO_ABSOLUTE || urlType == LinkType.PICASSO_RELATIVE

    companion object CREATOR : Parcelable.Creator<IrisUrl> {
        override fun createFromParcel(parcel: Parcel): IrisUrl {
            // valueOf throws if the stored name doesn't match any LinkType constant.
            return IrisUrl(parcel.readString(), if (parcel.readInt() == 0) null else LinkType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<IrisUrl?> {
            return arrayOfNulls(size)
        }
    }
}
