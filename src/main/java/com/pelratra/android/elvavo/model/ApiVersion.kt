/*
 * Gson maps each version to its lowercase JSON name, and key holds the same string.
 */
package com.pelratra.android.elvavo.model

import com.google.gson.annotations.SerializedName

enum class ApiVersion(
    val key: String,
) {

    @SerializedName(value = "v1")
    V1("v1"),

    @SerializedName(value = "v2")
    V2("v2"),
}
