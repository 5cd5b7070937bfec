/*
 * Models a header or footer message that is read from JSON through Gson field names and passed
 * between Android components as a Parcelable. Gson fills the fields after the private no-arg
 * constructor runs, while CREATOR rebuilds an instance through the Parcel constructor, which must
 * read fields in the order writeToParcel writes them. equals and hashCode use the same six fields,
 * so equal messages hash alike. The icon link sits in a nested ImageUrl object and is exposed only
 * through iconUrl.
 */
package com.pelratra.android.whisky.common.model.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.core.util.ObjectUtils
import com.pelratra.android.core.util.ParcelUtils

class WhiskyMessage : Parcelable {

    /**
     * Gson maps the lowercase JSON strings to these constants; any other value leaves location
     * null.
     */
    enum class Location {
        @SerializedName("header")
        HEADER,
        @SerializedName("footer")
        FOOTER
    }

    @SerializedName("location")
    val location: Location?

    @SerializedName("title")
    val title: String?

    @SerializedName("text")
    val text: String?

    @SerializedName("imageUrls")
    private val imageUrl: ImageUrl?

    @SerializedName("type")
    val type: String?

    @SerializedName("extraDetails")
    val extraDetails: String?

    val iconUrl: String?
        get() = if (imageUrl != null) imageUrl.icon else null

    /**
     * Leaves every field null; Gson then sets the ones present in the JSON, so any missing key
     * stays null.
     */
    private constructor() {
        location = null
        title = null
        text = null
        imageUrl = null
        type = null
        extraDetails = null
    }

    /**
     * Reads in the exact order of writeToParcel; changing one without the other misaligns every
     * later field.
     */
    private constructor(`in`: Parcel) {
        location = ParcelUtils.readEnum(`in`, Location::class.java)
        title = `in`.readString()
        text = `in`.readString()
        imageUrl = ParcelUtils.readParcelable(`in`, ImageUrl.CREATOR)
        type = `in`.readString()
        extraDetails = `in`.readString()
    }

    /**
     * Starts from location and folds in each field in turn, matching the fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var hash = HashUtils.hashCode(location)
        hash = HashUtils.updateHash(hash, title)
        hash = HashUtils.updateHash(hash, text)
        hash = HashUtils.updateHash(hash, imageUrl)
        hash = HashUtils.updateHash(hash, type)
        hash = HashUtils.updateHash(hash, extraDetails)
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (other !is WhiskyMessage) {
            return false
        }
        return (ObjectUtils.eq(location, other.location)
                && ObjectUtils.eq(title, other.title)
                && ObjectUtils.eq(text, other.text)
                && ObjectUtils.eq(imageUrl, other.imageUrl)
                && ObjectUtils.eq(type, other.type)
                && ObjectUtils.eq(extraDetails, other.extraDetails))
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeEnum(dest, location)
        dest.writeString(title)
        dest.writeString(text)
        ParcelUtils.writeParcelable(dest, imageUrl, flags)
        dest.writeString(type)
        dest.writeString(extraDetails)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Holds the nested imageUrls JSON object; only its icon2x entry is read.
     */
    private class ImageUrl : Parcelable {

        @SerializedName("icon2x")
        internal val icon: String?

        private constructor() {
            icon = null
        }

        private constructor(`in`: Parcel) {
            icon = `in`.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(icon)
        }

        override fun hashCode(): Int {
            return HashUtils.hashCode(icon)
        }

        override fun equals(other: Any?): Boolean {
            if (other !is ImageUrl) {
                return false
            }
            return ObjectUtils.eq(icon, other.icon)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ImageUrl> = object : Parcelable.Creator<ImageUrl> {
                override fun createFromParcel(`in`: Parcel): ImageUrl {
                    return ImageUrl(`in`)
                }

                override fun newArray(size: Int): Array<ImageUrl?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {

        @JvmField
        var PRICE_CHANGE_MSG = "price_change"
        @JvmField
        var CURRENCY_CHANGE_MSG = "currency_change"

        /**
         * createFromParcel delegates to the private Parcel constructor; newArray returns an
         * all-null array of the requested size.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WhiskyMessage> = object : Parcelable.Creator<WhiskyMessage> {
            override fun createFromParcel(`in`: Parcel): WhiskyMessage {
                return WhiskyMessage(`in`)
            }

            override fun newArray(size: Int): Array<WhiskyMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
