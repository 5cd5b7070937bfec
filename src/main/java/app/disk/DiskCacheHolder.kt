/*
 * Holds a single process-wide disk cache in the system temporary directory, built lazily on the
 * first read of cache.
 */
package app.disk

import okio.FileSystem

private val cacheLazy = lazy { createCache() }

private val cacheInstance: DiskCacheApi
    get() = cacheLazy.value

private fun createCache(): DiskCacheApi = DiskCacheApi.Builder()
    .directory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "coil3_disk_cache")
    .build()

/** Exposed disk cache */
val cache: DiskCacheApi get() = cacheInstance
