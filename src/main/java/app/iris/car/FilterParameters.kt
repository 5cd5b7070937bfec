/*
 * Maps JSON key include to a string list and key fs to one string, both optional.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

data class FilterParameters(
    @SerializedName("include")
    val includedFilters: List<String>? = null,
    @SerializedName("fs")
    val serializedFilters: String? = null
)
