/*
 * Gson-mapped authenticatorSelection block nested inside the credential creation request.
 */
package login.webauthn

import com.google.gson.annotations.SerializedName

data class WebAuthnAuthenticatorSelection(

    @SerializedName("authenticatorAttachment")
    val authenticatorAttachment: String,

    @SerializedName("residentKey")
    val residentKey: String

)
