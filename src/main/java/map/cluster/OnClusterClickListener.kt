package map.cluster

/** Callback invoked when a cluster is clicked. */
interface OnClusterClickListener<CL : ClusterItem> {

    /**
     * @param cluster The cluster that was clicked.
     */
    fun onClusterClick(cluster: Cluster<CL>): Boolean

}
