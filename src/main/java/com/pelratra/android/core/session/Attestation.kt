/*
 * Gson model holding an optional challenge string read from the JSON key challenge.
 */
package com.pelratra.android.core.session

import com.google.gson.annotations.SerializedName

data class Attestation(
    @SerializedName("challenge")
    val challenge: String? = null,
)
