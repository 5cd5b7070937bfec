/*
 * Serializable value-set filter data that adds an info list of filter items to the properties it
 * overrides from ValueSetFilter.
 */
package search.stays.filter

import app.iris.filter.SetOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as null or empty; combinationMethod is read
 * and written under the key combineUsing.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.StayTrueProviderDebugValueSetFilter")
data class StayTrueProviderDebugValueSetFilter(
    override val id: String? = null,
    override val buckets: List<List<Int>> = emptyList(),
    override val items: List<StayValueSetFilterItem> = emptyList(),
    @SerialName("combineUsing")
    override val combinationMethod: SetOperator? = null,
    val info: List<FilterItem> = emptyList(),
) : ValueSetFilter
