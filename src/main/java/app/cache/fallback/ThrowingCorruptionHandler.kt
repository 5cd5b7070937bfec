package app.cache.fallback

import app.cache.CorruptionHandler
import app.cache.StorageException

/**
 * A corruption handler that does not recover from corruption and rethrows the exception.
 *
 * @param T type of the stored data that was found to be corrupt
 */
internal class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    @Throws(StorageException::class)
    override suspend fun handleCorruption(ex: StorageException): T {
        // Rethrows the same StorageException unchanged, so this handler never returns a value and
        // the caller sees the original failure.
        throw ex
    }
}
