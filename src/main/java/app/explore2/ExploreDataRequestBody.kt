/*
 * Wraps the optional filter state sent as the JSON body of the POST explore request.
 */
package app.explore2

import com.google.gson.annotations.SerializedName

data class ExploreDataRequestBody(
    @SerializedName("filterState") val filterState: ExploreFilterState? = null,
)
