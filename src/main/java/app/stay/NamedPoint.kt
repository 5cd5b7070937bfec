/*
 * Pairs an optional display name with an optional map coordinate, so either may be null.
 */
package app.stay

import com.pelratra.android.core.map.LatLng

data class NamedPoint(val name: String?, val latLng: LatLng?) {
    override fun toString(): String = "DynamicNamedPoint(name=$name, latLng=$latLng)"
}
