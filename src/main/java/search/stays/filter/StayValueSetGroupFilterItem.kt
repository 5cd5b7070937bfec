/*
 * Serializable filter group with an id, localized header and filterData, each defaulting to null
 * when missing from the decoded input.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.StayValueSetGroupFilterItem")
data class StayValueSetGroupFilterItem(val id : String? = null,  val localizedHeader : String? = null,  val filterData : StayTrueProviderDebugValueSetFilter? = null)
