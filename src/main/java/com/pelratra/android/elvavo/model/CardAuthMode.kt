/*
 * Gson reads and writes each mode as the same string that apiValue holds.
 */
package com.pelratra.android.elvavo.model

import com.google.gson.annotations.SerializedName

enum class CardAuthMode(
    val apiValue: String,
) {

    @SerializedName("INLINE")
    INLINE("INLINE"),

    @SerializedName("MIT")
    MIT("MIT"),
}
