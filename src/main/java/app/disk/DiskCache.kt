/*
 * Implements DiskCacheApi on a DiskLruCache in which each entry holds two files: index 0 for
 * metadata and index 1 for data. Every key is MD5-hashed to hex before lookup, so callers can use
 * any string while the journal sees fixed-length names. Snapshots and editors are thin wrappers
 * that map those indexes to the metadata and data paths and convert into each other. Closing a
 * snapshot or aborting an editor goes straight to the journal.
 */
package app.disk

import kotlin.coroutines.CoroutineContext
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 *  DiskCache backed by a [DiskLruCache].
 */
class DiskCache (
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupCoroutineContext: CoroutineContext,
) : DiskCacheApi {
    // Version 3, two files per entry: metadata (0) and data (1)
    private val journal = DiskLruCache(
        fileSystem,
        directory,
        cleanupCoroutineContext,
        maxSize,
        3,
        2,
    )

    /**
     *  Hashes the key to the name of its cache entry.
     */
    private fun hashKey(key: String) =
        key.encodeUtf8().md5().hex()

    companion object

    /**
     * A null result from the journal passes through as null instead of being wrapped.
     */
    override fun openSnapshot(key: String): DiskCacheApi.Snapshot? =
        journal.get(hashKey(key))?.let(::DiskSnapshot)

    override fun edit(key: String): DiskCacheApi.Editor? =
        journal.edit(hashKey(key))?.let(::DiskEditor)

    private class DiskSnapshot(
        private val snapshot: DiskLruCache.DiskLruSnapshot
    ) : DiskCacheApi.Snapshot {
        override val metadata: Path
            get() = snapshot.file(0)
        override val data: Path
            get() = snapshot.file(1)

        override fun edit(): DiskCacheApi.Editor? =
            snapshot.edit()?.let(::DiskEditor)

        override fun close() {
            snapshot.close()
        }

    }

    private class DiskEditor(private val editor: DiskLruCache.DiskLruEditor) :
        DiskCacheApi.Editor {
        override val metadata: Path
            get() = editor.file(0)
        override val data: Path
            get() = editor.file(1)

        override fun snapshot(): DiskCacheApi.Snapshot? =
            editor.snapshot()?.let(::DiskSnapshot)

        override fun abort() {
            editor.abort()
        }
    }
}
