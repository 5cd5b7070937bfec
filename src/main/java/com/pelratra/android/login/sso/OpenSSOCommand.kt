/*
 * Carries the data needed to start SSO sign-in across Intent extras: email, optional invoker, code
 * verifier and the login-types response. The parcelling is written by hand, so writeToParcel and
 * createFromParcel must keep the same field order. The nested response is written and read last,
 * through its own writeToParcel and CREATOR.
 */
package com.pelratra.android.login.sso

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.login.magiccode.model.AuthMetadataLoginTypesResponse

data class OpenSSOCommand(
    val email: String,
    val eventInvoker: String?,
    val codeVerifier: String,
    val authMetadataLoginTypesResponse: AuthMetadataLoginTypesResponse
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(eventInvoker)
        parcel.writeString(codeVerifier)
        authMetadataLoginTypesResponse.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<OpenSSOCommand> {

        override fun createFromParcel(parcel: Parcel): OpenSSOCommand {
            // email and codeVerifier are always written from non-null properties, so the !! holds
            // for parcels produced here.
            val email = parcel.readString()!!
            // Nullable, so it is read without the assertion.
            val eventInvoker = parcel.readString()
            val codeVerifier = parcel.readString()!!
            // Reads from the parcel's current position, so it must stay after the three strings in
            // both methods.
            val authMetadataLoginTypesResponse = AuthMetadataLoginTypesResponse.CREATOR.createFromParcel(parcel)
            return OpenSSOCommand(email, eventInvoker, codeVerifier, authMetadataLoginTypesResponse)
        }

        override fun newArray(size: Int): Array<OpenSSOCommand?> {
            return arrayOfNulls(size)
        }
    }
}
