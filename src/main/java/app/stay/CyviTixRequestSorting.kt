package app.stay

import com.pelratra.android.core.map.LatLng

/**
* The sorting of a stay search request.
*
* @param sortMode The field that we sort the stays by
* @param referenceForDistanceSorting A reference geo point that will be used for the stay sortings that takes a location point.
*/
data class CyviTixRequestSorting(
    val sortMode: SortOrder,
    val referenceForDistanceSorting: LatLng? = null
)
