package com.pelratra.android.core.map.cluster.renderer

import com.pelratra.android.core.map.MapMarker
import java.util.HashMap

/**
 * Provides buckets to map [MapMarker]s to their corresponding items and vice versa
 */
internal class MarkerItemCache<T> {
    /**
     * Both maps are updated together by put and remove so lookups work in either direction.
     */
    private val cache: MutableMap<T, MapMarker> = HashMap()
    private val cacheReverse: MutableMap<MapMarker?, T> = HashMap()

    /**
     * Gets a [MapMarker] by item.
     */
    operator fun get(item: T?): MapMarker? = if (item != null) cache[item] else null

    /**
     * Gets an item by [MapMarker].
     */
    operator fun get(marker: MapMarker?): T? = if (marker != null) cacheReverse[marker] else null

    /**
     * Registers a new mapping from item to [MapMarker].
     */
    fun put(item: T, marker: MapMarker) {
        cache[item] = marker
        cacheReverse[marker] = item
    }

    /**
     * Removes a mapping from [MapMarker].
     */
    fun remove(marker: MapMarker?) {
        if (marker != null) {
            // The item is read before the reverse entry goes, so its forward entry can be removed
            // too; an unknown marker removes nothing.
            val item = cacheReverse[marker]
            cacheReverse.remove(marker)
            cache.remove(item)
        }
    }
}
