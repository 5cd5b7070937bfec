package appcore.filecache

import android.content.Context
import appcore.files.FileCache
import java.io.File

/**
 * Files kept in the app's cache directory, one file per key.
 */
class DefaultFileCache(context: Context) : FileCache {
    private val directory = File(context.cacheDir, "files")

    override fun get(key: String): File? = fileFor(key).takeIf { it.isFile }

    override fun put(key: String, bytes: ByteArray): File {
        directory.mkdirs()
        return fileFor(key).apply { writeBytes(bytes) }
    }

    override fun remove(key: String): Boolean = fileFor(key).delete()

    override fun clear() {
        directory.listFiles()?.forEach { it.delete() }
    }

    private fun fileFor(key: String) = File(directory, key.replace(File.separatorChar, '_'))
}
