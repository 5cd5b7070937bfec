/*
 * Renderer contract that receives its ClusterManager in onAdd, redraws from each cluster set, and
 * accepts click listeners.
 */
package map.cluster

interface ClusterRenderer<CL : ClusterItem> {

    fun onAdd(clusterManager: ClusterManager<CL>)

    fun onRemove()

    fun onClustersChanged(clusters: Set<Cluster<CL>>)

    fun setAnimationState(isOn: Boolean)

    fun setOnClusterClickListener(listener: OnClusterClickListener<CL>)

    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<CL>)

}
