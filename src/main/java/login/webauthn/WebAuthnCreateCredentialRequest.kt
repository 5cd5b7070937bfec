/*
 * Gson model of WebAuthn credential creation options, with keys named as in the standard and
 * nested objects serialized through their own @SerializedName mappings.
 */
package login.webauthn

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnCredential
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnCredentialParams
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnRpEntity
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnUserEntity

/**
 * Gson follows the annotation, so relayingParty travels as "rp", and renaming the property leaves
 * the JSON unchanged.
 */
data class WebAuthnCreateCredentialRequest(

    @SerializedName("challenge")
    val challenge: String,

    @SerializedName("rp")
    val relayingParty: WebAuthnRpEntity,

    @SerializedName("pubKeyCredParams")
    val pubKeyCredParams: List<WebAuthnCredentialParams>,

    @SerializedName("user")
    val userEntity: WebAuthnUserEntity,

    @SerializedName("authenticatorSelection")
    val authenticatorSelection: WebAuthnAuthenticatorSelection,

    @SerializedName("excludeCredentials")
    val excludeCredentials: List<WebAuthnCredential>

)
