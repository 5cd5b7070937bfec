/*
 * A map point with a title and snippet that can be clustered.
 */
package map.cluster

import com.pelratra.android.core.map.LatLng

interface ClusterItem {

    val position: LatLng

    val title: String

    val snippet: String

}
