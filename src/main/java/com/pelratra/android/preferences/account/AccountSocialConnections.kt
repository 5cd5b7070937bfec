/*
 * Holds the Facebook and Google connection states as strings and answers questions about them by
 * comparing each against two marker values, LINKED and LINKED_ONLY. The two strings are parcelled
 * facebook first, then google, and read back in that order. A null read becomes an empty string,
 * so the non-null fields always hold a value.
 */
package com.pelratra.android.preferences.account

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AccountSocialConnections(
        @SerializedName("FACEBOOK")
        val facebook: String,
        @SerializedName("GOOGLE")
        val google: String
) : Parcelable {

    fun wasLoggedInViaFacebook() = facebook == LINKED_ONLY
    fun isFacebookLinked() = facebook == LINKED
    fun wasLoggedInViaGoogle() = google == LINKED_ONLY
    fun isGoogleLinked() = google == LINKED
    /**
     * True when Google is LINKED or LINKED_ONLY and Facebook is not LINKED; a LINKED_ONLY Facebook
     * does not block it, e.g. facebook=LINKED_ONLY, google=LINKED gives true.
     */
    fun isOnlyGoogleLinked() = (isGoogleLinked() || wasLoggedInViaGoogle()) && !isFacebookLinked()
    /**
     * Any value other than the two markers, including an empty string, counts as not connected.
     */
    fun noSocialNetworksLinked() = !isGoogleLinked() && !isFacebookLinked() && !wasLoggedInViaFacebook() && !wasLoggedInViaGoogle()
    /**
     * && binds tighter than ||, so this is true when both are LINKED or both are LINKED_ONLY; a
     * mix such as facebook=LINKED, google=LINKED_ONLY gives false.
     */
    fun bothSocialNetworksLinked() = isGoogleLinked() && isFacebookLinked() || wasLoggedInViaFacebook() && wasLoggedInViaGoogle()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(facebook)
        dest.writeString(google)
    }

    companion object {
        private const val LINKED_ONLY = "LINKED_ONLY"
        private const val LINKED = "LINKED"

        @JvmField
        val CREATOR: Parcelable.Creator<AccountSocialConnections> = AccountSocialConnectionsCreator()
    }

    class AccountSocialConnectionsCreator : Parcelable.Creator<AccountSocialConnections> {

        override fun createFromParcel(source: Parcel): AccountSocialConnections =
                AccountSocialConnections(
                        facebook = source.readString().orEmpty(),
                        google = source.readString().orEmpty()
                )

        override fun newArray(size: Int): Array<AccountSocialConnections?> = arrayOfNulls(size)
    }
}
