/*
 * Gson-mapped description of a filter grouping: a combination method name plus groups, each with
 * an id, a localized header and its value-set data.
 */
package com.pelratra.android.search.filters.iris

import com.google.gson.annotations.SerializedName

data class GroupFilterEntity(
    @SerializedName("combineUsing") val combineUsing: String? = null,
    @SerializedName("filterGroups") val filterGroups: List<GroupItemContainer> = emptyList(),
) : Filter {

    /**
     * One group inside the filter; any field may be absent in the JSON and then stays null.
     */
    data class GroupItemContainer(
        @SerializedName("id") val id: String? = null,
        @SerializedName("localizedHeader") val localizedHeader: String? = null,
        @SerializedName("filterData") val filterData: ValueSetFilterEntity? = null
    )
}
