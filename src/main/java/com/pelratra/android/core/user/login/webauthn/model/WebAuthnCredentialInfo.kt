package com.pelratra.android.core.user.login.webauthn.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IsoZonedDateTimeTypeAdapter
import java.io.Serializable
import java.time.ZonedDateTime

/**
 * A passkey registered to the signed-in account, as the account's passkey list gives it: its id,
 * the name it was saved under and when it last signed in (null if never). Serializable, as the
 * passkeys screen keeps the list in its saved state.
 */
data class WebAuthnCredentialInfo(
    @SerializedName("credentialId") val credentialId: String,
    @SerializedName("description") val description: String,
    @SerializedName("lastUsed")
    @JsonAdapter(IsoZonedDateTimeTypeAdapter::class)
    val lastUsed: ZonedDateTime? = null,
) : Serializable
