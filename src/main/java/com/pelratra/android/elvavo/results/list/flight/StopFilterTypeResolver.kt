/*
 * Maps a server stops value to a string resource id by matching StopsFilterType.serverValue,
 * falling back to the generic stops title when nothing matches.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.AppResources
import com.pelratra.android.frontdoor.searchforms.toHumanString
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType
import flight.filter.StopFilterTypeHelper

class StopFilterTypeResolver: StopFilterTypeHelper {

    override fun getStopFilterTypeResId(value: String): Int {
        return StopsFilterType.entries.firstOrNull { it.serverValue == value }?.toHumanString() ?: AppResources.StringResources.filters_stops_title
    }
}
