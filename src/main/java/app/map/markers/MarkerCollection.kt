package app.map.markers

import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.MapMarker
import com.pelratra.android.core.map.MapMarkerListener
import com.pelratra.android.core.map.MapMarkerOptions

/**
 * The shared allMarkers index maps each marker back to its owning collection so clicks can be
 * routed to that collection's listener.
 */
internal class MarkerCollection(

    /** The markers should be added to this index map when they're created.  */
    private val allMarkers: MutableMap<MapMarker, MarkerCollection>,

    /** The map the markers are associated with.  */
    private val map: AppMap
) {

    /** The listener for when one of our collection's markers is clicked.  */
    var markerClickListener: MapMarkerListener? = null

    /** The collection of markers.  */
    private val markerSet = LinkedHashSet<MapMarker>()

    /** @return all of the markers currently added
     */
    val objects: Collection<MapMarker>
        get() = markerSet

    /**
     * Keeps track of the markers we've added.
     *
     * @param marker The marker we're adding.
     */
    private fun add(marker: MapMarker) {
        markerSet.add(marker)
        // The shared index must change together with markerSet, or clicks on this marker would
        // never reach markerClickListener.
        allMarkers[marker] = this
    }

    /**
     * Adds all of the provided MarkerOptions to the map.
     *
     * @param opts The collection of markers to add.
     */
    fun addAll(opts: Collection<MapMarkerOptions>) {
        for (opt in opts) {
            addMarker(opt)
        }
    }

    /**
     * Add the new marker describe by the given MarkerOptions.
     *
     * @param opts The new marker to add.
     * @return The marker added.
     */
    fun addMarker(opts: MapMarkerOptions): MapMarker {
        // The map creates the marker first, and only the instance it returns is tracked.
        val marker = map.addMarker(opts)
        add(marker)
        return marker
    }

    /** Clear all of the markers w/in this collection.  */
    fun clear() {
        for (marker in markerSet) {
            marker.remove()
            allMarkers.remove(marker)
        }
        // Emptied after the loop, because removing from markerSet while iterating it would throw
        // ConcurrentModificationException.
        markerSet.clear()
    }

    /**
     * Removes the markers from the collection.
     *
     * @param marker The marker to remove.
     * @return True if the marker was removed.
     */
    fun removeMarker(marker: MapMarker): Boolean {
        // The shared index is touched only when the marker belonged to this collection, so markers
        // of other collections are left alone.
        if (markerSet.remove(marker)) {
            allMarkers.remove(marker)
            marker.remove()
            return true
        }
        return false
    }

}
