package app.cache.fallback

import app.cache.CorruptionHandler
import app.cache.StorageException

import java.io.IOException

/**
 * A corruption handler that replaces corrupt data with a new value produced by the given callback.
 *
 * @param T type of the stored data that was found to be corrupt
 */
internal class ProducingCorruptionHandler<T>(
    private val produceNewData: (StorageException) -> T
) : CorruptionHandler<T> {
    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: StorageException): T {
        // The callback's result becomes the replacement data, and anything the callback throws
        // propagates unchanged to the caller.
        return produceNewData(ex)
    }
}
