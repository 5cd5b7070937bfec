/*
 * Carries a provider badge made of an id, a message and an optional icon URL, read from JSON
 * through Gson field names and passed between components as a Parcel. The parcel holds three
 * strings in a fixed order, and CREATOR reads them back in that same order.
 */
package com.pelratra.android.elvavo.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlightProviderBadge(
    @SerializedName("id")
    val id: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("iconUrl")
    val iconUrl: String? = null
) : Parcelable {

    /**
     * This constructor sets iconUrl to an empty string, not null, so under equals it differs from
     * a badge built with the primary constructor's default.
     */
    constructor() : this("", "", "")

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightProviderBadge) return false

        if (id != other.id) return false
        if (message != other.message) return false
        if (iconUrl != other.iconUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FlightProviderBadge(id=$id, message=$message, iconUrl=$iconUrl)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(message)
        dest.writeString(iconUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightProviderBadge> = object : Parcelable.Creator<FlightProviderBadge> {
            override fun createFromParcel(source: Parcel): FlightProviderBadge {
                // The two !! calls throw if id or message was null in the parcel; writeToParcel
                // writes both from non-nullable properties, and only iconUrl may come back null.
                return FlightProviderBadge(source.readString()!!, source.readString()!!, source.readString())
            }

            override fun newArray(size: Int): Array<FlightProviderBadge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
