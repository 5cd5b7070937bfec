/*
 * Records one filter interaction as a parcelable value that Gson can read and write. Every
 * property is nullable and defaults to null, so any field may be absent, and the @SerializedName
 * keys fix the JSON names apart from the property names. The secondary constructor builds a
 * selection from an analytics FilterSelectionEvent plus the search id and source that the caller
 * holds.
 */
package com.pelratra.android.search.filters.model.filterselection

import analytics.FilterAction
import analytics.FilterSelectionEvent
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.filters.model.FilterSource
import kotlinx.parcelize.Parcelize

/**
 * One interaction of the user with a filter in a search session: sent to the service, kept in
 * "your filters" entries, and applied again to a later search's filters.
 */
@Parcelize
data class FilterSelection(
    @SerializedName("searchId") val searchId: String? = null,
    @SerializedName("filterName") val filterName: String? = null,
    @SerializedName("action") val action: FilterAction? = null,
    @SerializedName("selectedValue") val selectedValue: String? = null,
    @SerializedName("source") val source: FilterSource? = null,
    @SerializedName("removedFromHistory") val removedFromHistory: Boolean? = null,
    @SerializedName("selectedByDefault") val selectedByDefault: Boolean? = null,
    @SerializedName("legIndex") val legIndex: Int? = null,
    @SerializedName("previousSelectedValue") val previousSelectedValue: String? = null,
    @SerializedName("defaultSelectedValue") val defaultSelectedValue: String? = null,
    @SerializedName("point") val point: FilterSelectionPoint? = null,
) : Parcelable {

    /**
     * Copies the event's filter name, action, selected, previous and default values, default flag
     * and leg index; removedFromHistory and point stay null, so a selection built here never
     * carries them.
     */
    constructor(searchId: String?, source: FilterSource?, event: FilterSelectionEvent) : this(
        searchId = searchId,
        filterName = event.filterName,
        action = event.action,
        selectedValue = event.selectedValue,
        source = source,
        selectedByDefault = event.selectedByDefault,
        legIndex = event.legIndex,
        previousSelectedValue = event.previousSelectedValue,
        defaultSelectedValue = event.defaultSelectedValue,
    )
}
