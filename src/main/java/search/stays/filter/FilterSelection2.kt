/*
 * Records one filter change within a search: which filter, the action, the new, previous and
 * default values, where the choice came from, and an optional point.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.response.DynamicNamedPoint

/**
 * Input lacking a field decodes to its default, so an empty object yields action SELECTED and
 * empty strings.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.FilterSelection")
data class FilterSelection2(
    val searchId: String = "",
    val filterName: String = "",
    val action: FilterAction = FilterAction.SELECTED,
    val selectedValue: String? = null,
    val source: FilterSource? = null,
    val removedFromHistory: Boolean? = null,
    val selectedByDefault: Boolean? = null,
    val previousSelectedValue: String? = null,
    val defaultSelectedValue: String? = null,
    val point: DynamicNamedPoint? = null,
) {
    /**
     * Labels output FilterSelection, matching the serial name's short form.
     */
    override fun toString(): String =
        "FilterSelection(searchId=$searchId, filterName=$filterName, action=$action" +
            ", selectedValue=$selectedValue, source=$source, removedFromHistory=" +
            "$removedFromHistory, selectedByDefault=$selectedByDefault, previousSelectedValue=" +
            "$previousSelectedValue, defaultSelectedValue=$defaultSelectedValue, point=$point)"
}
