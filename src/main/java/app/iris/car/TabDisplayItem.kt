/*
 * A single tab read by Gson and typed as IrisDisplayContent, with title text, a selected flag and
 * a providerDisplaysIndex.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * All five fields are nullable and default to null, so any of them may be missing.
 */
data class TabDisplayItem(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("providerDisplaysIndex")
    val providerDisplaysIndex: Int? = null,

    @SerializedName("selected")
    val selected: Boolean? = null,
) : IrisDisplayContent
