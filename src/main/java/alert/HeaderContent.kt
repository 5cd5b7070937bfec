/*
 * Holds a header's optional title, read from the title JSON key.
 */
package alert

import com.google.gson.annotations.SerializedName

data class HeaderContent(
    @SerializedName(value = "title") val title: String? = null
)
