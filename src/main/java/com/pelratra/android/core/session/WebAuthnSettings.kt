/*
 * Gson model for a WebAuthn relying party ID and challenge, both defaulting to empty strings when
 * built in code.
 */
package com.pelratra.android.core.session

import com.google.gson.annotations.SerializedName

data class WebAuthnSettings(
        @SerializedName("rpId")
        val rpId: String = "",
        @SerializedName("challenge")
        val challenge: String = ""
)
