/*
 * Wraps a list of tabs, which defaults to empty when the key is absent.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

data class TabListDisplayItem(
    @SerializedName("tabs")
    val tabs: List<TabDisplayItem> = emptyList(),
) : IrisDisplayContent
