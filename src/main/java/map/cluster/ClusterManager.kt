package map.cluster

import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.MapMarker
import com.pelratra.android.core.map.cluster.algorithm.CachedClusterAlgorithm
import com.pelratra.android.core.map.cluster.algorithm.ClusterAlgorithm
import com.pelratra.android.core.map.cluster.algorithm.DistanceClusterAlgorithm
import com.pelratra.android.core.map.cluster.renderer.ClusterRenderer

/**
 * Keeps a map's clusterable items: [cluster] groups them by [algorithm] at the camera's zoom and
 * hands the clusters to [renderer]; the host passes on its camera-idle and marker-click events.
 */
class ClusterManager<CL : ClusterItem>(
    private val map: AppMap,
    val algorithm: ClusterAlgorithm<CL> = CachedClusterAlgorithm(DistanceClusterAlgorithm()),
    private val renderer: ClusterRenderer<CL>,
) {

    private var clusteredZoom: Float? = null

    init {
        renderer.onAdd(this)
    }

    fun addItems(items: Collection<CL>): Boolean = algorithm.addItems(items)

    fun removeItem(item: CL): Boolean = algorithm.removeItem(item)

    fun clearItems() = algorithm.clearItems()

    fun cluster() {
        val zoom = map.cameraPosition.zoom
        clusteredZoom = zoom
        renderer.onClustersChanged(algorithm.getClusters(zoom))
    }

    /**
     * Clusters again when the camera has stopped at another zoom.
     */
    fun onCameraIdle() {
        if (clusteredZoom != map.cameraPosition.zoom) {
            cluster()
        }
    }

    fun onMarkerClick(marker: MapMarker): Boolean = renderer.onMarkerClick(marker)

    fun setOnClusterClickListener(listener: OnClusterClickListener<CL>) = renderer.setOnClusterClickListener(listener)

    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<CL>) = renderer.setOnClusterItemClickListener(listener)
}
