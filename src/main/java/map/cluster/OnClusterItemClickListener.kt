package map.cluster

/** Callback invoked when a cluster item is clicked. */
interface OnClusterItemClickListener<CL : ClusterItem> {

    /**
     * @param item The cluster item that was clicked.
     */
    fun onClusterItemClick(item: CL): Boolean

}
