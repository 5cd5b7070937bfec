/*
 * Gson maps JSON localizedDate and extraInfo1 into two nullable, null-defaulting strings.
 */
package carousel

import com.google.gson.annotations.SerializedName

data class DisplayDate(
    @SerializedName("localizedDate")
    val localizedDate: String? = null,
    @SerializedName("extraInfo1")
    val localizedDateExtraInfo: String? = null
)
