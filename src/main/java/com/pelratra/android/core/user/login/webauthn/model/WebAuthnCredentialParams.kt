package com.pelratra.android.core.user.login.webauthn.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One accepted key type of a registration request: the credential type (such as "public-key")
 * and the COSE algorithm identifier (such as -7). Parcelled as type then alg.
 */
data class WebAuthnCredentialParams(
    @SerializedName("type") val type: String? = null,
    @SerializedName("alg") val alg: Int = 0,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebAuthnCredentialParams> = object : Parcelable.Creator<WebAuthnCredentialParams> {
            override fun createFromParcel(parcel: Parcel): WebAuthnCredentialParams =
                WebAuthnCredentialParams(parcel.readString(), parcel.readInt())

            override fun newArray(size: Int): Array<WebAuthnCredentialParams?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeInt(alg)
    }
}
