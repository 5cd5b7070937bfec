/*
 * Value-set filter that also carries popular entries. Its combination method is read from the
 * "combineUsing" key, and every field has a default, so missing keys still decode.
 */
package search.stays.filter

import com.pelratra.android.search.iris.v1.hotels.model.filter.CombinationMethod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StayPopularResultsValueSetFilter(
    override val id: String? = null,
    override val buckets: List<List<Int>> = emptyList(),
    override val items: List<StayValueSetFilterItem> = emptyList(),
    @SerialName("combineUsing")
    override val combinationMethod: CombinationMethod? = null,
    val popularResults: List<StayPopularEntry> = emptyList(),
) : ValueSetFilter
