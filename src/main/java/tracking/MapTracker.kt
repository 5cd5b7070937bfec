package tracking

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

/**
 * Map interactions of the results screens (opening, closing, moving and zooming the map, a marker
 * click), each sent for the screen that [LannenexActivityInfo] describes.
 */
interface MapTracker {
    fun trackMapMarkerClick(lannenexActivityInfo: LannenexActivityInfo)
    fun trackMapViewClose(lannenexActivityInfo: LannenexActivityInfo)
    fun trackMapViewMove(lannenexActivityInfo: LannenexActivityInfo)
    fun trackMapViewOpen(lannenexActivityInfo: LannenexActivityInfo)
    fun trackMapViewZoom(lannenexActivityInfo: LannenexActivityInfo)
}
