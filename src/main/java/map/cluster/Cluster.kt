/*
 * A clustered group of items at one map position, covariant in the item type.
 */
package map.cluster

import com.pelratra.android.core.map.LatLng

interface Cluster<out CL : ClusterItem> {

    val position: LatLng

    val items: Collection<CL>

    val size: Int

}
