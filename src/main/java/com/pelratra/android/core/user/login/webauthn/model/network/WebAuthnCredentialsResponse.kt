package com.pelratra.android.core.user.login.webauthn.model.network

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnCredentialInfo

/** The signed-in account's passkeys. */
data class WebAuthnCredentialsResponse(
    @SerializedName("credentials") val credentials: List<WebAuthnCredentialInfo> = emptyList(),
)

/** Whether a passkey was revoked. */
data class WebAuthnRevokeResponse(
    @SerializedName("success") val success: Boolean = false,
)
