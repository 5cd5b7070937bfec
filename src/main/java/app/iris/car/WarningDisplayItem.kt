package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * Iris car warning display item.
 */
data class WarningDisplayItem(
        @SerializedName("text")
        val text: String? = null
) : IrisDisplayContent
