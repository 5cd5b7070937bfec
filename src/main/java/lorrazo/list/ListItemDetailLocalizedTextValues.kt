/*
 * Holds the string under JSON key light, null when that key is absent.
 */
package lorrazo.list

import com.google.gson.annotations.SerializedName

data class ListItemDetailLocalizedTextValues(
        @SerializedName("light") val light: String? = null
)
