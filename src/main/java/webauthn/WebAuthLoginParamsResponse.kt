package webauthn

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnCredential

/**
 * The parameters for signing in with a passkey: the challenge to sign, the relying party's id and
 * the account's passkeys (empty when the account has none, so the sign-in goes on by code).
 */
data class WebAuthLoginParamsResponse(
    @SerializedName("challenge") val challenge: String? = null,
    @SerializedName("rpId") val rpId: String? = null,
    @SerializedName("allowCredentials") val allowCredentials: List<WebAuthnCredential> = emptyList(),
)
