/*
 * Applies a saved hotel map state to HotelsMapViewModel when run. It writes the request, visited
 * ids, selected id and heat map type into the model's live data, then decides whether camera moves
 * are allowed. Last, it hands the model's current visible results back to onVisibleResultsUpdate.
 * The camera step touches the map only when a camera position was given and the model already
 * holds a map.
 */
package com.pelratra.android.elvavo.results.list.hotel.maprenovation

import android.arch.lifecycle.MutableLiveData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.pelratra.android.search.hotels.model.HotelSearchRequest
import com.pelratra.android.elvavo.results.list.hotel.map.heatmap.AvuxiHeatMapType

/**
 * Runnable that updates the model with the given state and refreshes the visible results.
 */
internal class MapStateUpdater(private val request: HotelSearchRequest,
                               private val visitedIds: ArrayList<String>?,
                               private val selectedId: String?,
                               private val heatMapType: AvuxiHeatMapType,
                               private val cameraPosition: CameraPosition?,
                               private val padding: MapPadding?,
                               private val model: HotelsMapViewModel) : Runnable {

    override fun run() {
        model.request.value = request

        // The visited ids are copied into a new set, so null gives an empty set and duplicates
        // collapse.
        val visitedIdsListResetValue = model.visitedHotelIds
        val ids = HashSet<String>()
        if (visitedIds != null) {
            ids.addAll(visitedIds)
        }
        visitedIdsListResetValue.value = ids

        model.selectedHotelId.value = selectedId

        (model.heatMapType as MutableLiveData<AvuxiHeatMapType>).setValue(heatMapType)

        model.cameraMovesAllowed = cameraPosition == null

        // When a camera position was given, the saved padding is applied before the camera update
        // is passed to the map, and the model's own padding is applied after it.
        if (!model.cameraMovesAllowed) {
            val googleMap = model.map
            if (googleMap != null) {
                padding?.apply(googleMap)
                googleMap.a(CameraUpdateFactory.newCameraPosition(cameraPosition!!))
                model.mapPadding?.apply(googleMap)
            }
        }

        model.onVisibleResultsUpdate(model.visibleResults.value)
    }
}
