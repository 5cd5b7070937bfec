/*
 * Holds one login type entry that Gson fills from the annotated JSON keys and that is made
 * Parcelable by hand. writeToParcel writes the three strings in a fixed order, and the creator
 * reads them back in that same order, so the two must change together.
 */
package com.pelratra.android.login.magiccode.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthMetadataLoginType(

    @SerializedName("loginType")
    val loginType: String = "",

    @SerializedName("loginDescription")
    val loginDescription: String = "",

    @SerializedName("authenticationUIUrl")
    val authenticationUIUrl: String? = null

): Parcelable {
    companion object {
        @Suppress("Unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AuthMetadataLoginType> = AuthMetadataLoginTypeCreator()
    }

    class AuthMetadataLoginTypeCreator : Parcelable.Creator<AuthMetadataLoginType> {
        override fun createFromParcel(parcel: Parcel): AuthMetadataLoginType {
            // The first two reads are asserted non-null because writeToParcel writes the non-null
            // loginType and loginDescription there; only authenticationUIUrl can come back null.
            return AuthMetadataLoginType(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<AuthMetadataLoginType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loginType)
        dest.writeString(loginDescription)
        dest.writeString(authenticationUIUrl)
    }

}
