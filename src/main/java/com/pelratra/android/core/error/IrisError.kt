/*
 * One entry of an error body, filled by Gson from its code, description and localized description
 * fields.
 */
package com.pelratra.android.core.error

import com.google.gson.annotations.SerializedName

data class IrisError(
    @SerializedName("code")
    val errorCode: String = "",

    @SerializedName("description")
    val errorDescription: String? = null,

    @SerializedName("localizedDescription")
    val localizedErrorDescription: String? = null,
)
