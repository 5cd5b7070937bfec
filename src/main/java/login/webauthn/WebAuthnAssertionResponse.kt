/*
 * Holds the assertion part of a WebAuthn get result, which Gson maps from JSON by the annotated
 * key names.
 */
package login.webauthn

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and fields
 * missing from the JSON keep empty strings.
 */
data class WebAuthnAssertionResponse(
    @SerializedName("clientDataJSON") val clientDataJSON: String = "",
    @SerializedName("authenticatorData") val authenticatorData: String = "",
    @SerializedName("signature") val signature: String = "",
    @SerializedName("userHandle") val userHandle: String = "",
) {
    override fun toString(): String {
        return "WebAuthnSdkGetWrappedResponse(clientDataJSON=$clientDataJSON, " +
            "authenticatorData=$authenticatorData, signature=$signature, userHandle=$userHandle)"
    }
}
