/*
 * Gson-mapped light and dark variants of one string, both optional.
 */
package app.feed

import com.google.gson.annotations.SerializedName

data class Text(
    @SerializedName("light")
    val light: String? = null,
    @SerializedName("dark")
    val dark: String? = null,
)
