/*
 * Holds a search message with an optional header, body, link and id, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. Its five strings are written to a parcel in
 * declaration order, and the nested creator reads them back in that same order.
 */
package com.pelratra.android.search.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import search.results2.SearchResultItem

data class SearchDisplayMessage(
    @SerializedName("localizedHeaderText")
    val header: String? = null,

    @SerializedName("localizedText")
    val text: String? = null,

    @SerializedName("localizedLinkText")
    val linkText: String? = null,

    @SerializedName("linkUrl")
    val linkUrl: String? = null,

    @SerializedName("id")
    val id: String? = null
) : Parcelable, SearchResultItem {

    /**
     * Only header, text and linkText count, so a message with only linkUrl or id set is still
     * empty.
     */
    fun isEmpty() = header.isNullOrBlank() && text.isNullOrBlank() && linkText.isNullOrBlank()

    fun isNotEmpty() = !isEmpty()

    /**
     * A link is usable only when it has both visible text and a URL; either one alone gives false.
     */
    fun isLinkAvailable() = !linkText.isNullOrBlank() && !linkUrl.isNullOrBlank()

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, or fields arrive shifted into
     * the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(header)
        dest.writeString(text)
        dest.writeString(linkText)
        dest.writeString(linkUrl)
        dest.writeString(id)
    }

    class SearchDisplayMessageCreator : Parcelable.Creator<SearchDisplayMessage> {
        override fun createFromParcel(parcel: Parcel) = SearchDisplayMessage(
            header = parcel.readString(),
            text = parcel.readString(),
            linkText = parcel.readString(),
            linkUrl = parcel.readString(),
            id = parcel.readString()
        )

        override fun newArray(size: Int): Array<SearchDisplayMessage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDisplayMessage> = SearchDisplayMessageCreator()
    }
}
