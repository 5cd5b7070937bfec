/*
 * Gson model of the credential creation result: the credential id plus its nested response object.
 */
package login.webauthn

import com.google.gson.annotations.SerializedName

data class WebAuthnSdkCreateResponse(

    @SerializedName("id")
    val id: String = "",

    @SerializedName("response")
    val response: WebAuthnSdkCreateWrappedResponse = WebAuthnSdkCreateWrappedResponse()

)
