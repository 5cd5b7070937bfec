/*
 * Holds location filter state: distance values with an optional selected IntRange, an
 * onlyHotelsInCity selection, an optional place name with latitude and longitude, ctids and an
 * optional request location.
 */
package hotel.filter.config

import kotlin.ranges.IntRange
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import search.filter.selection.SearchFilterSelection

data class StayLocationFilterConfig(
    val distanceValues: List<Int>,
    val selectedRange: IntRange?,
    val onlyHotelsInCity: SearchFilterSelection,
    val selectedLocationName: String?,
    val selectedLatitude: Double?,
    val selectedLongitude: Double?,
    val ctids: List<String>,
    val locationRequest: StaysSearchRequestLocation?
) : FilterConfig
