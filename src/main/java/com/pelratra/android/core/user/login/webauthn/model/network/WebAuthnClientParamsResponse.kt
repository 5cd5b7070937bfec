/*
 * Holds the WebAuthn client parameters that Gson fills from a server JSON response, and lets the
 * object travel between Android components as a Parcelable. writeToParcel and
 * ParamsResponseCreator.createFromParcel must handle the fields in the same order. Each nullable
 * nested object, list or enum is preceded by an int flag: 0 means null and 1 means present. Lists
 * then add a size int before their elements, and the enum travels as its name string. Changing one
 * side without the other shifts every later read.
 */
package com.pelratra.android.core.user.login.webauthn.model.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnCredential
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnCredentialParams
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnRpEntity
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnUserEntity
import db.RegistrationState

data class WebAuthnClientParamsResponse(
    @SerializedName("error") val error: Boolean = false,
    @SerializedName("errorMessage") val errorMessage: String? = null,
    @SerializedName("challenge") val challenge: String? = null,
    @SerializedName("rp") val relayingParty: WebAuthnRpEntity? = null,
    @SerializedName("pubKeyCredParams") val pubKeyCredParams: List<WebAuthnCredentialParams>? = listOf(),
    @SerializedName("user") val userEntity: WebAuthnUserEntity? = null,
    @SerializedName("allowCredentials") val allowedCredentials: List<WebAuthnCredential>? = listOf(),
    @SerializedName("canRegister") val canRegister: RegistrationState? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebAuthnClientParamsResponse> = ParamsResponseCreator()
    }

    class ParamsResponseCreator : Parcelable.Creator<WebAuthnClientParamsResponse> {
        override fun createFromParcel(parcel: Parcel): WebAuthnClientParamsResponse {
            // Kotlin evaluates constructor arguments left to right, so each read consumes the
            // parcel in the sequence writeToParcel produced.
            return WebAuthnClientParamsResponse(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else WebAuthnRpEntity.CREATOR.createFromParcel(parcel),
                parcel.run {
                    // The flag chooses null or a list, and the next int is the element count, so
                    // an empty list comes back as an empty list, not null.
                    if (readInt() == 0) null
                    else {
                        val children = readInt()
                        arrayListOf<WebAuthnCredentialParams>().also { list ->
                            repeat(children) {
                                list.add(WebAuthnCredentialParams.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                if (parcel.readInt() == 0) null else WebAuthnUserEntity.CREATOR.createFromParcel(parcel),
                parcel.run {
                    if (readInt() == 0) null
                    else {
                        val children = readInt()
                        arrayListOf<WebAuthnCredential>().also { list ->
                            repeat(children) {
                                list.add(WebAuthnCredential.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                if (parcel.readInt() == 0) null else RegistrationState.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<WebAuthnClientParamsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (error) 1 else 0)
        dest.writeString(errorMessage)
        dest.writeString(challenge)
        if (relayingParty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            relayingParty.writeToParcel(dest, flags)
        }
        if (pubKeyCredParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the elements so the reader's repeat loop knows how many
            // to build; two params produce 1, 2, then both entries.
            dest.writeInt(pubKeyCredParams.size)
            for (i in pubKeyCredParams.indices) {
                pubKeyCredParams[i].writeToParcel(dest, flags)
            }
        }
        if (userEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userEntity.writeToParcel(dest, flags)
        }
        if (allowedCredentials == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(allowedCredentials.size)
            for (i in allowedCredentials.indices) {
                allowedCredentials[i].writeToParcel(dest, flags)
            }
        }
        if (canRegister == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name, so renaming a RegistrationState constant makes valueOf
            // throw when an older parcel is read.
            dest.writeString(canRegister.name)
        }
    }
}
