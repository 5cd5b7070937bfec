/*
 * Serializable title and optional description, encoded under a fixed serial name instead of the
 * Kotlin class name.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.StayTrueProviderDebugValueSetFilterItem")
data class FilterItem(
    val title: String = "",
    val description: String? = null,
) {
    /**
     * Output uses the serial name's short form, not FilterItem.
     */
    override fun toString(): String =
        "StayTrueProviderDebugValueSetFilterItem(title=$title, description=$description)"
}
