package com.pelratra.android.core.user.login.webauthn.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The account a WebAuthn credential is created for: the server's user handle (id), the login
 * name and the name shown in the system prompt. Parcelled in declaration order.
 */
data class WebAuthnUserEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebAuthnUserEntity> = object : Parcelable.Creator<WebAuthnUserEntity> {
            override fun createFromParcel(parcel: Parcel): WebAuthnUserEntity =
                WebAuthnUserEntity(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<WebAuthnUserEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(displayName)
    }
}
