/*
 * Search sources that Gson maps from "generic", "explore" and "recentSearch".
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class SearchSource {
    @SerializedName("generic")
    GENERIC,
    @SerializedName("explore")
    EXPLORE,
    @SerializedName("recentSearch")
    RECENT_SEARCH,
}
