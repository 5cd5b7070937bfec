/*
 * Gson model of WebAuthn assertion options: a challenge, the credentials the authenticator may
 * use, and the relying party id.
 */
package login.webauthn

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnCredential

data class WebAuthnGetCredentialRequest(

    @SerializedName("challenge")
    val challenge: String,

    @SerializedName("allowCredentials")
    val allowCredentials: List<WebAuthnCredential>,

    @SerializedName("rpId")
    val rpId: String

)
