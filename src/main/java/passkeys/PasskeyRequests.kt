package passkeys

import com.pelratra.android.core.user.login.webauthn.model.WebAuthnCredential
import com.pelratra.android.core.user.login.webauthn.model.network.WebAuthnClientParamsResponse
import org.json.JSONArray
import org.json.JSONObject
import webauthn.WebAuthLoginParamsResponse

/**
 * The WebAuthn request JSON the credential manager takes, built from the service's parameters.
 */

/** True when the service gave everything a new passkey needs: a challenge, the site and the user. */
fun WebAuthnClientParamsResponse.isReadyForCredentialRequest(): Boolean =
    !error && !challenge.isNullOrEmpty() && relayingParty?.id != null && userEntity?.id != null

/** The request JSON for creating a passkey (PublicKeyCredentialCreationOptions). */
fun WebAuthnClientParamsResponse.toCreateCredentialRequest(): String = JSONObject().apply {
    put("challenge", challenge)
    put("rp", JSONObject().put("id", relayingParty?.id).put("name", relayingParty?.name))
    put(
        "user",
        JSONObject().put("id", userEntity?.id).put("name", userEntity?.name)
            .put("displayName", userEntity?.displayName),
    )
    put("pubKeyCredParams", JSONArray().apply {
        pubKeyCredParams.orEmpty().forEach { put(JSONObject().put("type", it.type).put("alg", it.alg)) }
    })
    put("excludeCredentials", allowedCredentials.orEmpty().toJson())
    put("authenticatorSelection", JSONObject().put("residentKey", "required").put("userVerification", "required"))
}.toString()

/** The request JSON for signing in with one of the account's passkeys (PublicKeyCredentialRequestOptions). */
fun WebAuthLoginParamsResponse.toGetCredentialRequest(): String = JSONObject().apply {
    put("challenge", challenge)
    put("rpId", rpId)
    put("allowCredentials", allowCredentials.toJson())
    put("userVerification", "required")
}.toString()

private fun List<WebAuthnCredential>.toJson() = JSONArray().apply {
    forEach { put(JSONObject().put("type", it.type ?: "public-key").put("id", it.id)) }
}
