package com.pelratra.android.core.user.login.webauthn.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A credential descriptor: an existing credential's type (such as "public-key") and its id, as
 * listed in allowCredentials and excludeCredentials. Parcelled as type then id.
 */
data class WebAuthnCredential(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebAuthnCredential> = object : Parcelable.Creator<WebAuthnCredential> {
            override fun createFromParcel(parcel: Parcel): WebAuthnCredential =
                WebAuthnCredential(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<WebAuthnCredential?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(id)
    }
}
