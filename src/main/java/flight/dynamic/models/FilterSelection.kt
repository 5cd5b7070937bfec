/*
 * Records one filter change for a search; only searchId, filterName and action are required,
 * source defaults to USER and the rest to null.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name below, not this package path, names the type in encoded data.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FilterSelection")
public data class FilterSelection(
    val searchId: String,
    val filterName: String,
    val action: FilterAction,
    val selectedValue: String? = null,
    val source: FilterSource = FilterSource.USER,
    val removedFromHistory: Boolean? = null,
    val selectedByDefault: Boolean? = null,
    val legIndex: Int? = null,
    val previousSelectedValue: String? = null,
    val defaultSelectedValue: String? = null,
    val point: IrisNamedPoint? = null,
)
