/*
 * Wraps optional header content read from the content JSON key.
 */
package alert

import com.google.gson.annotations.SerializedName

data class Header(
    @SerializedName(value = "content") val content: HeaderContent? = null
)
