/*
 * A display item with optional text, an integer index and a grouped flag; every field defaults to
 * null.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

data class NavigationDisplayItem(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("providerDisplaysIndex")
    val providerDisplaysIndex: Int? = null,
    @SerializedName("grouped")
    val grouped: Boolean? = null,
) : IrisDisplayContent
