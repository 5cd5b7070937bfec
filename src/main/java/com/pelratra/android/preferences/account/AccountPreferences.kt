/*
 * Holds an account's profile fields and social-connection states. Gson fills them from JSON using
 * the serialized names, and they are passed between Android components as a Parcelable.
 * writeToParcel writes the five nullable strings and then the nested connections. The creator
 * reads them back in exactly that order and hands the last part to
 * AccountSocialConnections.CREATOR.
 */
package com.pelratra.android.preferences.account

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AccountPreferences(
        @SerializedName("firstName")
        val firstName: String?,
        @SerializedName("lastName")
        val lastName: String?,
        @SerializedName("homeAirport")
        val homeAirport: String?,
        @SerializedName("homeAirportImageURL")
        val homeAirportImagePath: String?,
        @SerializedName("profilePictureUrl")
        val profilePictureUrl: String?,
        @SerializedName("socialConnections")
        val socialConnections: AccountSocialConnections
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(homeAirport)
        dest.writeString(homeAirportImagePath)
        dest.writeString(profilePictureUrl)
        // The nested object writes into the same parcel, so its data must come after the five
        // strings for createFromParcel to find it there.
        socialConnections.writeToParcel(dest, 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AccountPreferences> = AccountPreferencesCreator()
    }

    class AccountPreferencesCreator : Parcelable.Creator<AccountPreferences> {

        /**
         * Reads must mirror the order in writeToParcel; swapping two reads would put values into
         * the wrong fields.
         */
        override fun createFromParcel(source: Parcel): AccountPreferences =
                AccountPreferences(
                        firstName = source.readString(),
                        lastName = source.readString(),
                        homeAirport = source.readString(),
                        homeAirportImagePath = source.readString(),
                        profilePictureUrl = source.readString(),
                        socialConnections = AccountSocialConnections.CREATOR.createFromParcel(source)
                )

        override fun newArray(size: Int): Array<AccountPreferences?> = arrayOfNulls(size)
    }
}
