package app.map.markers

import android.annotation.SuppressLint
import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.MapMarker
import com.pelratra.android.core.map.MapMarkerListener
import com.pelratra.android.core.util.RxErrorHandlers
import io.reactivex.rxjava3.core.Completable
import locator.ServiceLocator
import schedulers.SchedulersProvider

/**
 * The MarkerCollections manager is a way of handling markers across multiple layers and features on
 * the map.  It receives the map's marker click callback and delegates it to the listener registered
 * for the collection of the clicked marker.
 */
@SuppressLint("CheckResult")
internal class MarkerCollectionManager(

    /** The map the collections manager is being added to.  */
    private val map: AppMap

) : MapMarkerListener {

    /** An index of all of the named [MarkerCollection]s managed by us.  */
    private val namedCollections = HashMap<String, MarkerCollection>()

    /** An index of all markers across all marker collections.  */
    private val allMarkers = HashMap<MapMarker, MarkerCollection>()

    /**
     * Registers this manager as the map's marker click listener through a Completable. The chain's
     * result is discarded, hence the CheckResult suppression.
     */
    init {
        ServiceLocator.get(SchedulersProvider::class.java).let { schedulers ->
            Completable.fromAction { map.addOnMarkerClickListener(this) }
                .subscribeOn(schedulers.main())
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
        }
    }

    /**
     * Creates and registers a new collection w/ the manager.
     *
     * @param id The id of the collection.
     * @return a configured marker collection.
     */
    fun newCollection(id: String): MarkerCollection {
        // A duplicate id throws IllegalArgumentException instead of replacing the existing
        // collection.
        require(!namedCollections.containsKey(id)) { "collection id is not unique: $id" }
        val collection = newCollection()
        namedCollections[id] = collection
        return collection
    }

    /** Creates a new marker collection.  */
    fun newCollection() = MarkerCollection(allMarkers, map)

    /**
     * Returns null for unknown ids and for collections created without an id.
     */
    fun getCollection(id: String) = namedCollections[id]

    /**
     * Returns false for an unmanaged marker and for a collection with no listener.
     * Otherwise the listener's result is returned.
     */
    override fun onMarkerClick(m: MapMarker): Boolean {
        if (m != null) {
            // If the marker was in the list of all managed markers, delegate the click and return
            // whatever the listener returned.
            val collection = allMarkers[m]
            if (collection != null && collection.markerClickListener != null) {
                return collection.markerClickListener!!.onMarkerClick(m)
            }
        }
        return false
    }

    fun remove(marker: MapMarker): Boolean {
        // Delegates to the owning collection so the marker leaves both its set and the shared
        // index. An unmanaged marker gives false.
        return allMarkers[marker]?.removeMarker(marker) ?: false
    }

}
