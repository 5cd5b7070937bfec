/*
 * Lists map regions with an optional centre point and a zoom level. ANYWHERE has no centre and
 * zoom 0.
 */
package frontdoor

import com.pelratra.android.core.map.LatLng

enum class MapRegion(val latLng: LatLng?, val zoomLevel: Int) {
    ANYWHERE(null, 0),
    EUROPE(LatLng(53.40443, 3.95508), 0),
    CARIBBEAN(LatLng(18.773333508677077, -70.38494110107428), 4),
    SOUTH_AMERICA(LatLng(-40.60485, -60.65625), 0),
    NORTH_AMERICA(LatLng(46.07323, -100.54688), 0);
}
