package com.pelratra.android.core.user.login.webauthn.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The relying party of a WebAuthn request: the site the credential is scoped to (id) and its
 * display name. Parcelled as id then name, in the same order createFromParcel reads them.
 */
data class WebAuthnRpEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebAuthnRpEntity> = object : Parcelable.Creator<WebAuthnRpEntity> {
            override fun createFromParcel(parcel: Parcel): WebAuthnRpEntity =
                WebAuthnRpEntity(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<WebAuthnRpEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }
}
