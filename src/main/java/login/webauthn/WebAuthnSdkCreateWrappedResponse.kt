/*
 * Holds the clientDataJSON and attestationObject strings, and because every property has a
 * default, Kotlin generates a no-argument constructor for Gson.
 */
package login.webauthn

import com.google.gson.annotations.SerializedName

data class WebAuthnSdkCreateWrappedResponse(

    @SerializedName("clientDataJSON")
    val clientDataJSON: String = "",

    @SerializedName("attestationObject")
    val attestationObject: String = ""

)
