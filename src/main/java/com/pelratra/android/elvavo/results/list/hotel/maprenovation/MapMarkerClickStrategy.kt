/*
 * Handles a map marker click when the marker's tag equals keyTag and otherwise passes it to the
 * next listener, so strategies can be chained per marker kind.
 */
package com.pelratra.android.elvavo.results.list.hotel.maprenovation

import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.MapMarker
import com.pelratra.android.core.map.MapMarkerListener

data class MapMarkerClickStrategy(
    private val map: AppMap,
    private val keyTag: Any,
    private val action: (map: AppMap, marker: MapMarker) -> Boolean,
    private val chain: MapMarkerListener?
) : MapMarkerListener {

    override fun onMarkerClick(marker: MapMarker): Boolean {
        if (marker?.tag == keyTag) {
            return action(map, marker)
        }

        // With no chain, the click is reported as handled.
        return marker?.let { chain?.onMarkerClick(marker) } ?: true
    }
}
