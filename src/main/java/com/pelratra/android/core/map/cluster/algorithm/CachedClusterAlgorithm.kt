package com.pelratra.android.core.map.cluster.algorithm

import androidx.collection.LruCache
import map.cluster.Cluster
import map.cluster.ClusterItem
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * A cluster algorithm that caches data from the original algorithm for future use.
 *
 * [MAX_CACHE_SIZE] is used to configure the cache size and [WAIT_MILLIS] is used to configure the
 * base delay before the clusters of neighbouring zoom levels are prefetched.
 *
 * @param original the original algorithm that is to be cached
 */
internal class CachedClusterAlgorithm<CL : ClusterItem>(private val original: ClusterAlgorithm<CL>) : BaseClusterAlgorithm<CL>() {

    companion object {
        private const val MAX_CACHE_SIZE = 5
        private const val WAIT_MILLIS = 500L
    }

    /**
     * Keyed by the zoom truncated to an int; at most five levels are kept, and the least recently
     * used one is evicted first.
     */
    private val cache: LruCache<Int, Set<Cluster<CL>>> = LruCache(MAX_CACHE_SIZE)
    private val cacheLock = ReentrantReadWriteLock()

    override var maxDistanceBetweenClusterItems: Int
        get() = original.maxDistanceBetweenClusterItems
        set(value) {
            original.maxDistanceBetweenClusterItems = value
            // Every cached level was clustered with the old distance, so all of them are dropped.
            clearCache()
        }

    override val items: Collection<CL>
        get() = original.items

    /**
     * Adds an item to the algorithm
     *
     * @param item the item to be added
     * @return true if the item was added, false otherwise
     */
    override fun addItem(item: CL): Boolean {
        val result = original.addItem(item)
        // Only an actual change to the items invalidates the cache; a false result leaves the
        // cached clusters valid.
        if (result) {
            clearCache()
        }
        return result
    }

    /**
     * Adds a collection of items to the algorithm
     *
     * @param items the items to be added
     * @return true if at least one item was added, false otherwise
     */
    override fun addItems(items: Collection<CL>): Boolean {
        val result = original.addItems(items)
        if (result) {
            clearCache()
        }
        return result
    }

    /**
     * Clears all the items from the algorithm
     */
    override fun clearItems() {
        original.clearItems()
        clearCache()
    }

    /**
     * Removes an item from the algorithm
     *
     * @param item the item to be removed
     * @return true if the item was removed, false otherwise
     */
    override fun removeItem(item: CL): Boolean {
        val result = original.removeItem(item)
        if (result) {
            clearCache()
        }
        return result
    }

    /**
     * Removes a collection of items from the algorithm
     *
     * @param items the items to be removed
     * @return true if at least one item was removed, false otherwise
     */
    override fun removeItems(items: Collection<CL>): Boolean {
        val result = original.removeItems(items)
        if (result) {
            clearCache()
        }
        return result
    }

    /**
     * Updates an item contained in the algorithm
     *
     * @param item the item to be updated
     * @return true if the item was updated, false otherwise.
     */
    override fun updateItem(item: CL): Boolean {
        val result = original.updateItem(item)
        if (result) {
            clearCache()
        }
        return result
    }

    override fun getClusters(zoom: Float): Set<Cluster<CL>> {
        // Truncation means, for example, zoom 12.2 and 12.7 both use key 12 and share one cache
        // entry.
        val discreteZoom = zoom.toInt()

        val results = getClustersInternal(discreteZoom)
        // The neighbouring levels (11 and 13 for zoom 12) are computed on background threads, so a
        // one-step zoom finds them cached.
        if (cache[discreteZoom + 1] == null) {
            Thread(PrefetchTask(discreteZoom + 1)).start()
        }
        if (cache[discreteZoom - 1] == null) {
            Thread(PrefetchTask(discreteZoom - 1)).start()
        }

        return results ?: emptySet()
    }

    /**
     * Clears the cache
     */
    private fun clearCache() {
        cacheLock.write {
            cache.evictAll()
        }
    }

    /**
     * Retrieves the result from the cache. If it's not yet there, it will be calculated and cached for future use.
     *
     * @param discreteZoom zoom truncated to an int
     * @return the clusters for the current zoom, from cache
     */
    private fun getClustersInternal(discreteZoom: Int): Set<Cluster<CL>>? {
        // Fast path: a cache hit needs only the shared read lock.
        var results = cacheLock.read {
            cache[discreteZoom]
        }

        if (results == null) {
            cacheLock.write {
                // Checked again under the write lock, because a prefetch thread may have filled
                // this level between the two locks; this avoids clustering the same level twice.
                results = cache[discreteZoom]
                if (results == null) {
                    // Clustered at the integer zoom, so the entry is valid for every zoom that
                    // truncates to this key.
                    results = original.getClusters(discreteZoom.toFloat())
                    cache.put(discreteZoom, results)
                }
            }
        }

        return results
    }

    /**
     * A task that runs on a thread and caches the result for a specific zoom. It will first wait for a random period of time.
     * @param zoom the zoom for which the result will be cached
     */
    private inner class PrefetchTask internal constructor(private val zoom: Int) : Runnable {

        override fun run() {
            try {
                // Waits between 500 and 1000 ms (WAIT_MILLIS plus up to WAIT_MILLIS more), so the
                // two neighbour prefetches start at different moments.
                Thread.sleep((WAIT_MILLIS + WAIT_MILLIS * Math.random()).toLong())

            } catch (e: InterruptedException) {
                // ignore
            }

            // Uses the same locked path, so a level cached in the meantime is not recomputed.
            getClustersInternal(zoom)
        }
    }
}
