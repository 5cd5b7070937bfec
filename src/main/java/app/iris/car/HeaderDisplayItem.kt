/*
 * A display item with optional text and an integer level, usable wherever IrisDisplayContent is
 * expected.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

data class HeaderDisplayItem(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("level")
    val level: Int? = null,
) : IrisDisplayContent
