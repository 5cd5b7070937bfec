/*
 * Top-level WebAuthn get result: the credential id plus the nested assertion, which defaults to an
 * all-empty response when missing.
 */
package login.webauthn

import com.google.gson.annotations.SerializedName

data class WebAuthnGetResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("response") val response: WebAuthnAssertionResponse = WebAuthnAssertionResponse(),
) {

    override fun toString(): String {
        return "WebAuthnSdkGetResponse(id=$id, response=$response)"
    }
}
